/*
 * The README's start command: the Android host stand-in (Robolectric) starts the app from its
 * launcher, with the API stand-in on loopback, follows the screens the app opens and prints the
 * one it reaches with the texts on it. -Dtoken=KEY stores a login token first.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prireno.app.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Host.startServer();
        String token = System.getProperty("token");
        if (token != null) {
            SharedPreferencesUtils.putLoginToken(Host.app(), token);
        }
        Intent next = Host.launcher();
        Activity screen = null;
        while (next != null) {
            System.out.println("Started: " + next.getComponent().getShortClassName());
            screen = Host.start(next);
            next = Host.next();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
