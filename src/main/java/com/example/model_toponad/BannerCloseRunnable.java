/*
 * Hides the banner container when the banner closes, then posts a BannerChangeEvent on the default
 * EventBus so subscribers can react to the layout change.
 */
package com.example.model_toponad;

import android.view.View;

import com.example.model_toponad.event.BannerChangeEvent;

import org.greenrobot.eventbus.EventBus;

class BannerCloseRunnable implements Runnable {
    final ToponBannerListener bannerListener;

    BannerCloseRunnable(ToponBannerListener toponBannerListener) {
        this.bannerListener = toponBannerListener;
    }

    @Override
    public void run() {
        bannerListener.viewGroup.setVisibility(View.GONE);
        EventBus.getDefault().post(new BannerChangeEvent());
    }
}
