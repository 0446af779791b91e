/*
 * Drives ToponAdUtil's reward video, banner, interstitial and native ad against StandInNetwork,
 * whose fill each test sets or leaves empty, and checks the callbacks, views, dialogs and toasts
 * that follow. StandInNetwork answers on a later turn of the main looper, so every test polls with
 * waitFor instead of asserting right after the call. AppTest clears the fill and the stored
 * settings before each test, so a test that never calls setFill gets no ad.
 */
package top.lorrenia.justwengame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.StandInNetwork;
import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.SPUtils;
import com.example.model_toponad.ToponAdUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Reward video, banner, interstitial and native ad through ToponAdUtil. */
public class AdsTest extends AppTest {
    /**
     * Slot 0 gets the reward id and slot 1 the cpm or the error message; both stay null until a
     * callback runs, which is what the waits poll on.
     */
    private final String[] result = new String[2];

    /**
     * Each call builds a new ToponAdUtil, but all of them report into the same result slots, so
     * one test can compare several utils.
     */
    private ToponAdUtil rewardUtil() {
        return new ToponAdUtil().jiliCallBack(new ToponAdUtil.JiLiListener() {
            @Override
            public void onShow(String rewardId, String cpm) {
                result[0] = rewardId;
                result[1] = cpm;
            }

            @Override
            public void onError(String message) {
                // An error writes only slot 1 and leaves slot 0 null, which is how the no-fill
                // test tells an error from a shown ad.
                result[1] = message;
            }
        });
    }

    @Test
    public void rewardVideoLoadsThenShowsAndReportsTheReward() throws Exception {
        startMain(false);
        StandInNetwork.setFill(12.5);
        rewardUtil().startJiLiAd("user-1");
        waitFor(() -> result[1] != null, 2000);
        assertFalse(result[0].isEmpty());
        // The fill of 12.5 reaches the listener as the cpm string "12.5".
        assertEquals("12.5", result[1]);
    }

    @Test
    public void rewardVideoWithoutFillReportsNoAd() throws Exception {
        startMain(false);
        rewardUtil().startJiLiAd("user-1");
        waitFor(() -> result[1] != null, 2000);
        assertNull(result[0]);
        assertEquals("暂无匹配的广告", result[1]);
    }

    @Test
    public void shownAdIsLoadedAgainWhileAStaleLoadOnlyToasts() throws Exception {
        startMain(false);
        StandInNetwork.setFill(2.0);
        boolean[] loaded = new boolean[1];
        // The listener passed to onListener sets loaded when this util's plain load finishes.
        ToponAdUtil stale = rewardUtil().onListener(() -> loaded[0] = true);
        stale.loadJiLiAd("user-1", false);
        waitFor(() -> loaded[0], 2000);
        assertNull("a plain load does not show", result[1]);

        ToponAdUtil util = rewardUtil();
        util.startJiLiAd("user-1");
        waitFor(() -> "2.0".equals(result[1]), 2000);
        // Once the other util has shown the ad, this older util's show is expected to give only
        // the toast checked below, not a callback.
        stale.startJiLiAd("user-1");
        assertEquals("广告拉取异常", latestToast());

        // Cleared so the next wait sees a new show rather than the earlier "2.0".
        result[1] = null;
        util.startJiLiAd("user-1");
        waitFor(() -> "2.0".equals(result[1]), 2000);
    }

    @Test
    public void bannerWithoutFillHidesItsContainer() throws Exception {
        ViewGroup flBanner = startMain(false).findViewById(R.id.flBanner);
        new ToponAdUtil().startBanner(flBanner);
        waitFor(() -> flBanner.getVisibility() == View.GONE, 2000);
    }

    @Test
    public void closedBannerHidesAndTheGameScreenReloadsItSixSecondsLater() throws Exception {
        StandInNetwork.setFill(1.0);
        ViewGroup flBanner = startMain(false).findViewById(R.id.flBanner);
        new ToponAdUtil().startBanner(flBanner);
        // The container's first child is the banner view, and its one child is the ad placed by
        // loadAd, which closes the banner when tapped.
        waitFor(() -> ((ViewGroup) flBanner.getChildAt(0)).getChildCount() == 1, 2000);

        ((ViewGroup) flBanner.getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> flBanner.getVisibility() == View.GONE, 2000);
        // Kept so the reload check can require a new banner view, not the closed one.
        View closed = flBanner.getChildAt(0);

        // Eight seconds cover the six-second delay plus slack before a new banner view must be
        // visible.
        waitFor(() -> flBanner.getVisibility() == View.VISIBLE && flBanner.getChildAt(0) != closed, 8000);
        waitFor(() -> ((ViewGroup) flBanner.getChildAt(0)).getChildCount() == 1, 2000);
    }

    @Test
    public void interstitialIsShownWhenFilled() throws Exception {
        startMain(false);
        // Cleared so the wait cannot match the consent dialog that startMain(false) leaves
        // showing.
        ShadowDialog.reset();
        StandInNetwork.setFill(1.0);
        new ToponAdUtil().startChaPingAd();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
    }

    @Test
    public void nativeAdIsShownInTheDialogAndWhitened() throws Exception {
        MainActivity activity = startMain(false);
        StandInNetwork.setFill(1.0);
        DialogTipXinxiTime dialog = new DialogTipXinxiTime(activity);
        dialog.show();
        ATNativeAdView adView = dialog.findViewById(R.id.adViewNative);
        // A set background is the sign that the native ad has been rendered.
        waitFor(() -> adView.getBackground() != null, 2000);

        assertEquals(1, adView.getChildCount());
        assertEquals(Color.WHITE, ((ColorDrawable) adView.getBackground()).getColor());
        assertTrue(SPUtils.getInstance().getLong("xinxiTime") > 0);
    }

    @Test
    public void nativeAdWithoutFillToastsTheNetworksDescription() throws Exception {
        MainActivity activity = startMain(false);
        new DialogTipXinxiTime(activity).show();
        waitFor(() -> latestToast() != null, 2000);
        // The toast starts with the description of StandInNetwork's no-fill error; the toast is
        // also the message shown if the check fails.
        assertTrue(latestToast(), latestToast().startsWith("No fill"));
    }
}
