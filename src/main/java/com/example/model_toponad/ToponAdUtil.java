/*
 * Starts TopOn banner, splash, interstitial, rewarded video and native ads with the placement ids
 * in ToponConf, and wires each one to this package's listener classes. Those listeners read
 * package fields such as mSplashAd, mInterstitialAd and mATNativeAdView, so the fields are set
 * before each load begins. Rewarded video uses the static ToponConf.mRewardVideoAd, which all
 * instances share. jiliIsLoad marks a loaded ad that has not yet been shown. mShowId and mEcpm
 * carry the reward from onReward to onRewardedVideoAdClosed, which reports it through
 * JiLiListener.
 */
package com.example.model_toponad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

public class ToponAdUtil {
    public static String TAG = "com.example.model_toponad.ToponAdUtil";

    ATSplashAd mSplashAd;
    ATInterstitial mInterstitialAd;
    /**
     * Target of native rendering, set by showXinXi before the request; NativeEventListener colours
     * it on impression.
     */
    ATNativeAdView mATNativeAdView;
    View mSelfRenderView;
    NativeAd mNativeAd;
    private ATNative mAtNative;
    /**
     * True only between a successful rewarded load and the next show or load; startJiLiAd shows
     * the ad only while it is true.
     */
    public boolean jiliIsLoad = false;
    AdLinstener mAdLinstener;
    JiLiListener mJiLiListener;
    /**
     * Show id from the latest onReward; if it is non-blank at close, the reward was earned.
     */
    private String mShowId;
    /**
     * eCPM of the rewarded impression, sent to onShow as a string next to mShowId.
     */
    private double mEcpm;

    public interface ToponSplashListener {
        void onClose();
    }

    public interface AdLinstener {
        void onLoad();
    }

    /**
     * Registers a callback that fires on every successful rewarded load; it returns this so calls
     * can be chained.
     */
    public ToponAdUtil onListener(AdLinstener adLinstener) {
        mAdLinstener = adLinstener;
        return this;
    }

    /**
     * Replaces the container's children with a new banner view at full width and wrapped height,
     * makes the container visible, then loads. ToponBannerListener hides the container again on
     * failure or close.
     */
    public void startBanner(ViewGroup mBannerView) {
        ATBannerView bannerView = new ATBannerView(mBannerView.getContext());
        bannerView.setPlacementId(ToponConf.toponBanner);
        bannerView.setBannerAdListener(new ToponBannerListener(this, mBannerView));
        mBannerView.removeAllViews();
        mBannerView.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBannerView.setVisibility(View.VISIBLE);
        bannerView.loadAd();
    }

    public void startSplash(ViewGroup splashContainer, ToponSplashListener listener) {
        // The container's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) splashContainer.getContext();
        mSplashAd = new ATSplashAd(activity, ToponConf.toponKaiPing, new SplashAdListener(this, activity, splashContainer, listener));
        mSplashAd.loadAd();
    }

