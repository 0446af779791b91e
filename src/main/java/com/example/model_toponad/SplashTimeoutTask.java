/*
 * Built like SplashFailTask but started by the load timeout: doInBackground holds an IO thread for
 * a second, then onSuccess calls the caller's onClose.
 */
package com.example.model_toponad;

import com.blankj.utilcode.util.ThreadUtils;

class SplashTimeoutTask extends ThreadUtils.SimpleTask<Object> {
    final SplashAdListener adListener;

    SplashTimeoutTask(SplashAdListener splashAdListener) {
        this.adListener = splashAdListener;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // onClose runs one second after the load timeout.
        Thread.sleep(1000);
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        adListener.splashListener.onClose();
    }
}
