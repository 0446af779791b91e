/*
 * Forwards a splash dismissal to the caller's onClose with no delay; doInBackground does nothing,
 * so onSuccess follows as soon as the task runs.
 */
package com.example.model_toponad;

import com.blankj.utilcode.util.ThreadUtils;

class SplashDismissTask extends ThreadUtils.SimpleTask<Object> {
    final SplashAdListener adListener;

    SplashDismissTask(SplashAdListener splashAdListener) {
        this.adListener = splashAdListener;
    }

    @Override
    public void onSuccess(Object result) {
        adListener.splashListener.onClose();
    }

    @Override
    public Object doInBackground() throws Throwable {
        return null;
    }
}