    /**
     * Creates the shared rewarded ad on the top activity when none exists, then loads it. The user
     * id goes under three key spellings into both the SDK custom map and the ad's local extra.
     * With isAuto true, the load callback calls startJiLiAd, which shows the ad.
     */
    public void loadJiLiAd(String userId, boolean isAuto) {
        if (ToponConf.mRewardVideoAd == null) {
            ToponConf.mRewardVideoAd = new ATRewardVideoAd(ActivityUtils.getTopActivity(), ToponConf.toponJiLi);
        }

        HashMap<String, Object> custom = new HashMap<>();
        // 下面这些userId等字段 根据你自己的此时登录用户的userId 等真实参数传入
        custom.put("user_id", userId);
        custom.put("userid", userId);
        custom.put("userId", userId);
        ATSDK.initCustomMap(custom);
        ToponConf.mRewardVideoAd.setLocalExtra(custom);

        //load ad
        ToponConf.mRewardVideoAd.load();
        // Stays false until onRewardedVideoAdLoaded, so a startJiLiAd call during this load starts
        // another load instead of showing.
        jiliIsLoad = false;

        ToponConf.mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (mAdLinstener != null) {
                    mAdLinstener.onLoad();
                }
                jiliIsLoad = true;
                // jiliIsLoad was set just above, so startJiLiAd takes its show branch here.
                if (isAuto) {
                    startJiLiAd(userId);
                }
                LogUtils.e("--------------onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                LogUtils.e("--------------onRewardedVideoAdLoaded");
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                if (mJiLiListener != null) {
                    // Sends a failure with a fixed user-facing message; no ad will be shown for
                    // this load.
                    mJiLiListener.onError("暂无匹配的广告");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                if (mJiLiListener != null) {
                    // A show id recorded by onReward means the reward was granted; for example,
                    // ecpm 12.5 produces onShow(showId, "12.5"), because the double is turned into
                    // a string by concatenation.
                    if (StrUtil.isNotBlank(mShowId)) {
                        mJiLiListener.onShow(mShowId, mEcpm + "");
                    } else {
                        mJiLiListener.onError("广告关闭");
                        ToastUtils.showLong("广告关闭");
                    }
                }
                // the reward of this ad has been handled, a later ad needs its own
                mShowId = null;
            }

            @Override
            public void onReward(ATAdInfo entity) {
                System.out.println("----------------------------");
                System.out.println("----------------------------");
                System.out.println(JSONUtil.toJsonStr(entity));

                System.out.println("----------------------------");
                System.out.println("----------------------------");
                // Captured here and used only when the ad closes.
                mShowId = entity.getShowId();
                mEcpm = entity.getEcpm();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }
        });
    }

    public interface JiLiListener {
        void onShow(String rewardId, String cpm);

        void onError(String message);
    }

    /**
     * Shows the shared ad only if it is loaded and both isAdReady and checkAdStatus report it
     * ready. If it is not loaded, it loads with isAuto true so the ad appears as soon as the load
     * completes.
     */
    public void startJiLiAd(String userId) {

        if (ToponConf.mRewardVideoAd != null && jiliIsLoad) {
            if (ToponConf.mRewardVideoAd.isAdReady() && ToponConf.mRewardVideoAd.checkAdStatus().isReady()) {
                ToponConf.mRewardVideoAd.show(ActivityUtils.getTopActivity());
                // a shown ad is used up, so the next request loads a new one
                jiliIsLoad = false;
            } else {
                ToastUtils.showLong("广告拉取异常");
            }
        } else {
            // Ad hasn't been loaded, you need to load ad.
            loadJiLiAd(userId, true);
        }
    }


    /**
     * Creates a new interstitial on each call; InterstitialListener shows it as soon as it loads.
     */
    public void startChaPingAd() {
        mInterstitialAd = new ATInterstitial(ActivityUtils.getTopActivity(), ToponConf.toponChaPing);
        mInterstitialAd.setAdListener(new InterstitialListener(this));
        mInterstitialAd.load();
    }

    public ToponAdUtil jiliCallBack(JiLiListener jiLiListener) {
        mJiLiListener = jiLiListener;
        return this;
    }

    /**
     * Puts the id under USER_ID into the SDK custom map; loadJiLiAd later passes its own map with
     * different keys.
     */
    public ToponAdUtil setUserId(String userId) {
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("USER_ID", userId);
        ATSDK.initCustomMap(custom);
        return this;
    }

    /**
     * Stores the target view and then requests a native ad; NativeLoadListener calls showNativeAd
     * when the request succeeds.
     */
    public void showXinXi(Activity context, ATNativeAdView atNativeAdView) {
        mATNativeAdView = atNativeAdView;
        mAtNative = new ATNative(context, ToponConf.toponXinxiLiu, new NativeLoadListener(this));
        mAtNative.makeAdRequest();
    }

    /**
     * Runs only after a successful request started by showXinXi, since it reads mAtNative and
     * renders the loaded ad into mATNativeAdView.
     */
    public void showNativeAd() {
        mNativeAd = mAtNative.getNativeAd();
        mNativeAd.setNativeEventListener(new NativeEventListener(this));
        mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);
    }

}
