// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandInNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * A reward video: load() asks the network, show() plays the loaded ad through start, reward, end
 * and close.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private ATRewardVideoListener listener;
    private Double loadedEcpm;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.putAll(extra);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInNetwork.request(placementId, ecpm -> {
            loadedEcpm = ecpm;
            listener.onRewardedVideoAdLoaded();
        }, error -> listener.onRewardedVideoAdFailed(error));
    }

    public boolean isAdReady() {
        return loadedEcpm != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(isAdReady());
    }

    /**
     * This stub shows nothing: start, reward, end and close fire back to back on a later turn,
     * where the SDK first plays a full-screen video.
     */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(loadedEcpm);
        loadedEcpm = null;
        StandInNetwork.later(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
