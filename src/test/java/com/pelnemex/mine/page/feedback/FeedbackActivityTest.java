/*
 * Fills FeedbackActivity's contact and content fields, taps the log checkbox and submits. It waits
 * for the sent toast, then checks that the server got one feedback request carrying the text and a
 * running_log.txt part, and that the page is finishing.
 */
package com.pelnemex.mine.page.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.mine.page.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackArrivesAtTheServerWithItsText() throws Exception {
        StandInServer server = MineHost.start();
        MineFragment mine = MineHost.mineTab();
        FeedbackActivity page = MineHost.open(mine, MineResIds.rowFeedback, FeedbackActivity.class);

        ((EditText) page.findViewById(MineResIds.etContact)).setText("me@example.com");
        ((EditText) page.findViewById(MineResIds.etContent)).setText("the battery widget stays empty");
        // The checkbox is tapped once, and the body check below expects the log file to be
        // attached afterwards.
        page.findViewById(MineResIds.cbLog).performClick();
        page.findViewById(MineResIds.tvSubmit).performClick();

        String sent = RuntimeEnvironment.getApplication().getString(MineResIds.stringFeedbackSent);
        StandIn.await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        List<StandInServer.Hit> hits = server.requests("/base/support/v2/feedbacks");
        assertEquals(1, hits.size());
        assertTrue(hits.get(0).body.contains("the battery widget stays empty"));
        // A filename attribute in the body shows that the log arrived as a multipart file part,
        // not as plain text.
        assertTrue(hits.get(0).body.contains("filename=\"running_log.txt\""));
        assertTrue(page.isFinishing());
    }
}
