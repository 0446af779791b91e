/*
 * Covers the consent dialog that PrivacyInit shows on a first start and what the game screen does
 * after each answer. Agreeing stores "yinshi", sets the ToponConf ids and starts SplashActivity;
 * refusing finishes the activity and starts nothing. A start with consent already stored skips the
 * dialog, and its banner must appear only after about six seconds, along with an interstitial.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.StandInNetwork;
import com.blankj.utilcode.util.SPUtils;
import com.example.model_toponad.ToponConf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The consent step and the ad setup that follows it. */
public class PrivacyStartTest extends AppTest {

    /**
     * Reads the next started intent; if nothing was started this throws instead of failing
     * cleanly.
     */
    private static void assertStarted(MainActivity activity, Class<?> started) {
        assertEquals(started.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartAsksConsentAndAgreeingRunsAdSetup() {
        MainActivity activity = startMain(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.privacy_content), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // Nothing may start before the user answers.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.tvSure).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtils.getInstance().getString("yinshi"));
        assertEquals("YOUR_TOPON_APP_ID", ToponConf.toponAppId);
        assertEquals("YOUR_REWARD_PLACEMENT_ID", ToponConf.toponJiLi);
        assertEquals("YOUR_BANNER_PLACEMENT_ID", ToponConf.toponBanner);
        assertStarted(activity, SplashActivity.class);
    }

    @Test
    public void refusingClosesTheAppWithoutAds() {
        MainActivity activity = startMain(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();

        assertTrue(activity.isFinishing());
        // The empty default shows that refusing stored nothing.
        assertEquals("", SPUtils.getInstance().getString("yinshi"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsTheDialogAndShowsInterstitialAndBannerAfterSixSeconds() throws Exception {
        // A stored banner id is expected to replace the default one in ToponConf.
        SPUtils.getInstance().put("toponBanner", "banner-1");
        StandInNetwork.setFill(3.5);
        MainActivity activity = startMain(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertStarted(activity, SplashActivity.class);
        assertEquals("banner-1", ToponConf.toponBanner);

        ViewGroup flBanner = activity.findViewById(R.id.flBanner);
        // Five seconds pass first, then waitFor with a condition already true runs the main looper
        // once, and the banner must still be absent.
        Thread.sleep(5000);
        waitFor(() -> true, 0);
        assertEquals("not before six seconds", 0, flBanner.getChildCount());
        waitFor(() -> flBanner.getChildCount() > 0 && ((ViewGroup) flBanner.getChildAt(0)).getChildCount() > 0, 3000);

        assertTrue(flBanner.getChildAt(0) instanceof ATBannerView);
        assertEquals(View.VISIBLE, flBanner.getVisibility());
        // The latest dialog is expected to be the interstitial, since no consent dialog was shown.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
    }
}
