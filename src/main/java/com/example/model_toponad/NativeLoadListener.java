/*
 * Reacts to the result of the native ad request started in ToponAdUtil.showXinXi. On success it
 * records the load time and renders the ad; on failure it logs the full error and toasts its
 * description.
 */
package com.example.model_toponad;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;

class NativeLoadListener implements ATNativeNetworkListener {
    final ToponAdUtil adUtil;

    NativeLoadListener(ToponAdUtil toponAdUtil) {
        this.adUtil = toponAdUtil;
    }

    @Override
    public void onNativeAdLoaded() {
        // Stores the load moment as epoch milliseconds under the key xinxiTime in the default
        // SPUtils store.
        SPUtils.getInstance().put("xinxiTime", new Date().getTime());
        Log.i(ToponAdUtil.TAG, "onNativeAdLoaded");
        System.out.println("-------sqs");
        // Rendering is only safe from here, because showNativeAd takes the ad that this request
        // has just loaded.
        adUtil.showNativeAd();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.i(ToponAdUtil.TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
        ToastUtils.showShort(adError.getDesc());
        System.out.println("-------sws");
    }
}
