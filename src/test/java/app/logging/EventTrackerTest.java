package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.logging.config.AccessCredentials;
import app.logging.config.LogConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTrackerTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void eventReachesTheLogstoreWithCommonAndCustomFields() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        BlockingQueue<String> paths = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(out);
            }
            paths.add(exchange.getRequestURI().getPath());
            bodies.add(out.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();

        EventTracker tracker = EventTracker.getInstance()
                .setConfig(app, new LogConfig("http://127.0.0.1:" + server.getAddress().getPort(),
                        "wx-user-behavior", "442", "WxBehavior", "WxBehavior"), new AccessCredentials("", ""))
                .setExtras(Collections.singletonMap("__version__", "1.0"))
                .setExtraProvider(() -> Collections.singletonMap("__uuid__", "u1"));

        assertTrue(tracker.logEvent("expose_template"));

        assertEquals("/logstores/442/track", paths.poll(10, TimeUnit.SECONDS));
        JSONObject body = new JSONObject(bodies.poll(1, TimeUnit.SECONDS));
        assertEquals("WxBehavior", body.getString("__topic__"));
        assertEquals("WxBehavior", body.getJSONObject("__tags__").getString("tag"));
        JSONObject log = body.getJSONArray("__logs__").getJSONObject(0);
        assertEquals("", log.getString("expose_template"));
        assertEquals("1.0", log.getString("__version__"));
        assertEquals("u1", log.getString("__uuid__"));
    }
}
