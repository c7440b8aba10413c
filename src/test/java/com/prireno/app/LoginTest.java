/*
 * Exercises the landing screen and each log-in route against Host's local server: email and
 * password, three social sign-ins and a QR scan. Each route is tried once failing or cancelled, to
 * check that its spinner hides. It is then tried once succeeding, to check that Home starts and
 * that the returned key and the client IP are stored. signOut resets the social users after every
 * test, so a sign-in cannot carry into the next one.
 */
package com.prireno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.prireno.app.ui.activity.HomeActivity;
import com.prireno.app.ui.activity.LandingActivity;
import com.prireno.app.ui.activity.LoginActivity;
import com.prireno.app.utils.SharedPreferencesUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Landing and every way to log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        // Every test starts on a fresh login screen; tests that need the landing screen or control
        // over the lifecycle build their own.
        login = Host.start(new Intent(Host.app(), LoginActivity.class));
    }

    @After
    public void signOut() {
        // These setters are static, so their user ids outlive a test unless they are cleared here.
        LoginManager.setStandInUserId(null);
        GoogleSignInApi.setStandInUserId(null);
        TwitterAuthClient.setStandInUserId(null);
    }

    private View view(int id) {
        return login.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String email, String password) {
        ((EditText) view(R.id.fragment_login_emailText)).setText(email);
        ((EditText) view(R.id.fragment_login_passwordText)).setText(password);
    }

    /** Home opens, with the key and the client IP stored. */
    private void assertLoggedIn(String apiKey) throws Exception {
        // The next started intent must target HomeActivity. The stored login token must equal the
        // key the server returned, and the stored current IP must be the address the server saw.
        assertEquals(HomeActivity.class.getName(), Host.next().getComponent().getClassName());
        assertEquals(apiKey, SharedPreferencesUtils.getLoginToken(login));
        assertEquals("127.0.0.1", SharedPreferencesUtils.getCurrentIp(login));
    }

    private boolean hidden(int spinner) throws Exception {
        // Returns true once the spinner is anything but VISIBLE, so GONE and INVISIBLE both count.
        // It returns false if Host.idleUntil gives up.
        return Host.idleUntil(() -> view(spinner).getVisibility() != View.VISIBLE);
    }

    @Test
    public void landingOpensLoginAndTheSignUpPage() throws Exception {
        Activity landing = Host.start(new Intent(Host.app(), LandingActivity.class));
        landing.findViewById(R.id.fragment_landing_quickLogInButton).performClick();
        // Intents are read off Host.next in the order the clicks started them: first the login
        // screen, then a view intent for the sign-up page.
        assertEquals(LoginActivity.class.getName(), Host.next().getComponent().getClassName());
        landing.findViewById(R.id.fragment_landing_createAccountButton).performClick();
        Intent browser = Host.next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.vpnapp.example/signup", browser.getDataString());
    }

    @Test
    public void emailLoginReachesHome() throws Exception {
        // These credentials belong to the first account, so its key is the one expected to be
        // stored.
        type("anna@example.com", "anna-pass-1");
        click(R.id.fragment_login_emailBtn);
        assertLoggedIn("key-anna-7f3c");
    }

    @Test
    public void leavingLoginBeforeTheAnswerOpensNothing() throws Exception {
        // The test builds its own controller so it can destroy the screen while the request is
        // still out. Log lines from earlier steps are cleared before the request goes.
        ActivityController<LoginActivity> leaving = Robolectric.buildActivity(LoginActivity.class).setup();
        login = leaving.get();
        type("anna@example.com", "anna-pass-1");
        ShadowLog.clear();
        view(R.id.fragment_login_emailBtn).performClick();
        leaving.destroy();
        assertTrue(Host.idleUntilAnswered());
        // The answer has arrived after the screen was destroyed, and nothing was started, so the
        // late response is dropped.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void loginButtonNeedsAValidEmailAndAPassword() {
        // An address with no top-level part fails and so does an empty password. A one-character
        // password is enough once the email is valid.
        type("anna@example", "anna-pass-1");
        assertFalse(view(R.id.fragment_login_emailBtn).isEnabled());
        type("anna@example.com", "");
        assertFalse(view(R.id.fragment_login_emailBtn).isEnabled());
        type("anna@example.com", "x");
        assertTrue(view(R.id.fragment_login_emailBtn).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        type("anna@example.com", "wrong");
        click(R.id.fragment_login_emailBtn);
        // The toast carries the server's own error text, not a string resource. The email button's
        // spinner must hide afterwards.
        assertTrue(Host.idleUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(hidden(R.id.fragment_login_emailBtn_Loading));
    }

    @Test
    public void withoutNetworkTheNoNetworkToastShows() {
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the no-network toast is expected right after the click, without
        // waiting for the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type("anna@example.com", "anna-pass-1");
        click(R.id.fragment_login_emailBtn);
        assertEquals(login.getString(R.string.no_network_connection_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginReachesHomeAndCancelHidesTheSpinner() throws Exception {
        click(R.id.fragment_login_facebookBtn);
        // With no user set, the first attempt ends without a log-in and hides the spinner. Once a
        // user is set, the second attempt logs in with the first account's key.
        assertTrue(hidden(R.id.fragment_login_facebookBtn_loading));
        LoginManager.setStandInUserId("fb-1001");
        click(R.id.fragment_login_facebookBtn);
        assertLoggedIn("key-anna-7f3c");
    }

    @Test
    public void googleLoginReachesHomeAndCancelHidesTheSpinner() throws Exception {
        click(R.id.fragment_login_googleBtn);
        // Google sign-in runs as a started activity, so its outcome is handed back through
        // receiveResult. It is cancelled first, then comes back OK with an empty intent once a
        // user is set.
        shadowOf(login).receiveResult(Host.next(), Activity.RESULT_CANCELED, null);
        assertTrue(hidden(R.id.fragment_login_googleBtn_loading));
        GoogleSignInApi.setStandInUserId("g-1001");
        click(R.id.fragment_login_googleBtn);
        shadowOf(login).receiveResult(Host.next(), Activity.RESULT_OK, new Intent());
        assertLoggedIn("key-anna-7f3c");
    }

    @Test
    public void twitterLoginReachesHomeAndFailureHidesTheSpinner() throws Exception {
        click(R.id.fragment_login_twitterBtn);
        // With no user set, the first attempt fails and hides the spinner. With a numeric user id
        // set, the second attempt reaches Home.
        assertTrue(hidden(R.id.fragment_login_twitterBtn_loading));
        TwitterAuthClient.setStandInUserId(1001L);
        click(R.id.fragment_login_twitterBtn);
        assertLoggedIn("key-anna-7f3c");
    }

    @Test
    public void qrScanLogsInWithTheSessionKey() throws Exception {
        click(R.id.fragment_login_scanBtn);
        // The scan result comes back through LoginActivity, which passes the QR request code on to
        // the fragment.
        shadowOf(login).receiveResult(Host.next(), Activity.RESULT_CANCELED, null);
        assertTrue(hidden(R.id.fragment_login_scanBtn_loading));
        click(R.id.fragment_login_scanBtn);
        shadowOf(login).receiveResult(Host.next(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "key-ben-91ad"));
        assertLoggedIn("key-ben-91ad");
    }

    @Test
    public void emailFocusOpensTheFormAndCloseClosesFormThenScreen() {
        // Focusing the email field opens the form: the password field is enabled and the social
        // buttons are disabled. The first close shuts only the form; the second finishes the
        // activity.
        view(R.id.fragment_login_emailText).requestFocus();
        assertTrue(view(R.id.fragment_login_passwordText).isEnabled());
        assertFalse(view(R.id.fragment_login_facebookBtn).isEnabled());
        click(R.id.fl_vi_login_close);
        assertFalse(view(R.id.fragment_login_passwordText).isEnabled());
        assertFalse(login.isFinishing());
        click(R.id.fl_vi_login_close);
        assertTrue(login.isFinishing());
    }
}
