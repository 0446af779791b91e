// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInNetwork;

/** A loaded native ad: rendered into an ATNativeAdView, then reported as impressed. */
public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener listener;

    NativeAd(double ecpm) {
        info = new ATAdInfo(ecpm);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** Shows selfRenderView in the container, or the network's own layout when it is null. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(selfRenderView != null ? selfRenderView : StandInNetwork.placeholder(view.getContext(), "信息流广告", 0xFF00695C));
        StandInNetwork.later(() -> listener.onAdImpressed(view, info));
    }
}
