// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.core.api;

public class ATNetworkConfig {
}
