package top.lorrenia.justwengame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.anythink.core.api.StandInNetwork;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.model_toponad.ToponConf;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: utilcodex's statics, the stored settings, the shared reward ad and the stand-in
 * network's fill outlive one test, so each test starts them afresh; activities are destroyed after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetApp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        ToponConf.mRewardVideoAd = null;
        StandInNetwork.setFill(null);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the game screen as the launcher does; with consent given before, the ads start too. */
    protected MainActivity startMain(boolean consented) {
        if (consented) {
            SPUtils.getInstance().put("yinshi", "1");
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the latest toast, also for utilcodex's custom-view toasts. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
