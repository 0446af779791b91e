/*
 * Ties banner SDK callbacks to the container passed to startBanner. Failure and close post
 * runnables to that container to hide it, and close also announces a BannerChangeEvent. Loads are
 * logged; clicks, shows and refreshes are ignored.
 */
package com.example.model_toponad;

import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.blankj.utilcode.util.LogUtils;

class ToponBannerListener implements ATBannerListener {
    final ToponAdUtil adUtil;
    final ViewGroup viewGroup;

    ToponBannerListener(ToponAdUtil toponAdUtil, ViewGroup viewGroup) {
        this.adUtil = toponAdUtil;
        this.viewGroup = viewGroup;
    }

    @Override
    public void onBannerLoaded() {
        LogUtils.e("onBannerLoaded");
    }

    @Override
    public void onBannerFailed(AdError adError) {
        LogUtils.e("onBannerLoaded" + adError.getFullErrorInfo());
        // Posting through the view moves the visibility change onto its UI thread, whichever
        // thread the SDK calls from.
        viewGroup.post(new BannerFailRunnable(this));
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        viewGroup.post(new BannerCloseRunnable(this));
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
    }
}
