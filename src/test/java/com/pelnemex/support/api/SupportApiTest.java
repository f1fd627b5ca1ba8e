/*
 * Checks two support endpoints against the StandInServer. The collection test gives CryptoUtil the
 * server's APP_ID and APP_KEY before posting, so the request is signed with the pair the server
 * checks, and the encrypted answer must be accepted for the post to return true. The feedback test
 * posts a message with a file and reads the last request body, which must contain the message and
 * a multipart filename part.
 */
package com.pelnemex.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnemex.common.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.crypto.CryptoUtil;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportApiTest {

    @Test
    public void runtimeCollectionIsSignedEncryptedAndAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        CommonApplication.getInstance().init();
        CryptoUtil.setCredentials(StandInServer.APP_ID, StandInServer.APP_KEY);

        // the server checks the X-Encrypt MD5 signature and answers with an encrypted envelope
        assertTrue(new CollectionApi(app).postRuntimeData(new long[]{1_700_000_000_000L, 60_000L}));
        assertEquals(1, server.requests("/base/support/v2/client/collections").size());
    }

    @Test
    public void feedbackWithFileIsPostedAsMultipart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        CommonApplication.getInstance().init();
        File shot = new File(app.getFilesDir(), "shot.png");
        // A three-byte file is enough, because only the part's filename is checked, not its
        // content.
        Files.write(shot.toPath(), new byte[]{1, 2, 3});

        assertTrue(new FeedbackApi(app).postFeedbackWithFile("me@example.com", "the clock stops", shot.getPath()));
        List<StandInServer.Hit> hits = server.requests("/base/support/v2/feedbacks");
        // The last feedbacks request is read, so any earlier request to the same path is ignored.
        String body = hits.get(hits.size() - 1).body;
        assertTrue(body.contains("the clock stops"));
        assertTrue(body.contains("filename=\"shot.png\""));
    }
}
