/*
 * Shows a splash ad inside fRoot and finishes the activity when ToponAdUtil signals completion.
 */
package top.lorrenia.justwengame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.model_toponad.ToponAdUtil;

public class SplashActivity extends Activity {
    private FrameLayout mFRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mFRoot = findViewById(R.id.fRoot);

        // post defers the ad until the container is attached and laid out.
        mFRoot.post(() -> {
            new ToponAdUtil().startSplash(mFRoot, () -> {
                SplashActivity.this.finish();
            });
        });
    }
}
