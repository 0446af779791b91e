package top.lorrenia.privacy;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import top.lorrenia.model_privacy.R;

/**
 * Asks for privacy consent on the top activity. Agreeing stores "yinshi" = "1" and runs the callback,
 * and later starts run it at once. Refusing closes the activity and never runs the callback.
 */
public class PrivacyInit {

    public interface CallBack {
        void onAgree();
    }

    public void init(CallBack callBack) {
        if ("1".equals(SPUtils.getInstance().getString("yinshi", ""))) {
            callBack.onAgree();
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        BaseCustomDialog dialog = new BaseCustomDialog(activity) {
            @Override
            public int initLayout() {
                return R.layout.dialog_yinshi;
            }

            @Override
            protected void initView(View view) {
                view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                    SPUtils.getInstance().put("yinshi", "1");
                    dismiss();
                    callBack.onAgree();
                });
                view.findViewById(R.id.tvClose).setOnClickListener(v -> {
                    dismiss();
                    activity.finish();
                });
            }
        };
        dialog.setCancelable(false);
        dialog.show();
    }
}
