/*
 * Checks which screen the launcher opens for the login token in shared preferences, against a
 * fresh server per test. launch stores a token when one is given, starts the launcher activity and
 * returns the next intent it asks for. SettingsTest reuses launch to get signed in.
 */
package com.prireno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prireno.app.ui.activity.HomeActivity;
import com.prireno.app.ui.activity.LandingActivity;
import com.prireno.app.ui.activity.SplashActivity;
import com.prireno.app.ui.fragment.SplashFragment;
import com.prireno.app.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.Host;

/** The launcher picks the first screen from the stored token. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
    }

    /**
     * A null token stores nothing, so whatever was stored before, such as the empty token logout
     * leaves, decides the screen.
     */
    static Intent launch(String token) throws Exception {
        if (token != null) {
            SharedPreferencesUtils.putLoginToken(Host.app(), token);
        }
        Host.start(Host.launcher());
        // Host.next waits up to ten seconds and gives null if nothing was started, so callers'
        // getComponent would then throw.
        return Host.next();
    }

    @Test
    public void withoutTokenLandingOpens() throws Exception {
        assertEquals(LandingActivity.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void withKnownTokenHomeOpensWithTheAccountsAddress() throws Exception {
        Intent home = launch("key-ben-91ad");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The IP extra carries the address the server returned for this account.
        assertEquals("203.0.113.7", home.getStringExtra(SplashFragment.IP_ADDRESS));
    }

    @Test
    public void leavingTheSplashBeforeTheAnswerOpensNothing() throws Exception {
        SharedPreferencesUtils.putLoginToken(Host.app(), "key-ben-91ad");
        ShadowLog.clear();
        // The splash is destroyed right after create, before the server can answer the token
        // check.
        Robolectric.buildActivity(SplashActivity.class, Host.launcher()).create().destroy();
        // Waits until Retrofit has logged the end of the response, so the app's callback has
        // already run.
        assertTrue(Host.idleUntilAnswered());
        // Nothing started means the late answer was ignored once the splash was gone.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void withUnknownTokenLandingOpens() throws Exception {
        assertEquals(LandingActivity.class.getName(), launch("no-such-key").getComponent().getClassName());
    }
}
