/*
 * Receives callbacks for the interstitial created in ToponAdUtil.startChaPingAd and shows it over
 * the top activity as soon as it finishes loading. Load errors and video errors are only logged
 * under ToponAdUtil.TAG; clicks, shows, closes and video start and end are ignored.
 */
package com.example.model_toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.ActivityUtils;

class InterstitialListener implements ATInterstitialListener {
    final ToponAdUtil adUtil;

    InterstitialListener(ToponAdUtil toponAdUtil) {
        this.adUtil = toponAdUtil;
    }

    @Override
    public void onInterstitialAdLoaded() {
        // The ad is read through adUtil.mInterstitialAd, so this shows whichever interstitial the
        // utility holds, and only once the SDK reports it ready.
        if (adUtil.mInterstitialAd.isAdReady()) {
            adUtil.mInterstitialAd.show(ActivityUtils.getTopActivity());
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError errorCode) {
        Log.e(ToponAdUtil.TAG, "onInterstitialAdLoadFail:" + errorCode.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {

    }

    @Override
    public void onInterstitialAdVideoError(AdError errorCode) {
        Log.e(ToponAdUtil.TAG, "onInterstitialAdVideoError:" + errorCode.getFullErrorInfo());
    }
}
