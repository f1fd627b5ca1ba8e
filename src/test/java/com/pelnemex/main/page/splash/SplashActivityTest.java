/*
 * Checks the first-start privacy dialog on SplashActivity. Agreeing opens MainActivity once and
 * keeps the dialog away on the next start; disagreeing finishes the splash. Each test starts from
 * cleared preferences, launches the splash with the package's launcher intent and finds the dialog
 * fragment by its "policy" tag.
 */
package com.pelnemex.main.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.pelnemex.main.page.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firstInstall() {
        // SPUtils keeps its preferences object from one test to the next in this JVM
        SPUtils.getInstance().clear();
    }

    private SplashActivity launch() {
        // The launcher intent carries the same action and category a launcher would send.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static DialogFragment policy(SplashActivity splash) {
        // Returns null when no fragment with that tag is added, as on a start after agreeing.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("policy");
    }

    @Test
    public void agreeOpensTheMainPageAndTheNextStartSkipsTheDialog() throws Exception {
        StandIn.point(app);
        SplashActivity splash = launch();
        policy(splash).getDialog().findViewById(com.pelnemex.apowerwidgets.R.id.tvAgree).performClick();

        // A one-element array lets the lambda store the started intent, since captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        StandIn.await(() -> {
            // Each poll moves the main looper on by 200 ms of virtual time, so delayed posts run
            // while the test waits for the start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the splash's 3 s fallback does not open the main page a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getNextStartedActivity already took MainActivity off the queue, so any start within
        // these 4 s would show up here.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A fresh launch after agreeing has no policy fragment.
        assertNull(policy(launch()));
    }

    @Test
    public void disagreeClosesTheApp() {
        // No server is pointed at here; the click alone must finish the splash.
        SplashActivity splash = launch();
        policy(splash).getDialog().findViewById(com.pelnemex.apowerwidgets.R.id.tvDisagree).performClick();
        assertTrue(splash.isFinishing());
    }
}
