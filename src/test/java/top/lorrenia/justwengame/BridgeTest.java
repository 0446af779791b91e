/*
 * Opens the game screen's WebView, takes the object registered there as "android" and calls its
 * methods directly, as the page would, then follows the dialogs they open. Rewards are stored
 * under today's date as comma-separated "ecpm:time" entries, which tests seed before opening the
 * page and read back afterwards. Each countdown dialog is checked the same way: a tap before the
 * countdown ends must only toast, and waitForCountdown waits until the close mark appears.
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
import android.webkit.WebView;
import android.widget.TextView;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.IoUtil;

import com.anythink.core.api.StandInNetwork;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/** The game page, its "android" bridge and the dialogs behind it. */
public class BridgeTest extends AppTest {
    /**
     * The settings key for the day's records, in the same format as the date inside each entry's
     * time.
     */
    private final String today = DateUtil.format(new Date(), "yyyy-MM-dd");
    private WebView webView;

    /**
     * startMain(false) leaves the consent dialog showing; dismissing it without either button
     * leaves "yinshi" unset. The WebView is read as flRoot's first child.
     */
    private AndroidInterface openPage() {
        MainActivity activity = startMain(false);
        ShadowDialog.getLatestDialog().dismiss();
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.flRoot)).getChildAt(0);
        return (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Waits up to three seconds until the latest dialog is of the given class and showing, so an
     * earlier dialog of another kind never matches.
     */
    private static Dialog waitForDialog(Class<?> type) throws InterruptedException {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 3000);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A visible ivClose marks the end of the dialog's countdown; eight seconds leaves room for its
     * timer.
     */
    private static void waitForCountdown(Dialog dialog) throws InterruptedException {
        waitFor(() -> dialog.findViewById(R.id.ivClose).getVisibility() == View.VISIBLE, 8000);
    }

    @Test
    public void gamePageIsLoadedWithTheBridge() throws Exception {
        openPage();
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        String page = IoUtil.read(webView.getContext().getAssets().open("index.html"), StandardCharsets.UTF_8);
        // The page must call both bridge methods and define sureAdd(ecpm), the function the app
        // evaluates after a reward.
        assertTrue(page.contains("android.showAd()") && page.contains("android.showAdX()") && page.contains("function sureAdd(ecpm)"));

        // Removed from controllers so that the @After step does not destroy this activity a second
        // time.
        controllers.remove(0).pause().stop().destroy();
        assertNull(MainActivity.mAgentWeb);
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void redPacketGetsTheRewardOnlyAfterTheCountdown() throws Exception {
        // One seeded entry for today makes the button text report one reward.
        SPUtils.getInstance().put(today, "1.5:" + today + " 08:00:00");
        AndroidInterface bridge = openPage();
        StandInNetwork.setFill(12.5);
        // showAd returns its loading text at once, and the dialog opens later.
        assertEquals("广告加载中...", bridge.showAd());
        Dialog redPacket = waitForDialog(DialogStartRedpacket.class);
        assertEquals("今日已领取1次，查看观看记录", text(redPacket, R.id.tvBtnLook));

        redPacket.findViewById(R.id.ivBtnGet).performClick();
        assertEquals("倒计时未结束", latestToast());
        assertTrue(redPacket.isShowing());

        waitForCountdown(redPacket);
        redPacket.findViewById(R.id.ivBtnGet).performClick();
        assertFalse(redPacket.isShowing());
        Dialog tip = waitForDialog(DialogTipXinxiTime.class);

        assertEquals("观看完毕，奖励已领取", text(tip, R.id.tvBindText));
        assertTrue(ShadowToast.showedToast("恭喜你，成功领取奖励！"));
        // The seeded entry plus the new one, whose time is today's date with the current time.
        String[] entries = SPUtils.getInstance().getString(today).split(",");
        assertEquals(2, entries.length);
        assertTrue(entries[1], entries[1].matches("12\\.5:" + today + " \\d\\d:\\d\\d:\\d\\d"));
        // The reward's ecpm is handed to the page as a quoted string.
        assertEquals("sureAdd('12.5')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void redPacketWithoutAdSaysSo() throws Exception {
        AndroidInterface bridge = openPage();
        bridge.showAd();
        Dialog redPacket = waitForDialog(DialogStartRedpacket.class);
        // With no records, the button shows the plain look_records text instead of a count.
        assertEquals(redPacket.getContext().getString(R.string.look_records), text(redPacket, R.id.tvBtnLook));
        waitForCountdown(redPacket);
        redPacket.findViewById(R.id.ivBtnGet).performClick();

        Dialog tip = waitForDialog(DialogTipXinxiTime.class);
        assertEquals("暂无广告", text(tip, R.id.tvBindText));
        assertTrue(ShadowToast.showedToast("暂无广告"));
        // getString returns its empty default, so no entry was stored for the day.
        assertEquals("", SPUtils.getInstance().getString(today));
    }

    @Test
    public void quickRewardShowsTheTipOrTheError() throws Exception {
        AndroidInterface bridge = openPage();
        assertEquals("广告加载中...", bridge.showAdX());
        assertEquals("开始加载广告...请勿跳过...避免领取失败", latestToast());
        assertEquals("暂无匹配的广告", text(waitForDialog(DialogTipXinxiTime.class), R.id.tvBindText));

        // Cleared so the second wait cannot match the tip from the first call.
        ShadowDialog.reset();
        StandInNetwork.setFill(3.0);
        bridge.showAdX();
        assertEquals("观看完毕，奖励已领取", text(waitForDialog(DialogTipXinxiTime.class), R.id.tvBindText));
    }

    @Test
    public void todaysRecordsListEachEntryRounded() throws Exception {
        // Two entries: 1.235 is expected to show rounded as "1.24" and 12.5 as "12.50".
        SPUtils.getInstance().put(today, "1.235:" + today + " 09:00:00,12.5:" + today + " 10:30:00");
        AndroidInterface bridge = openPage();
        bridge.showAd();
        Dialog redPacket = waitForDialog(DialogStartRedpacket.class);
        assertEquals("今日已领取2次，查看观看记录", text(redPacket, R.id.tvBtnLook));
        redPacket.findViewById(R.id.tvBtnLook).performClick();
        Dialog records = waitForDialog(DialogIncomeList.class);
        // Opening the records dismisses the red packet dialog.
        assertFalse(redPacket.isShowing());

        ViewGroup rows = records.findViewById(R.id.rvIncome);
        // The rows are filled after the dialog shows, so the test waits for both.
        waitFor(() -> rows.getChildCount() == 2, 2000);
        View second = rows.getChildAt(1);
        assertEquals("ID:" + DeviceUtils.getUniqueDeviceId(), ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());
        // The time text is everything after the first colon of the entry, its own colons included.
        assertEquals(today + " 10:30:00", ((TextView) second.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("+12.50≈100金币", ((TextView) second.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals(records.getContext().getString(R.string.app_name), ((TextView) second.findViewById(R.id.tvTitle2)).getText().toString());
        assertEquals("+1.24≈100金币", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMoney)).getText().toString());

        // ivClosePre is the close target during the countdown and only toasts.
        records.findViewById(R.id.ivClosePre).performClick();
        assertEquals("倒计时未结束", latestToast());
        assertTrue(records.isShowing());
        waitForCountdown(records);
        records.findViewById(R.id.ivClose).performClick();
        assertFalse(records.isShowing());
    }

    @Test
    public void tipFiresItsListenerOnlyAfterTheCountdown() throws Exception {
        openPage();
        int[] fired = new int[1];
        DialogTipXinxiTime tip = new DialogTipXinxiTime(webView.getContext()).bindOnClick(() -> fired[0]++);
        // The bound text is shown with its tags removed.
        tip.bindErr("<b>提示</b>", 5000, false).show();
        assertEquals("提示", text(tip, R.id.tvBindText));

        // A tap before the countdown ends toasts and leaves the listener uncalled.
        tip.findViewById(R.id.tvBind).performClick();
        assertEquals("倒计时未结束", latestToast());
        assertEquals(0, fired[0]);
        waitForCountdown(tip);
        // After the countdown, ivClose runs the listener once and dismisses the dialog.
        tip.findViewById(R.id.ivClose).performClick();
        assertEquals(1, fired[0]);
        assertFalse(tip.isShowing());
    }

    @Test
    public void tipWithTimedErrorCountsDownAndClosesItself() throws Exception {
        openPage();
        // With true, the text gains a seconds-remaining suffix, 2 and then 1 for 2000 ms, after
        // which the dialog closes itself.
        DialogTipXinxiTime tip = new DialogTipXinxiTime(webView.getContext()).bindErr("稍后再试", 2000, true);
        tip.show();
        waitFor(() -> text(tip, R.id.tvBindText).equals("稍后再试请2秒后再试"), 2000);
        waitFor(() -> text(tip, R.id.tvBindText).equals("稍后再试请1秒后再试"), 2000);
        waitFor(() -> !tip.isShowing(), 2000);
    }
}
