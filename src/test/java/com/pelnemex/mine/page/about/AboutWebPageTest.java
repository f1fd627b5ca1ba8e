/*
 * Opens About from the Mine tab and taps its privacy row until the started intent carries the
 * server's privacy URL in "url_key". It then builds AccountPolicyActivity from that intent and
 * checks its title and the URL its WebView last loaded.
 */
package com.pelnemex.mine.page.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnemex.account.ui.AccountPolicyActivity;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AboutWebPageTest {

    @Test
    public void privacyOpensTheServersPrivacyPageInTheWebPage() throws Exception {
        MineHost.start();
        AboutActivity page = MineHost.open(MineHost.mineTab(), MineResIds.rowAbout, AboutActivity.class);
        // StandInServer.start() yields the server's base address here, and the privacy file's path
        // is appended to it.
        String privacyPage = StandInServer.start() + "/files/privacy.html";
        // A one-element array lets the lambda hand the intent out, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        // the row opens the server's link once the support server has answered
        StandIn.await(() -> {
            page.findViewById(MineResIds.rowPrivacy).performClick();
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return privacyPage.equals(next[0].getStringExtra("url_key"));
        });
        Activity web = Robolectric.buildActivity(AccountPolicyActivity.class, next[0]).setup().get();
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(privacyPage, shadowOf((WebView) web.findViewById(R.id.fwv_web_view)).getLastLoadedUrl());
    }
}
