// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String errorCode);
}
