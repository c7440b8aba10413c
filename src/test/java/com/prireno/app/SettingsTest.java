/*
 * Drives the Settings screen under Robolectric against the server that Host.startServer starts
 * afresh for each test. Rows of the settings RecyclerView are read as the joined texts of their
 * views. setUp signs in with a stored token, taps Home's settings button and waits until the list
 * holds six rows. Every test relies on those positions: 0 and 1 are switches, 3 is a region row
 * and 5 is logout. Region picks go through DetailsActivity, and its result is handed back by hand
 * with receiveResult.
 */
package com.prireno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prireno.app.ui.activity.DetailsActivity;
import com.prireno.app.ui.activity.LandingActivity;
import com.prireno.app.ui.activity.SettingsActivity;
import com.prireno.app.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.Host;

/** The settings list, its switches, region pick, logout and the receiver. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Fragment tags looked up with findFragmentByTag on Settings and on Details.
     */
    private static final String SETTINGS = "as_frag_settings";
    private static final String DETAILS = "details_fragment";

    /**
     * The Settings screen opened in setUp, which every test starts from.
     */
    private Activity settings;

    /**
     * A new server per test reloads the data file, so a region chosen in one test is not seen by
     * the next.
     */
    @Before
    public void setUp() throws Exception {
        Host.startServer();
        // The token must belong to an account so that the launcher opens Home, whose settings
        // button is tapped next.
        Activity home = Host.start(StartTest.launch("key-anna-7f3c"));
        home.findViewById(R.id.home_settings_btn).performClick();
        // Host.next is the intent Home asked for; open then waits for its rows.
        settings = open(Host.next());
    }

    /** Settings once its rows have arrived from the server. */
    private Activity open(Intent intent) throws Exception {
        Activity activity = Host.start(intent);
        // Rows arrive from the server asynchronously; idleUntil keeps running the main looper for
        // up to ten seconds, and setUp fails if six never show up.
        assertTrue(Host.idleUntil(() -> list(activity, SETTINGS).getAdapter().getItemCount() == 6));
        return activity;
    }

    /** The fragment's list: a layout fragment's root view loses its own id. */
    private static RecyclerView list(Activity activity, String fragmentTag) {
        // The fragment's root view is the list itself; an unknown tag or a fragment without a view
        // throws here.
        return (RecyclerView) activity.getFragmentManager().findFragmentByTag(fragmentTag).getView();
    }

    private static View row(Activity activity, String fragmentTag, int position) {
        RecyclerView list = list(activity, fragmentTag);
        // Laying the list out in a 480 by 2000 box binds view holders for the rows that fit; a
        // position outside that height gives a null holder and itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first walk that keeps non-empty TextView texts in view order, so a blank label is
     * dropped rather than left as an empty entry.
     */
    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        if (row instanceof TextView && ((TextView) row).length() > 0) {
            texts.add(((TextView) row).getText().toString());
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) row).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Joins each row's texts with "|", e.g. a service name "Brightcove" and its region "GB" become
     * "Brightcove|GB"; the count six matches what open waits for.
     */
    private List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            rows.add(String.join("|", texts(row(activity, SETTINGS, i))));
        }
        return rows;
    }

    /**
     * Idling after the click runs whatever the click posted, so the asserts see its effects.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsSwitchesServicesInOrderWithRegionsAndLogout() throws Exception {
        // Switch and logout rows show only their label; service rows show the name followed by the
        // account's current value from the server.
        List<String> expected = new ArrayList<>();
        expected.add(settings.getString(R.string.automatic_ip_3g));
        expected.add(settings.getString(R.string.ip_update_wifi));
        expected.add("Netflix|OFF");
        expected.add("Brightcove|GB");
        expected.add("Netflix subtitles|English subtitles");
        expected.add(settings.getString(R.string.log_out));
        assertEquals(expected, rows(settings));
    }

    @Test
    public void switchesStoreTheirSettingAndTheRowTapTogglesTheSwitch() {
        // Tapping the Wi-Fi switch in row 1 stores only that preference; the 3G one stays false
        // until row 0 itself is tapped.
        click(row(settings, SETTINGS, 1).findViewById(R.id.settings_switch));
        assertTrue(SharedPreferencesUtils.getAutomaticWiFiSwitchState(settings));
        assertFalse(SharedPreferencesUtils.getAutomatic3G4GSwitchState(settings));
        click(row(settings, SETTINGS, 0));
        assertTrue(SharedPreferencesUtils.getAutomatic3G4GSwitchState(settings));
    }

    @Test
    public void pickingARegionShowsItAndTheServerKeepsIt() throws Exception {
        // Row 3's tap asks for Details; its intent is kept as pick so the result can be returned
        // against that same request.
        click(row(settings, SETTINGS, 3));
        Intent pick = Host.next();
        Activity details = Host.start(pick);
        assertEquals(DetailsActivity.class, details.getClass());
        List<String> cards = new ArrayList<>();
        // Each of the first eight cards contributes its first text, with "*" when its check button
        // was made from the checkmark drawable; a card without that button is never marked.
        for (int i = 0; i < 8; i++) {
            View card = row(details, DETAILS, i);
            View check = card.findViewById(R.id.details_region_checkBtn);
            boolean checked = check != null && shadowOf(check.getBackground()).getCreatedFromResId() == R.drawable.checkmark;
            cards.add(texts(card).get(0) + (checked ? "*" : ""));
        }
        // United Kingdom is marked because the account's Brightcove region is GB, as the Settings
        // row shows.
        assertEquals("[France, TF1, Germany, ZDF, ARD, United Kingdom*, BBC One, ITV]", cards.toString());

        // Card 2 is Germany; choosing it should finish Details with a result.
        click(row(details, DETAILS, 2));
        assertTrue(details.isFinishing());
        // Robolectric does not pass results between activities on its own, so Details' result
        // intent is delivered to Settings by hand.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals("Brightcove|DE", rows(settings).get(3));
        // The server keeps it: Settings opened again shows it.
        assertTrue(Host.idleUntil(() -> "Brightcove|DE".equals(
                rows(open(new Intent(Host.app(), SettingsActivity.class))).get(3))));
    }

    @Test
    public void aRegionPickedWhileSettingsIsRecreatedReachesTheServer() throws Exception {
        // Built directly rather than through Home, so the controller can recreate the screen
        // later.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertTrue(Host.idleUntil(() -> list(controller.get(), SETTINGS).getAdapter().getItemCount() == 6));
        click(row(controller.get(), SETTINGS, 3));
        Intent pick = Host.next();
        Activity details = Host.start(pick);
        // Germany again, picked while the original Settings instance still exists.
        click(row(details, DETAILS, 2));
        // Rotated while Details is open: the result reaches a new Settings screen.
        shadowOf(controller.recreate().get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // A freshly opened Settings shows DE only if the recreated instance sent the pick to the
        // server.
        assertTrue(Host.idleUntil(() -> "Brightcove|DE".equals(
                rows(open(new Intent(Host.app(), SettingsActivity.class))).get(3))));
    }

    @Test
    public void logoutClearsTheTokenAndTheNextStartGoesToLanding() throws Exception {
        // Row 5 is logout.
        click(row(settings, SETTINGS, 5));
        assertEquals(LandingActivity.class.getName(), Host.next().getComponent().getClassName());
        // Logout leaves an empty string, not a missing value, as the stored token.
        assertEquals("", SharedPreferencesUtils.getLoginToken(settings));
        // launch(null) stores nothing, so the launcher reads the token logout left and opens
        // Landing.
        assertEquals(LandingActivity.class.getName(), StartTest.launch(null).getComponent().getClassName());
    }

    @Test
    public void connectivityChangeReachesTheReceiver() {
        // Cleared first, so only log lines caused by this broadcast count.
        ShadowLog.clear();
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to registered receivers before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("Active Network Type : ").isEmpty());
    }
}
