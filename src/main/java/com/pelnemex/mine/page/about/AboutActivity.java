/*
 * Builds the About page. It shows the version label, a rating bar that opens the store listing for
 * this package on any change, and terms and privacy rows that open the shared web page route. The
 * two URL fields start from PolicyLinks. They are overwritten when PrivacyApi posts to the
 * LiveData, so a tap before the answer arrives uses the default links and a later tap uses the
 * server's links.
 */
package com.pelnemex.mine.page.about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.GooglePlayUtil;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.utils.shell.EggShellUtils;
import com.pelnemex.common.widget.CustomRatingBar;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.support.api.PrivacyApi;
import com.pelnemex.support.data.PrivacyData;

import app.account.util.PolicyLinks;
import app.router.RouterHelper;

/**
 * About: the version (five taps open the test switches through EggShellUtils), a rating that
 * leads to the store page, terms and privacy (the support server's links once it has answered).
 */
@Route(path = "/mine/aboutPage")
public class AboutActivity extends AppCompatActivity {
    /**
     * The row listeners read these fields when tapped, not when bound, so they see whatever the
     * observer below last wrote.
     */
    private String termsUrl = PolicyLinks.getTermsUrl();
    private String privacyUrl = PolicyLinks.getPrivacyUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResIds.layoutAbout);
        findViewById(MineResIds.back).setOnClickListener(v -> finish());
        TextView tvVersion = findViewById(MineResIds.tvVersion);
        tvVersion.setText(getString(MineResIds.stringVersion, AppConfig.version().getVersionName()));
        tvVersion.setOnClickListener(v -> EggShellUtils.Companion.openEggShell(this));
        CustomRatingBar ratingBar = findViewById(MineResIds.ratingBar);
        ratingBar.setOnRatingChangeListener(rating -> GooglePlayUtil.jumpToAppStore(this, getPackageName()));
        findViewById(MineResIds.rowTerms).setOnClickListener(v -> openWebPage(getString(MineResIds.stringTerms), termsUrl));
        findViewById(MineResIds.rowPrivacy).setOnClickListener(v -> openWebPage(getString(MineResIds.stringPrivacy), privacyUrl));
        MutableLiveData<PrivacyData> privacy = new MutableLiveData<>();
        // The observer is tied to this activity's lifecycle, so a value posted after destruction
        // is never applied.
        privacy.observe(this, data -> {
            termsUrl = data.getTermsUrl();
            privacyUrl = data.getPrivacyUrl();
        });
        // Nothing observes the second LiveData, so whatever PrivacyApi posts there is ignored.
        new PrivacyApi().getPrivacy(privacy, new MutableLiveData<>());
    }

    /**
     * Uses the same title_key and url_key bundle as MineFragment and SettingActivity.
     */
    private void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title_key", title);
        bundle.putString("url_key", url);
        RouterHelper.navigateWithBundle("/mine/webPage", bundle);
    }
}
