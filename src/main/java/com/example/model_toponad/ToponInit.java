/*
 * Initialises the TopOn SDK. It reloads the app credentials and placement ids from SPUtils into
 * ToponConf, using placeholder fallbacks for missing keys. It then turns off network debug logging
 * and starts the SDK with the resulting id and key. Run it before any ad request, since the loads
 * read these ToponConf values.
 */
package com.example.model_toponad;

import android.app.Application;

import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

public class ToponInit {
    public void init(Application application) {
        // Reading ToponConf here triggers its static initialiser if needed, so the logged id is
        // the value from class load, before the fallbacks below apply.
        LogUtils.e("toponAppId: " + ToponConf.toponAppId);
        ToponConf.toponAppId = SPUtils.getInstance().getString("toponAppId", "YOUR_TOPON_APP_ID");
        ToponConf.toponAppKey = SPUtils.getInstance().getString("toponAppKey", "YOUR_TOPON_APP_KEY");
        ToponConf.toponJiLi = SPUtils.getInstance().getString("toponJiLi", "YOUR_REWARD_PLACEMENT_ID");
        ToponConf.toponChaPing = SPUtils.getInstance().getString("toponChaPing", "YOUR_INTERSTITIAL_PLACEMENT_ID");
        ToponConf.toponBanner = SPUtils.getInstance().getString("toponBanner", "YOUR_BANNER_PLACEMENT_ID");
        ToponConf.toponKaiPing = SPUtils.getInstance().getString("toponKaiPing", "YOUR_SPLASH_PLACEMENT_ID");
        ToponConf.toponXinxiLiu = SPUtils.getInstance().getString("toponXinxiLiu", "YOUR_NATIVE_PLACEMENT_ID");

        // 关闭Log信息
        ATSDK.setNetworkLogDebug(false);

        //TopOn的初始化
        ATSDK.init(application, ToponConf.toponAppId, ToponConf.toponAppKey, new ATNetworkConfig(), new ATSDKInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String errorCode) {

            }
        });
    }
}
