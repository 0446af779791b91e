/*
 * Shows the bundled page index.html in an AgentWeb WebView inside flRoot and runs ads around it.
 * onCreate registers with the default EventBus and hands PrivacyInit a callback. When that
 * callback runs, it starts the ad SDK, opens SplashActivity, and six seconds later shows an
 * interstitial plus a banner in flBanner. A BannerChangeEvent reloads the banner after the same
 * delay. onDestroy unregisters from EventBus and tears down the WebView.
 */
package top.lorrenia.justwengame;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.model_toponad.ToponAdUtil;
import com.example.model_toponad.ToponInit;
import com.example.model_toponad.event.BannerChangeEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.privacy.PrivacyInit;

public class MainActivity extends AppCompatActivity {

    public ImmersionBar mImmersionBar;
    public static AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        // Registering here is what lets onEvent receive BannerChangeEvent; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        PrivacyInit privacyInit = new PrivacyInit();
        // SDK init, the splash screen and the delayed ads all wait on this callback, so none of
        // them start unless PrivacyInit invokes it.
        privacyInit.init(() -> {
            ToponInit initTopon = new ToponInit();
            initTopon.init(getApplication());
            startActivity(new Intent(this, SplashActivity.class));
            // Show the interstitial and banner ads after a short delay
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    // The six-second wait runs on an IO pool thread, so the UI thread is not
                    // blocked.
                    Thread.sleep(6000);
                    return null;
                }

                @Override
                public void onSuccess(Object o) {
                    // The view lookup and ad display are moved back onto the main thread.
                    runOnUiThread(() -> {
                        new ToponAdUtil().startChaPingAd();
                        // The banner container is looked up only after the delay, by which point
                        // the layout from setContentView is normally in place.
                        new ToponAdUtil().startBanner(findViewById(R.id.flBanner));
                    });
                }
            });

        });

        // This must come before the findViewById(R.id.flRoot) call that gives AgentWeb its parent.
        setContentView(R.layout.activity_main);

        AbsAgentWebSettings absAgentWebSettings = new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb aw) {
            }


            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                // The library defaults from super are kept, and only the flags below are
                // overridden.
                IAgentWebSettings abs = super.toSetting(webView);
                WebSettings webSettings = abs.getWebSettings();
                // Pages loaded from file URLs may read other file URLs but not other origins.
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
                webSettings.setDomStorageEnabled(true);
                System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                String dbpath = MainActivity.this.getFilesDir().getAbsolutePath() + "/1234xxxx";
                System.out.println(dbpath);
                System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                return abs;
            }
        };

        // STRICT_CHECK and interceptUnkownUrl are AgentWeb's own options; go starts loading the
        // asset page into flRoot at full width and height.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.flRoot), new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .setAgentWebWebSettings(absAgentWebSettings)
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/index.html");

        // Script on the page reaches AndroidInterface through the global name android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb));
        if (SPUtils.getInstance().getString("yinshi", "").equals("1")) {
        }
    }

    /**
     * With greenrobot's default thread mode, this runs on the posting thread. Each event schedules
     * its own delayed reload, so two events within six seconds start the banner twice.
     */
    @Subscribe
    public void onEvent(BannerChangeEvent event) {
        LogUtils.e("---------------");
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                Thread.sleep(6000);
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                runOnUiThread(() -> {
                    new ToponAdUtil().startBanner(findViewById(R.id.flBanner));
                });
            }
        });
    }

    /**
     * The ImmersionBar options take effect only when init() is called.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .autoStatusBarDarkModeEnable(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, events posted to the bus no longer reach this destroyed activity.
        EventBus.getDefault().unregister(this);
        // the page goes with this activity, so the static field holds neither after it
        mAgentWeb.getWebLifeCycle().onDestroy();
        mAgentWeb = null;
        System.out.println("-=-=-=-=-=-=-=-=-=-=-=1-=-=-=-=");
    }
}
