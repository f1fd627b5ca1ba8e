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

import app.account.util.PolicyLinks;

@RunWith(RobolectricTestRunner.class)
public class AboutWebPageTest {

    @Test
    public void privacyOpensTheWebPageWithItsTitleAndUrl() throws Exception {
        MineHost.start();
        AboutActivity page = MineHost.open(MineHost.mineTab(), MineResIds.rowAbout, AboutActivity.class);

        page.findViewById(MineResIds.rowPrivacy).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(AccountPolicyActivity.class, next).setup().get();
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(PolicyLinks.getPrivacyUrl(), shadowOf((WebView) web.findViewById(R.id.fwv_web_view)).getLastLoadedUrl());
    }
}
