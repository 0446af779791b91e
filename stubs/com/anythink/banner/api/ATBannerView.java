// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInNetwork;

/** A banner: loaded and shown in this view; a tap on its close mark closes it. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInNetwork.request(placementId, ecpm -> {
            ATAdInfo info = new ATAdInfo(ecpm);
            TextView ad = StandInNetwork.placeholder(getContext(), "横幅广告  ✕", 0xFF37474F);
            ad.setOnClickListener(v -> {
                removeAllViews();
                listener.onBannerClose(info);
            });
            addView(ad);
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        }, error -> listener.onBannerFailed(error));
    }
}
