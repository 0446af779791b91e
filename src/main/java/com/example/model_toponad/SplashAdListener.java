/*
 * Drives one splash load started by ToponAdUtil.startSplash: it shows the ad in the given
 * container when it loads in time. The no-ad, dismiss and timeout cases are handed to the caller's
 * ToponSplashListener. Each of these runs a ThreadUtils task on the IO pool whose onSuccess,
 * delivered by ThreadUtils on the main thread by default, calls onClose. The no-ad and timeout
 * tasks sleep one second first, and the dismiss task does not.
 */
package com.example.model_toponad;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;

class SplashAdListener implements ATSplashAdListener {
    final ToponAdUtil adUtil;
    final Activity activity;
    final ViewGroup container;
    /**
     * Package-visible because the splash tasks call onClose on it; it may be null.
     */
    final ToponAdUtil.ToponSplashListener splashListener;

    SplashAdListener(ToponAdUtil toponAdUtil, Activity activity, ViewGroup viewGroup, ToponAdUtil.ToponSplashListener toponSplashListener) {
        this.adUtil = toponAdUtil;
        this.activity = activity;
        this.container = viewGroup;
        this.splashListener = toponSplashListener;
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // An ad that arrives after the load time-out is not shown: onAdLoadTimeout has already
        // closed the screen. adUtil.mSplashAd must be assigned before the load starts.
        if (!isTimeout) {
            adUtil.mSplashAd.show(activity, container);
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        LogUtils.e("+++++++++++++1" + adError.getFullErrorInfo());
        // startSplash may be given a null listener, so each ending callback checks it and then
        // schedules no task at all.
        if (splashListener != null) {
            SplashFailTask failTask = new SplashFailTask(this);
            // The task's sleep runs on an IO thread, so the one-second delay never blocks the UI.
            ThreadUtils.executeByIo(failTask);
        }
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
        if (splashListener != null) {
            SplashDismissTask dismissTask = new SplashDismissTask(this);
            ThreadUtils.executeByIo(dismissTask);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        LogUtils.e("+++++++++++++");
        if (splashListener != null) {
            SplashTimeoutTask timeoutTask = new SplashTimeoutTask(this);
            ThreadUtils.executeByIo(timeoutTask);
        }
    }
}
