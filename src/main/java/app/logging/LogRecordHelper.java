/*
 * Builds one log producer client from the settings in EventTracker and sends each event through
 * it. uploadLogRecord checks that a LogConfig exists and creates the client on first use. It then
 * copies fixed extras, provider extras and the event map into one log record, in that order, and
 * queues the record with addLog. Creating the client needs both a context and a LogConfig. If
 * either is missing or the library throws, null is returned, the field stays null, and the next
 * upload tries again. Send results flow back through the library callback to EventTracker's
 * ResultCallback.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;

import app.logging.config.AccessCredentials;
import app.logging.config.LogConfig;

import java.util.Map;

public class LogRecordHelper {

    private LogProducerClient client ;

    private static class InstanceHolder {
        public static final LogRecordHelper instance = new LogRecordHelper();
    }


    public static LogRecordHelper getInstance() {
        return LogRecordHelper.InstanceHolder.instance;
    }


    private LogRecordHelper() {

    }

    /**
     * The second check inside the lock keeps concurrent first uploads from building two clients. A
     * null result is not cached, so creation is retried on the next call.
     */
    private LogProducerClient getClient(Context context) {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = createClient(context);
                }
            }
        }
        return client;

    }

    private LogProducerClient createClient(Context context) {
        if (context == null) {
            return null;
        }
        try {

            LogConfig logConfig = EventTracker.getInstance().getLogConfig();
            AccessCredentials credentials = EventTracker.getInstance().getCredentials();
            if (logConfig == null) {
                Log.e("LogRecordHelper", "need wxBehaviorConfig init first");
                return null;
            }
            LogProducerConfig config = new LogProducerConfig(
                    context,
                    logConfig.getEndpoint(),
                    logConfig.getProject(),
                    logConfig.getLogStore(),
                    credentials.getAccessKeyId(),
                    credentials.getAccessKeySecret());
            if (!TextUtils.isEmpty(logConfig.getTopic())) {
                config.setTopic(logConfig.getTopic());
            }
            if (!TextUtils.isEmpty(logConfig.getTag())) {
                config.addTag("tag", logConfig.getTag());
            }

            // Batches are sent once a packet reaches 1 MiB or 1024 logs, or after 3000 ms. Up to
            // 64 MiB is buffered in memory, and one thread does the sending.
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            // 0 turns disk persistence off. The path and limits that follow (10 files of 1 MiB
            // each, 65536 logs) are set but apply only when persistence is on.
            config.setPersistent(0);
            config.setPersistentFilePath(context.getCacheDir().getAbsolutePath() + "");
            config.setPersistentForceFlush(1);
            config.setPersistentMaxFileCount(10);

            config.setPersistentMaxFileSize(1024 * 1024);

            config.setPersistentMaxLogCount(1024 * 64);

            LogProducerClient client = new LogProducerClient(config, new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String arg1, String arg2, int arg3, int arg4) {
                    // The callback is looked up on each result rather than captured, so a
                    // ResultCallback set after the client is built still receives results. With no
                    // callback set, results are dropped.
                    if (EventTracker.getInstance().getResultCallback() != null) {
                        EventTracker.getInstance().getResultCallback()
                                .onResult(LogProducerResult.fromInt(resultCode), arg1, arg2, arg3, arg4);
                    }

                }
            });

            return client;


        } catch (LogProducerException e) {
            Log.e("LogRecordHelper", "LogProducerException :" + e.toString());
            e.printStackTrace();
            return null;
        }


    }


    public  boolean uploadLogRecord(Map<String, String> logMap) {
        if (EventTracker.getInstance().getLogConfig() == null) {
            Log.e("LogRecordHelper", "wxBehaviorConfig is null uploadLogRecord fail init first");
            return false;
        }
        // The context comes from EventTracker.setConfig. If it is null, createClient returns null
        // and this upload returns false.
        final LogProducerClient logClient = getClient(EventTracker.getInstance().getContext());
        if (logClient == null) {
            Log.e("LogRecordHelper", "logClient is null uploadLogRecord fail");
            return false;
        }
        com.aliyun.sls.android.producer.Log log = new com.aliyun.sls.android.producer.Log();
        if (EventTracker.getInstance().getExtras() != null) {
            Map<String, String> extra = EventTracker.getInstance().getExtras();
            for (String s : extra.keySet()) {
                log.putContent(s, extra.get(s));
            }
        }

        if (EventTracker.getInstance().getExtraProvider() != null) {
            Map<String, String> extra = EventTracker.getInstance().getExtraProvider().getExtras();
            if (extra != null) {
                for (String s : extra.keySet()) {
                    log.putContent(s, extra.get(s));
                }
            }
        }

        // Example: track("open") with no extras or provider yields a record with one field, open,
        // whose value is empty.
        if (logMap != null) {
            for (String s : logMap.keySet()) {
                log.putContent(s, logMap.get(s));
            }
        }

        LogProducerResult result = logClient.addLog(log, 1);
        // true only when addLog reports an OK result. Later send outcomes arrive through the
        // callback instead.
        return result.isLogProducerResultOk();
    }


}
