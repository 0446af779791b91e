// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.core.api;

import java.util.UUID;

/** One shown ad: a new show id and the ecpm it was served at. */
public class ATAdInfo {
    private final String showId = UUID.randomUUID().toString();
    private final double ecpm;

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + showId + ", ecpm=" + ecpm + "}";
    }
}
