// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.StandInNetwork;

/** Requests native ads for one placement; a loaded ad is taken with getNativeAd. */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        StandInNetwork.request(placementId, ecpm -> {
            loaded = new NativeAd(ecpm);
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    /** The loaded ad, once: null when none is waiting. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
