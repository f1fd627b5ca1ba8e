/*
 * Checks that UpdateChecker offers an update and then holds back. After app startup,
 * check(activity) asks the server's updates path and shows a MessageDialog whose title names the
 * offered version. A second check made right afterwards sends no request and shows no dialog.
 */
package app.update.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.startup.AppInitializer;
import app.support.res.SupportIds;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {

    @Test
    public void offeredUpdateShowsTheDialogOnceInEightHours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        AppInitializer.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The count is taken before the first check, so asked + 1 below means both checks together
        // made one request.
        int asked = server.requests("/base/support/v2/client/updates/").size();

        UpdateChecker.check(activity);
        // The dialog appears only after the server's answer, hence the wait.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New version available (v9.9.9)", ((TextView) dialog.findViewById(SupportIds.title)).getText().toString());
        // a second check within 8 hours asks nothing
        dialog.dismiss();
        // Resetting ShadowDialog clears the latest dialog, so the final assertNull looks only at
        // what the second check did.
        ShadowDialog.reset();
        UpdateChecker.check(activity);
        // A fixed pause gives the second check time to send a request, if it were going to.
        Thread.sleep(300);
        assertEquals(asked + 1, server.requests("/base/support/v2/client/updates/").size());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
