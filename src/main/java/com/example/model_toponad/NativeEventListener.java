/*
 * Handles event callbacks of the native ad rendered by ToponAdUtil.showNativeAd, logging
 * impressions, clicks and video progress under ToponAdUtil.TAG. On each impression it also paints
 * the utility's ad view white.
 */
package com.example.model_toponad;

import android.graphics.Color;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

class NativeEventListener implements ATNativeEventListener {
    final ToponAdUtil adUtil;

    NativeEventListener(ToponAdUtil toponAdUtil) {
        this.adUtil = toponAdUtil;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
        // mATNativeAdView is set by showXinXi; the null check skips the colouring when the utility
        // holds no view.
        if (adUtil.mATNativeAdView != null) {
            adUtil.mATNativeAdView.setBackgroundColor(Color.WHITE);
        }
        Log.i(ToponAdUtil.TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
        Log.i(ToponAdUtil.TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        Log.i(ToponAdUtil.TAG, "native ad onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        Log.i(ToponAdUtil.TAG, "native ad onAdVideoEnd");
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
        Log.i(ToponAdUtil.TAG, "native ad onAdVideoProgress:" + progress);
    }
}
