/*
 * Connects the game page's JavaScript to rewarded ads. showAdX and showAd are exposed through
 * @JavascriptInterface, and each returns a fixed loading string at once while the ad runs
 * asynchronously through ToponAdUtil. showAdX calls startJiLiAd directly and only reports the
 * outcome in a DialogTipXinxiTime. showAd first shows DialogStartRedpacket, whose onClick starts
 * the ad. On onShow, the ecpm is appended to a per-day SPUtils record, startChaPingAd is called,
 * and the page's sureAdd function receives the ecpm. DialogStartRedpacket counts that record and
 * DialogIncomeList lists it; it is keyed by today's yyyy-MM-dd string and holds comma-separated
 * ecpm:time entries.
 */
package top.lorrenia.justwengame;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.model_toponad.ToponAdUtil;
import com.just.agentweb.AgentWeb;

import java.util.Date;

public class AndroidInterface {

    /**
     * The AgentWeb argument is not kept; page callbacks go through MainActivity.mAgentWeb instead.
     */
    public AndroidInterface(AgentWeb agent) {

    }
    private static JSONArray mObjects;
    @JavascriptInterface
    public String showAdX() {
        System.out.println("-=-=-=-=-=-=-=-=2-=-=-=-=-=-=-=");

        Toast.makeText(ActivityUtils.getTopActivity(),"开始加载广告...请勿跳过...避免领取失败",Toast.LENGTH_SHORT).show();
        // The empty doInBackground makes this a hop to the main thread, because ThreadUtils
        // delivers onSuccess there, and the ad is started from onSuccess.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                return null;
            }
            @Override
            public void onSuccess(Object result) {

                // startJiLiAd is keyed by the device id from DeviceUtils, so every ad on this
                // device uses the same id.
                new ToponAdUtil().jiliCallBack(new ToponAdUtil.JiLiListener() {
                    @Override
                    public void onError(String err) {
                        System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");


                        // The same empty-task hop, so the dialog is built on the main thread
                        // whatever thread onError arrives on.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                // Shows err as HTML text; the dialog stays open until the user
                                // closes it after its five-second countdown.
                                new DialogTipXinxiTime(ActivityUtils.getTopActivity()).bindErr(err,5000,false).show();
                            }

                            @Override
                            public Object doInBackground() throws Throwable {
                                return null;
                            }
                        });

                    }
                    @Override
                    public void onShow(String transId, String ecpm) {
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                                new DialogTipXinxiTime(ActivityUtils.getTopActivity()).bindErr("观看完毕，奖励已领取",5000,false).show();
                            }

                        @Override
                        public Object doInBackground() throws Throwable {
                            return null;
                        }
                    });
                    }
                }).startJiLiAd(DeviceUtils.getUniqueDeviceId());
            }
        });

        // Returned to the JavaScript caller immediately, before any ad result exists.
        return "广告加载中...";
    }

    @JavascriptInterface
    public String showAd() {
        // Computed once per call and captured by the listener below, so the record key is the date
        // when showAd ran, not when the ad finished.
        String today =DateUtil.format(new Date(), "yyyy-MM-dd");
        System.out.println("-=-=-=-=-=-=-=-=2-=-=-=-=-=-=-=");

        // JavascriptInterface methods are called off the UI thread, so the dialog is created on
        // the top activity's UI thread.
        ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogStartRedpacket dialogStartRedpacket = new DialogStartRedpacket(ActivityUtils.getTopActivity());
                dialogStartRedpacket.setCallBack(new DialogStartRedpacket.ClickCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onClick() {
                        Toast.makeText(ActivityUtils.getTopActivity(),"开始加载广告...",Toast.LENGTH_SHORT).show();

                        // Runs after DialogStartRedpacket has already dismissed itself.
                        new ToponAdUtil().jiliCallBack(new ToponAdUtil.JiLiListener() {
                            @Override
                            public void onError(String err) {
                                System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");

                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        new DialogTipXinxiTime(ActivityUtils.getTopActivity()).bindErr("暂无广告",5000,false).show();
                                    }

                                    @Override
                                    public Object doInBackground() throws Throwable {
                                        return null;
                                    }
                                });
                                // A failed load is reported twice, by this toast and by the dialog
                                // posted above.
                                Toast.makeText(ActivityUtils.getTopActivity(),"暂无广告",Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onShow(String transId, String ecpm) {
                                Toast.makeText(ActivityUtils.getTopActivity(),"恭喜你，成功领取奖励！",Toast.LENGTH_SHORT).show();

                                // Appends to today's record: an empty value starts it, and
                                // otherwise a comma joins the new entry. For example, "3:t1" plus
                                // ecpm 4 at time t2 becomes "3:t1,4:t2".
                                String s = SPUtils.getInstance().getString(today, "");
                                String entry = ecpm + ":" + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
                                if (!StrUtil.isBlank(s))
                                    s += "," + entry;
                                else
                                    s = entry;
                                // Written before the page is told, so a later DialogStartRedpacket
                                // count or DialogIncomeList list already includes this reward.
                                SPUtils.getInstance().put(today, s);
                                new ToponAdUtil().startChaPingAd();
                                // Hands the ecpm string to the page's sureAdd function, while the
                                // game screen still has its page.
                                if (MainActivity.mAgentWeb != null)
                                    MainActivity.mAgentWeb.getJsAccessEntrace().quickCallJs("sureAdd",  ecpm);
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        new DialogTipXinxiTime(ActivityUtils.getTopActivity()).bindErr("观看完毕，奖励已领取",5000,false).show();
                                    }

                                    @Override
                                    public Object doInBackground() throws Throwable {
                                        return null;
                                    }
                                });
                            }
                        }).startJiLiAd(DeviceUtils.getUniqueDeviceId());

                    }
                }).show();

            }
        });


        return "广告加载中...";
    }
}
