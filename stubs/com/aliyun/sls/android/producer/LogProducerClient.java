// Stand-in for the Aliyun SLS Android producer's com.aliyun.sls.android.producer.LogProducerClient:
// each log is sent on a send thread as SLS web tracking JSON (POST <endpoint>/logstores/<logstore>/track,
// body {__topic__, __tags__, __logs__}) to the endpoint of its config (an http(s) URL as it stands, a
// bare host as https://<project>.<host>); the callback gets the result code.
package com.aliyun.sls.android.producer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this(config, null);
    }

    /**
     * In this stub flush is ignored and every log is posted alone on the send thread, whereas the
     * SLS producer buffers logs and sends them in packets.
     */
    public LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        final String body;
        try {
            JSONObject logJson = new JSONObject();
            for (Map.Entry<String, String> e : log.getContent().entrySet()) {
                logJson.put(e.getKey(), e.getValue());
            }
            logJson.put("__time__", String.valueOf(System.currentTimeMillis() / 1000));
            JSONObject root = new JSONObject();
            root.put("__topic__", config.topic);
            root.put("__tags__", new JSONObject(config.tags));
            root.put("__logs__", new JSONArray().put(logJson));
            body = root.toString();
        } catch (Exception e) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        sender.execute(() -> send(body));
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private String url() {
        String base = config.endpoint.startsWith("http://") || config.endpoint.startsWith("https://")
                ? config.endpoint : "https://" + config.project + "." + config.endpoint;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/logstores/" + config.logstore + "/track";
    }

    private void send(String body) {
        int code;
        String error = "";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("x-log-apiversion", "0.6.0");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int http = conn.getResponseCode();
            conn.disconnect();
            // The codes are LogProducerResult ordinals: 200 to 299 gives 0 (OK), 401 or 403 gives
            // 6 (SEND_UNAUTHORIZED), any other status gives 7 (SEND_SERVER_ERROR), and the catch
            // below gives 4 (SEND_NETWORK_ERROR).
            code = http / 100 == 2 ? 0 : http == 401 || http == 403 ? 6 : 7;
            if (code != 0) {
                error = "HTTP " + http;
            }
        } catch (Exception e) {
            code = 4;
            error = String.valueOf(e);
        }
        if (callback != null) {
            // In this stub reqId is always empty and the compressed size equals the raw size,
            // since the body is sent uncompressed.
            callback.onCall(code, "", error, bytes.length, bytes.length);
        }
    }

    public void destroyLogProducer() {
        sender.shutdown();
    }
}
