// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    static final Map<String, Object> customMap = new HashMap<>();

    public static void init(Context context, String appId, String appKey, ATNetworkConfig config, ATSDKInitListener listener) {
        StandInNetwork.later(listener::onSuccess);
    }

    /** The stand-in writes no network log either way. */
    public static void setNetworkLogDebug(boolean debug) {
    }

    /** Kept for every later ad request, as the SDK does. */
    public static void initCustomMap(Map<String, Object> custom) {
        customMap.putAll(custom);
    }
}
