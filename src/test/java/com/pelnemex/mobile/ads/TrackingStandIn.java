package com.pelnemex.mobile.ads;

import android.content.Context;

import com.pelnemex.common.storage.StoragePath;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Loopback endpoint the app's tracking and flyer URLs point at (Config/test_config.properties). */
public final class TrackingStandIn {
    private static HttpServer server;
    private static final BlockingQueue<Map<String, String>> EVENTS = new LinkedBlockingQueue<>();

    public static synchronized void start(Context context) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                Map<String, String> query = new HashMap<>();
                query.put("path", exchange.getRequestURI().getPath());
                String raw = exchange.getRequestURI().getRawQuery();
                if (raw != null) {
                    for (String pair : raw.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                        }
                    }
                }
                EVENTS.add(query);
                byte[] body = "{\"status\":404}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = StoragePath.getIndividualFilesDirectory(context, "Config");
        try (Writer w = new FileWriter(new File(dir, "test_config.properties"))) {
            w.write("tracking_api_url=" + url + "\nflyer_api_url=" + url + "\n");
        }
        EVENTS.clear();
    }

    /** The next ad event (a request to the flyer logstore), or null after the wait. */
    public static Map<String, String> nextAdEvent() throws InterruptedException {
        while (true) {
            Map<String, String> event = EVENTS.poll(10, TimeUnit.SECONDS);
            if (event == null || "/logstores/flyer/track".equals(event.get("path"))) {
                return event;
            }
        }
    }
}
