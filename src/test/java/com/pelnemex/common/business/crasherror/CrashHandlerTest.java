/*
 * Checks that CrashHandler's report path writes an exception to the crash log file and posts it to
 * the feedbacks endpoint of the server that StandIn.point returns. The test sets the handler up,
 * calls its private handleException by reflection with a made-up exception, then reads the log
 * file. It then polls the server's recorded requests and checks the form body. The JVM's default
 * uncaught-exception handler is saved first and put back in a finally block, so whatever init
 * leaves as the default does not carry into later tests.
 */
package com.pelnemex.common.business.crasherror;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.utils.AppStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.file.Files;

import standin.StandIn;
import standin.StandInServer;

/**
 * The crash report runs only in a release build (debug_switch false; the manifest says true) signed with the
 * maker's key (uncaughtException checks it): the test begins behind both checks, with the handler set up as
 * CommonBusinessApplication.initCrashHandler does and its report path given an exception.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsLoggedAndSentToSupport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler handler = CrashHandler.getInstance();
        handler.setAppType(AppConfig.meta().getBuildInAppType());
        handler.setBuildDate(AppConfig.meta().getBuildDate());
        // The crash log goes under AppStorageUtil.LOG_DIR, and the same path is read back at the
        // end.
        String crashPath = AppStorageUtil.LOG_DIR + "/crash_log.txt";
        handler.init(app, crashPath);
        try {
            // getDeclaredMethod finds handleException whatever its access, and setAccessible lets
            // it be invoked. An exception thrown inside it surfaces as an
            // InvocationTargetException.
            Method report = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
            report.setAccessible(true);
            report.invoke(handler, new IllegalStateException("the widget list broke"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }

        assertTrue(new String(Files.readAllBytes(new File(crashPath).toPath())).contains("the widget list broke"));
        // The test polls until the server has recorded at least one request to the feedbacks path.
        StandIn.await(() -> !server.requests("/base/support/v2/feedbacks").isEmpty());
        // The body is form-encoded, so it is decoded as UTF-8 before the contact and message are
        // matched.
        String form = URLDecoder.decode(server.requests("/base/support/v2/feedbacks").get(0).body, "UTF-8");
        assertTrue(form.contains("contact=crash@feedback.example"));
        assertTrue(form.contains("the widget list broke"));
    }
}
