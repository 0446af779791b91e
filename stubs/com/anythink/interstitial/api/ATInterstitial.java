// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInNetwork;

/** An interstitial: shown as a dialog over the activity, closed by a tap on it. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private Double loadedEcpm;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInNetwork.request(placementId, ecpm -> {
            loadedEcpm = ecpm;
            listener.onInterstitialAdLoaded();
        }, error -> listener.onInterstitialAdLoadFail(error));
    }

    public boolean isAdReady() {
        return loadedEcpm != null;
    }

    /**
     * This stub shows a plain dialog over the activity and reports the show at once, where the SDK
     * presents its own full-screen ad.
     */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(loadedEcpm);
        loadedEcpm = null;
        Dialog dialog = new Dialog(activity);
        TextView ad = StandInNetwork.placeholder(activity, "插屏广告", 0xFF283593);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onInterstitialAdClose(info));
        dialog.show();
        listener.onInterstitialAdShow(info);
    }
}
