// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves: see StandInNetwork.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
