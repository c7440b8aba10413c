/*
 * Drives the home screen under Robolectric against the local server that Host starts before each
 * test. Accounts are told apart only by the token the app is launched with. Each test opens home
 * through StartTest.launch and waits for the loading label to clear. It then checks what the
 * screen shows, what each button starts and what SharedPreferencesUtils ends up holding. Host.next
 * returns the intent the last action started.
 */
package com.prireno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prireno.app.ui.activity.InfoActivity;
import com.prireno.app.ui.activity.SettingsActivity;
import com.prireno.app.utils.SharedPreferencesUtils;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.Host;

/** Home, its buttons and the IP checking service. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    /** Home as the launcher reaches it with a stored token, once the server has answered. */
    private void open(String token) throws Exception {
        home = Host.start(StartTest.launch(token));
        // Waiting on the loading label, rather than a fixed delay, lets the server answer whenever
        // it does. The test fails if Host.idleUntil returns false.
        assertTrue(Host.idleUntil(() -> view(R.id.home_loading_text_view).getVisibility() != View.VISIBLE));
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activeSubscriptionShowsClientIpAndUpdateButton() throws Exception {
        open("key-anna-7f3c");
        // The first account's key has an active subscription. The address shown is the one the
        // local server saw the client come from.
        assertTrue(Host.idleUntil(() -> "127.0.0.1".equals(text(R.id.home_ip_text_view))));
        assertEquals(View.VISIBLE, view(R.id.home_update_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.home_subscription_btn).getVisibility());
    }

    @Test
    public void cancelledSubscriptionShowsRenewButtonAndError() throws Exception {
        // The second account's key belongs to a cancelled subscription. The update button is gone,
        // the last-updated label shows error_text instead of a time, and the renew button is
        // shown.
        open("key-ben-91ad");
        assertEquals(View.GONE, view(R.id.home_update_btn).getVisibility());
        assertEquals(home.getString(R.string.error_text), text(R.id.home_last_updated_text_view));
        click(R.id.home_subscription_btn);
        // The renew button starts a view intent for the subscription management page.
        assertEquals("https://www.vpnapp.example/manage/subscription", Host.next().getDataString());
    }

    @Test
    public void updateRegistersTheAddress() throws Exception {
        open("key-anna-7f3c");
        click(R.id.home_update_btn);
        // A successful update shows as a relative time ending in "right now" and stores a non-zero
        // last-update time.
        assertTrue(Host.idleUntil(() -> text(R.id.home_last_updated_text_view).endsWith("right now")));
        assertEquals("127.0.0.1", text(R.id.home_ip_text_view));
        assertTrue(SharedPreferencesUtils.getLastIpUpdate(home) > 0);
        // The service fetched the account's address again: the server now has the new one.
        assertTrue(Host.idleUntil(() -> "127.0.0.1".equals(SharedPreferencesUtils.getCurrentIp(home))));
    }

    @Test
    public void infoOpensThePageAndHidesTheSpinnerWhenItHasLoaded() throws Exception {
        open("key-anna-7f3c");
        click(R.id.home_info_btn);
        // Host.start turns the intent the info button fired into a live activity, so its fragment
        // and WebView can be inspected.
        Activity info = Host.start(Host.next());
        assertEquals(InfoActivity.class, info.getClass());
        WebView page = (WebView) info.getFragmentManager().findFragmentById(R.id.ai_frag_browser).getView();
        assertEquals(info.getString(R.string.info_page_url), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ai_pb_loading).getVisibility());
        // Robolectric loads no real page, so the test calls the WebView client's onPageFinished
        // itself; the spinner is expected to hide in that callback.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, info.findViewById(R.id.ai_pb_loading).getVisibility());
    }

    @Test
    public void settingsOpensSettings() throws Exception {
        open("key-anna-7f3c");
        click(R.id.home_settings_btn);
        // Only the target class of the started intent is checked.
        assertEquals(SettingsActivity.class.getName(), Host.next().getComponent().getClassName());
    }

    @Test
    public void changedIpShowsTheErrorWithBothSwitchesOff() throws Exception {
        open("key-anna-7f3c");
        assertTrue(Host.idleUntil(() -> view(R.id.home_ip_error).getVisibility() == View.VISIBLE));
        // With both automatic switches off, the changed address only raises the error, and the
        // last-update time stays at 0.
        assertEquals(0, SharedPreferencesUtils.getLastIpUpdate(home));
    }

    @Test
    public void changedIpOnWifiUpdatesByItselfWhenTheWifiSwitchIsOn() throws Exception {
        SharedPreferencesUtils.putAutomaticWifiSwitchState(Host.app(), true);
        ConnectivityManager connectivity = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the Wi-Fi switch on and a connected Wi-Fi network set before home opens, the app
        // registers the new address unprompted. The error view ends INVISIBLE, not GONE.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open("key-anna-7f3c");
        assertTrue(Host.idleUntil(() -> SharedPreferencesUtils.getLastIpUpdate(home) > 0));
        assertEquals(View.INVISIBLE, view(R.id.home_ip_error).getVisibility());
    }

    @Test
    public void timeElapsedRefreshesTheLastUpdatedLabel() throws Exception {
        // A last update ten minutes back makes the label read "10 minutes ago" when home opens.
        SharedPreferencesUtils.putLastIpUpdate(Host.app(), System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10));
        open("key-anna-7f3c");
        String label = home.getString(R.string.last_updated) + "10 minutes ago";
        assertEquals(label, text(R.id.home_last_updated_text_view));
        ((TextView) view(R.id.home_last_updated_text_view)).setText("");
        // Blanking the label and then advancing the looper five minutes checks that a scheduled
        // refresh rewrites it; the expected text is the label from opening time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(label, text(R.id.home_last_updated_text_view));
    }
}
