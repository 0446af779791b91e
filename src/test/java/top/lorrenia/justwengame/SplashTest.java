/*
 * Starts SplashActivity directly and checks that it finishes itself, either after its shown ad is
 * dismissed or about one second after the network has no ad.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.StandInNetwork;
import com.anythink.splashad.api.ATSplashAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash screen shows its ad and closes itself. */
public class SplashTest extends AppTest {

    private SplashActivity startSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    @Test
    public void shownAdClosesTheScreenWhenDismissed() throws Exception {
        StandInNetwork.setFill(1.0);
        SplashActivity activity = startSplash();
        // Runs the network's posted answer so the ad is placed in fRoot.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = activity.findViewById(R.id.fRoot);
        assertEquals(1, root.getChildCount());
        assertFalse(activity.isFinishing());

        // Moves the looper clock forward by the ad's show time, so its dismissal runs and the
        // screen must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MILLIS));
        waitFor(activity::isFinishing, 500);
    }

    @Test
    public void noAdClosesTheScreenOneSecondLater() throws Exception {
        SplashActivity activity = startSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // Taken right after the no-fill answer has run.
        long noAd = System.currentTimeMillis();
        assertFalse(activity.isFinishing());

        waitFor(activity::isFinishing, 3000);
        // At least 900 ms must pass, 100 ms of slack under the one second.
        assertFalse(System.currentTimeMillis() - noAd < 900);
    }
}
