package top.lorrenia.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import top.lorrenia.model_privacy.R;

/**
 * Base of the app's dialogs. The constructor inflates initLayout() and hands it to initView, so a
 * subclass's views are set before show() is called.
 */
public abstract class BaseCustomDialog extends Dialog {
    protected Activity mActivity;

    public BaseCustomDialog(Context context) {
        super(context, R.style.dialog_custom);
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(initLayout(), null);
        setContentView(view);
        initView(view);
        getWindow().setLayout(setWidth(0), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract int initLayout();

    protected abstract void initView(View view);

    /**
     * The width of the dialog's window: the screen's width less a margin of width dp on each side.
     */
    public int setWidth(int width) {
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(width) * 2;
    }
}
