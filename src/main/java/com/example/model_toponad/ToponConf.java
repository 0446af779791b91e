/*
 * Static holder for the TopOn app id, app key and placement ids, read from the default SPUtils
 * store when the class loads. It also holds the rewarded ad that all ToponAdUtil instances share.
 * ToponInit overwrites the strings, filling in fallbacks for missing keys.
 */
package com.example.model_toponad;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.blankj.utilcode.util.SPUtils;

public class ToponConf {
    public static ATRewardVideoAd mRewardVideoAd;

    public static String toponAppId = SPUtils.getInstance().getString("toponAppId");
    public static String toponAppKey = SPUtils.getInstance().getString("toponAppKey");
    public static String toponJiLi = SPUtils.getInstance().getString("toponJiLi");
    public static String toponChaPing = SPUtils.getInstance().getString("toponChaPing");
    public static String toponBanner = SPUtils.getInstance().getString("toponBanner");
    public static String toponKaiPing = SPUtils.getInstance().getString("toponKaiPing");
    public static String toponXinxiLiu = SPUtils.getInstance().getString("toponXinxiLiu");


}
