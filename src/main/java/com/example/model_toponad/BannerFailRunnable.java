/*
 * Hides the banner container after a failed load; it is posted to that container, so it runs on
 * its UI thread.
 */
package com.example.model_toponad;

import android.view.View;

class BannerFailRunnable implements Runnable {
    final ToponBannerListener bannerListener;

    BannerFailRunnable(ToponBannerListener toponBannerListener) {
        this.bannerListener = toponBannerListener;
    }

    @Override
    public void run() {
        bannerListener.viewGroup.setVisibility(View.GONE);
    }
}
