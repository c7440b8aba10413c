/*
 * Stand-in for the Android host's part, with Robolectric as the device: it starts the API
 * stand-in, runs the main looper until the app's callbacks have arrived, starts the activities the
 * app asks for and binds IpCheckingService when Home is started, as the system would.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.prireno.app.R;
import com.prireno.app.ui.activity.HomeActivity;
import com.prireno.app.utils.service.IpCheckingService;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class Host {
    private static ApiServer sServer;
    private static IpCheckingService sService;

    /** A fresh API stand-in, with the data file's state, at the address the app is set to. */
    public static void startServer() throws IOException {
        if (sServer != null) {
            sServer.stop();
        }
        URI api = URI.create(app().getString(R.string.api_url));
        sServer = new ApiServer(api.getPort(), ApiServer.DATA_FILE);
        sService = null;
    }

    /** What the launcher starts, as the manifest declares it. */
    public static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Runs the main looper until an answer logged since ShadowLog was cleared has reached the app;
     * false if none came within ten seconds.
     */
    public static boolean idleUntilAnswered() throws Exception {
        boolean answered = idleUntil(() -> ShadowLog.getLogsForTag("Retrofit").stream()
                .anyMatch(log -> log.msg.startsWith("<--- END HTTP")));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return answered;
    }

    /** The next activity the app asked for, waiting for it up to ten seconds; or null. */
    public static Intent next() throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        if (activity == HomeActivity.class && sService == null) {
            sService = Robolectric.setupService(IpCheckingService.class);
            shadowOf(app()).setComponentNameAndServiceForBindService(
                    new ComponentName(app(), IpCheckingService.class), sService.onBind(intent));
        }
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    public static IpCheckingService service() {
        return sService;
    }
}
