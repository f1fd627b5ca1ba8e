/*
 * point must run before the code under test makes requests. It starts StandInServer, runs the
 * app's CommonApplication setup, writes the config file and copies the same URLs into
 * CommonTestConfig.urlPrefix. await polls by running the main looper until a condition holds.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.business.cache.CommonTestConfig;
import com.pelnemex.common.storage.StoragePath;

import java.io.File;
import java.io.StringReader;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * Test side of the stand-in server: points the app at it and waits for answers.
 */
public final class StandIn {

    /** Starts the server and writes the app's settings file, as the start command does. */
    public static StandInServer point(Application app) throws Exception {
        StandInServer.start();
        CommonApplication.getInstance().applicationOnCreate(app);
        File file = new File(StoragePath.getIndividualFilesDirectory(app, "Config"), "test_config.properties");
        StandInServer.writeConfig(file);
        // CommonTestConfig reads the file once per process: when an earlier test loaded it, set the same values.
        Properties p = new Properties();
        p.load(new StringReader(StandInServer.configProperties()));
        // Every URL comes from StandInServer.configProperties(); a key missing from that text
        // gives null, which is passed to the setter as is.
        CommonTestConfig.UrlPrefix u = CommonTestConfig.urlPrefix();
        u.setPassportUrl(p.getProperty("passport_api_url"));
        u.setPaymentUrl(p.getProperty("payment_api_url"));
        u.setVipUrl(p.getProperty("vip_api_url"));
        u.setContentUrl(p.getProperty("content_api_url"));
        u.setVipPullUrl(p.getProperty("vip_pull_url"));
        u.setStoreProductsUrl(p.getProperty("store_products_url"));
        u.setSupportUrl(p.getProperty("support_api_url"));
        u.setIpUrl(p.getProperty("ip_api_url"));
        u.setPublicIpUrl(p.getProperty("public_ip_url"));
        u.setFlyerUrl(p.getProperty("flyer_api_url"));
        u.setAttributionTrackUrl(p.getProperty("attribution_track_url"));
        u.setGatewayUrl(p.getProperty("gateway_url"));
        u.setTrackingUrl(p.getProperty("tracking_api_url"));
        return StandInServer.get();
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 10 seconds of wall-clock time. Each round idles the main looper, checks
        // the condition, then sleeps 20 ms so background threads can deliver; when time runs out
        // it throws an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer from the stand-in server");
    }
}
