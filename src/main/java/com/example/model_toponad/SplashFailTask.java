/*
 * Closes the splash screen after a no-ad error. Its IO-pool sleep delays onClose, which onSuccess
 * calls on the listener held by SplashAdListener.
 */
package com.example.model_toponad;

import com.blankj.utilcode.util.ThreadUtils;

class SplashFailTask extends ThreadUtils.SimpleTask<Object> {
    final SplashAdListener adListener;

    SplashFailTask(SplashAdListener splashAdListener) {
        this.adListener = splashAdListener;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // onClose runs one second after the no-ad error.
        Thread.sleep(1000);
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        adListener.splashListener.onClose();
    }
}
