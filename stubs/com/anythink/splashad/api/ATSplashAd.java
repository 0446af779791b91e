// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInNetwork;

/** A splash ad: shown in the given container, then dismissed when its time is up. */
public class ATSplashAd {
    /** How long a shown splash ad stays before it is dismissed. */
    public static final long SHOW_MILLIS = 3000;

    private final String placementId;
    private final ATSplashAdListener listener;
    private Double loadedEcpm;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInNetwork.request(placementId, ecpm -> {
            loadedEcpm = ecpm;
            listener.onAdLoaded(false);
        }, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(loadedEcpm);
        loadedEcpm = null;
        container.addView(StandInNetwork.placeholder(activity, "开屏广告", 0xFFBF360C),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(info);
        StandInNetwork.later(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()), SHOW_MILLIS);
    }
}
