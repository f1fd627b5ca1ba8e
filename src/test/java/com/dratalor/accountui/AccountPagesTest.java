/*
 * Drives the account activities under Robolectric. Each test builds a page, fills fields with type
 * and taps views with performClick. It then waits with await, which keeps running the main looper
 * until the server's answer has become a LoginEventBus event, a toast or a newly started activity.
 * setUp runs the initialization the pages rely on, writes the server config file and records every
 * successful login into logins. The mainland tests switch the account mode through LiveEventBus
 * and switch it back in finally, so later tests see the default mode.
 */
package com.dratalor.accountui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;

import com.dratalor.accountui.ui.activity.AccountBinderActivity;
import com.dratalor.accountui.ui.activity.AccountLoginActivity;
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity;
import com.dratalor.accountui.ui.fragment.ResetEmailPwdFragment;
import com.dratalor.accountui.util.AccountStartUtil;
import com.facebook.internal.FacebookInitProvider;
import com.pelnemex.account.ui.AccountPolicyActivity;
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity;
import com.pelnemex.account.bean.BaseUserInfo;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.common.event.LiveEventBus;
import com.pelnemex.common.storage.StoragePath;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zhy.http.okhttp.model.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountApis;
import app.account.log.CountryCodeHelper;
import app.account.util.PolicyLinks;
import app.startup.AppInitializer;
import g.b.a.model.LoginStateEvent;
import g.b.a.tracking.LoginEventBus;
import g.b.a.tracking.LoginNotifier;
import prinotia.EnvConfig;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account pages (login, registration, password reset, binding, country picker, policy page, mainland phone and captcha login, one-key login) against the passport
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountPagesTest {
    private Application app;
    /**
     * Filled by the observer from setUp. Tests take logins.size() before an action and wait for it
     * to grow, so an earlier success is not taken for the new one.
     */
    private final List<LoginStateEvent.Success> logins = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What GlobalApplication.onCreate does for the account module (it is not in the build yet).
        AppInitializer.init(app);
        // The application, product id and cnMode are all set on EnvConfig before initialize()
        // runs, and privacy agreement follows it.
        EnvConfig config = EnvConfig.getInstance();
        config.setApplication(app);
        config.setProId("442");
        config.setCnMode(true);
        config.initialize();
        config.onPrivacyAgreed();
        // StandInServer writes its configuration as test_config.properties in the app's individual
        // files directory under Config.
        StandInServer.writeConfig(new File(StoragePath.getIndividualFilesDirectory(app, "Config"), "test_config.properties"));
        // Only Success events are kept here; tests that need failures or other states register
        // their own observer.
        LoginEventBus.INSTANCE.observeForever(e -> {
            if (e instanceof LoginStateEvent.Success) logins.add((LoginStateEvent.Success) e);
        });
    }

    @Test
    public void registerWithEmailThenLogInWithPassword() throws Exception {
        // The nanoTime suffix gives a new address on each run, so registration does not meet an
        // account the server already holds.
        String email = "reg" + System.nanoTime() + "@example.com";
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        Thread.sleep(600); // FastClickGuard
        login.findViewById(R.id.ll_register).performClick();
        // The register page is built from the class name in the intent the login page started, and
        // gets that same intent, so its extras arrive as in a real start.
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity register = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        type(register, R.id.et_email, email);
        type(register, R.id.et_password, "secret123");
        register.findViewById(R.id.iv_check_box).performClick();
        Thread.sleep(600); // FastClickGuard
        register.findViewById(R.id.tv_register).performClick();
        // Registration itself ends in a Success carrying the new email, which hasLogin looks for.
        await(() -> hasLogin(email));

        // before is taken after registration's own Success, so the wait below needs a further one,
        // from the password login.
        int before = logins.size();
        Thread.sleep(600); // FastClickGuard
        Activity again = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(again, R.id.et_account, email);
        type(again, R.id.et_password, "secret123");
        again.findViewById(R.id.iv_check_box).performClick();
        again.findViewById(R.id.tv_login).performClick();
        await(() -> logins.size() > before && hasLogin(email));
        // The last entry is the newest Success, which has to be the password login of the same
        // email.
        LoginStateEvent.Success last = logins.get(logins.size() - 1);
        assertEquals(email, last.getUser().getUser().getEmail());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        String email = "wrong" + System.nanoTime() + "@example.com";
        MutableLiveData<BaseUserInfo> user = new MutableLiveData<>();
        MutableLiveData<State> state = new MutableLiveData<>();
        // The account is made through the API rather than the UI, so only the login page is
        // exercised; the state value is passed but never read.
        AccountApis.INSTANCE.getRegisterApi().registerByEmailPwd(email, "secret123", "US", user, state);
        await(() -> user.getValue() != null);

        Thread.sleep(600); // FastClickGuard
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.et_account, email);
        type(login, R.id.et_password, "other123");
        login.findViewById(R.id.iv_check_box).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The expected text is the app's own string for the status206 error.
        String expected = app.getString(R.string.acc_error_status206_detail);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void malformedAccountShowsTheMessageAndSendsNothing() throws Exception {
        // The count is taken first because the server keeps other tests' logins; an equal count at
        // the end means this tap sent none.
        int sent = StandInServer.get().requests("/base/passport/v1/api/login").size();
        Thread.sleep(600); // FastClickGuard
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.et_account, "not-an-email");
        type(login, R.id.et_password, "secret123");
        login.findViewById(R.id.iv_check_box).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // idle() runs the click handler, so the validation toast is already shown; nothing has to
        // be awaited because nothing is sent.
        idle();
        assertEquals(app.getString(R.string.acc_account_invalid), ShadowToast.getTextOfLatestToast());
        // The pause leaves time for a login request to arrive, if one had been sent.
        Thread.sleep(300);
        assertEquals(sent, StandInServer.get().requests("/base/passport/v1/api/login").size());
    }

    @Test
    public void resetPasswordByEmailThenLogInWithTheNewOne() throws Exception {
        String email = "reset" + System.nanoTime() + "@example.com";
        MutableLiveData<BaseUserInfo> user = new MutableLiveData<>();
        AccountApis.INSTANCE.getRegisterApi().registerByEmailPwd(email, "secret123", "US", user, new MutableLiveData<>());
        await(() -> user.getValue() != null);

        AppCompatActivity reset = Robolectric.buildActivity(AccountResetPwdActivity.class).setup().get();
        idle();
        View form = null;
        // The email form is a fragment. Its view is looked up among the activity's fragments after
        // idle() has let them attach, and form stays null when none matches.
        for (Fragment f : reset.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResetEmailPwdFragment) form = f.getView();
        }
        type(form, R.id.et_email, email);
        form.findViewById(R.id.tv_email_get).performClick();
        // Once the page has asked for a code, it is read back from StandInServer.captchaFor by
        // email address.
        await(() -> StandInServer.get().captchaFor(email) != null);
        type(form, R.id.et_email_captcha, StandInServer.get().captchaFor(email));
        type(form, R.id.et_password, "newpass456");
        form.findViewById(R.id.tv_submit).performClick();
        String done = app.getString(R.string.acc_reset_password_success);
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        MutableLiveData<BaseUserInfo> again = new MutableLiveData<>();
        // Logging in through the API with the new password shows that the reset took effect at the
        // server.
        AccountApis.INSTANCE.getLoginApi().loginByAccountPassword(email, "newpass456", again, new MutableLiveData<>());
        await(() -> again.getValue() != null);
        assertEquals(email, again.getValue().getUser().getEmail());
    }

    @Test
    public void countryPickerPublishesTheChoice() throws Exception {
        List<Object> published = new ArrayList<>();
        // The picked item reaches this observer as arg, and nothing else is recorded.
        java.util.Observer observer = (o, arg) -> published.add(arg);
        LoginNotifier.INSTANCE.addObserver(observer);
        // finally removes the observer from the shared LoginNotifier, so later tests do not add to
        // this list.
        try {
            Activity picker = Robolectric.buildActivity(AccountCountryAreaActivity.class).setup().get();
            ListView list = picker.findViewById(R.id.lv_country_code);
            // The search box lives in the content view. Typing Japan filters the list so its first
            // row reads as name plus dialing code.
            type(picker.findViewById(android.R.id.content), R.id.et_search, "Japan");
            assertEquals("Japan (+81)", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)).getText().toString());
            // Searching by the code +81 leaves exactly one row.
            type(picker.findViewById(android.R.id.content), R.id.et_search, "+81");
            assertEquals(1, list.getAdapter().getCount());
            // Clicking that row publishes its CountryModel through LoginNotifier and makes +81 the
            // prefix that CountryCodeHelper.getDefaultPrefix returns from then on.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals("Japan", ((CountryCodeHelper.CountryModel) published.get(0)).name);
            assertEquals("+81", CountryCodeHelper.getDefaultPrefix());
        } finally {
            LoginNotifier.INSTANCE.deleteObserver(observer);
        }
    }

    @Test
    public void twitterLoginWithoutEmailOpensTheBinderThatBindsOne() throws Exception {
        // The Twitter login picks up the session set on TwitterAuthClient. Its user id comes from
        // nanoTime, so it differs on each run.
        TwitterAuthClient.setSession(new TwitterSession(new TwitterAuthToken("tw-token", "tw-secret"), System.nanoTime(), "tw_user"));
        Thread.sleep(600); // FastClickGuard
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        RecyclerView list = thirdPartyIcons(login);
        // findViewHolderForAdapterPosition finds a holder only because thirdPartyIcons laid the
        // list out.
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // Google, Facebook, Twitter
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The Twitter session carries no email, so the login page opens the binder instead of
        // finishing the login.
        assertEquals(AccountBinderActivity.class.getName(), next.getComponent().getClassName());

        String email = "bound" + System.nanoTime() + "@example.com";
        Activity binder = Robolectric.buildActivity(AccountBinderActivity.class, next).setup().get();
        idle();
        type(binder, R.id.et_email, email);
        // Submitting the email binds it, and success shows the bind_success_tip toast.
        binder.findViewById(R.id.tv_submit).performClick();
        String bound = app.getString(R.string.bind_success_tip);
        await(() -> bound.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void googleAndFacebookSignInEndInTheirOwnAnswers() throws Exception {
        List<LoginStateEvent> events = new ArrayList<>();
        // This observer sees every event type, not only Success, and is separate from the one in
        // setUp.
        LoginEventBus.INSTANCE.observeForever(events::add);
        // The system creates the manifest's providers as the app starts; this host does not.
        ProviderInfo facebookInit = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".FacebookInitProvider", 0);
        // Passing the resolved ProviderInfo creates the provider with the manifest's own
        // authority.
        Robolectric.buildContentProvider(FacebookInitProvider.class).create(facebookInit);
        Thread.sleep(600); // FastClickGuard
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        RecyclerView list = thirdPartyIcons(login);
        // Google, then Facebook: each SDK's own sign-in page answers (no play services, no Facebook app here)
        Class<?>[] answers = {LoginStateEvent.Failure.class, LoginStateEvent.Complete.class};
        // Each pass taps one icon, builds the activity the SDK asked for from its intent, and
        // hands that activity's result code and intent back to the login page. This is what the
        // system does when the SDK page returns.
        for (int i = 0; i < 2; i++) {
            int before = events.size();
            Thread.sleep(600); // FastClickGuard
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
            ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
            Activity sdk = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class), asked.intent).setup().get();
            idle();
            // receiveResult delivers the result to the login page's onActivityResult for the
            // request that was started.
            shadowOf(login).receiveResult(asked.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
            idle();
            // Each tap must add exactly one event: Failure at index 0 for Google, Complete at
            // index 1 for Facebook.
            assertEquals(before + 1, events.size());
            assertTrue(answers[i].isInstance(events.get(before)));
        }
    }

    @Test
    public void privacyLinkOpensThePolicyPage() throws Exception {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        TextView policy = login.findViewById(R.id.tv_policy);
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.getText().length(), ClickableSpan.class);
        links[1].onClick(policy); // terms, privacy
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(AccountPolicyActivity.class, next).setup().get();
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The policy page's WebView must have loaded exactly the URL that
        // PolicyLinks.getPrivacyUrl() returns.
        assertEquals(PolicyLinks.getPrivacyUrl(), shadowOf((WebView) page.findViewById(R.id.fwv_web_view)).getLastLoadedUrl());
    }

    @Test
    public void mainlandPhoneAndCaptchaLogin() throws Exception {
        // The mode is switched before the page is built, so the page opens in phone-and-captcha
        // form; finally switches it back even when an assertion fails.
        mainlandAccountMode(true);
        try {
            // The remainder is added to 10000000. For example, a remainder of 12345 gives
            // 10012345, and the phone reads 13910012345.
            String phone = "139" + (10000000 + (int) (System.nanoTime() % 89999999));
            Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
            idle();
            String code = ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString();
            type(login, R.id.et_phone, phone);
            login.findViewById(R.id.tv_get).performClick();
            // The captcha key is the page's code without the plus sign, a colon and the phone. For
            // example, +81 and 13910012345 give 81:13910012345.
            String key = code.replace("+", "") + ":" + phone;
            await(() -> StandInServer.get().captchaFor(key) != null);
            type(login, R.id.et_captcha, StandInServer.get().captchaFor(key));
            login.findViewById(R.id.iv_check_box).performClick();
            login.findViewById(R.id.tv_login).performClick();
            // Waits until the newest Success carries this phone number.
            await(() -> !logins.isEmpty() && phone.equals(logins.get(logins.size() - 1).getUser().getUser().getTelephone()));
        } finally {
            mainlandAccountMode(false);
        }
    }

    @Test
    public void oneKeyLoginFromTheMineEntryLogsIn() throws Exception {
        mainlandAccountMode(true);
        try {
            // idle() lets the posted mode change reach its observers before the token is set and
            // the start call runs.
            idle();
            // The token is in place before AccountStartUtil.start, and the test expects a login
            // with no page opened.
            g.d.a.a.b().setToken("ok_token");
            Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
            AccountStartUtil.INSTANCE.start(mine, "", null, false);
            await(() -> !logins.isEmpty());
            assertNull(shadowOf(mine).getNextStartedActivity()); // not the regular login page
        } finally {
            mainlandAccountMode(false);
        }
    }

    /** The app's own switch to the mainland account mode, as the test switch sets it (EnvConfig watches "PrinoTiaEgg"). */
    private static void mainlandAccountMode(boolean on) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEggControl", on);
        // The bundle is posted rather than set, so observers see the new mode only after the main
        // looper runs.
        LiveEventBus.get().with("PrinoTiaEgg", Bundle.class).postValue(bundle);
    }

    /**
     * Scans every Success recorded since setUp, so it also matches a login that arrived before the
     * current wait began.
     */
    private boolean hasLogin(String email) {
        for (LoginStateEvent.Success s : logins) {
            if (email.equals(s.getUser().getUser().getEmail())) return true;
        }
        return false;
    }

    /** Ticks the terms box and lays out the sign-in icons (Google, Facebook, Twitter) of the login page. */
    private static RecyclerView thirdPartyIcons(Activity login) {
        idle();
        login.findViewById(R.id.iv_check_box).performClick();
        RecyclerView list = login.findViewById(R.id.rv_login);
        // The list is measured and laid out by hand at 1080 by 200 pixels. Without a layout the
        // RecyclerView binds no holders, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        idle();
        return list;
    }

    /**
     * Looks the field up under the activity's content view and types into it through the View
     * overload.
     */
    private static void type(Activity activity, int id, String text) {
        type(activity.findViewById(android.R.id.content), id, text);
    }

    /**
     * setText fires the page's text watchers, and idle() lets whatever they post run before the
     * next step.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    /**
     * Runs the tasks queued on the main looper now; clicks, posted values and answers handed back
     * to the main thread are handled here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition, then runs the main looper and sleeps 20 ms between checks. It fails
     * with timed out once 10_000 ms have passed since the start.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(20);
        }
    }
}
