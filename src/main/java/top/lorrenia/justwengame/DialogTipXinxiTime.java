/*
 * Message dialog used to report ad results. bindErr puts HTML text into tvBindText, and a banner
 * and a native ad load through ToponAdUtil. A five-second countdown in the ivClosePre text gates
 * the tvBind button and ivClose; once it passes, both run the optional GetListener and dismiss.
 * With autoClose, bindErr starts a second countdown that rewrites the text each second and
 * dismisses at zero; onDetachedFromWindow disposes that one. bindErr uses tvBindText, which
 * initView sets, so initView must have run before it.
 */
package top.lorrenia.justwengame;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.model_toponad.ToponAdUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import top.lorrenia.privacy.BaseCustomDialog;

public class DialogTipXinxiTime extends BaseCustomDialog {
    /**
     * Optional; set by bindOnClick and called just before dismiss by tvBind and ivClose.
     */
    GetListener mGetListener;
    private TextView mTvBindText;
    private Disposable mSubscribe;
    private Disposable mSubscribe2;
    private ImageView mIvClose;
    private TextView mIvClosePre;

    public DialogTipXinxiTime(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int setWidth(int width) {
        return super.setWidth(10);
    }

    @Override
    protected void initView(View view) {
        mTvBindText = view.findViewById(R.id.tvBindText);
        view.findViewById(R.id.tvBind).setOnClickListener(v -> {
            if (Integer.parseInt(mIvClosePre.getText().toString())>0){
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            if (mGetListener != null) {
                mGetListener.get();
            }
            dismiss();
        });
        ViewGroup flBanner = view.findViewById(R.id.flBanner);
        new ToponAdUtil().startBanner(flBanner);
        ATNativeAdView nativeAdView = view.findViewById(R.id.adViewNative);
        new ToponAdUtil().showXinXi(ActivityUtils.getTopActivity(),nativeAdView);
        initTimeClose(view);
    }

    /**
     * The ivClosePre listener only warns while counting; once the count ends, that view is hidden
     * and ivClose takes over.
     */
    private void initTimeClose(View view) {
        mIvClose = view.findViewById(R.id.ivClose);
        mIvClosePre = view.findViewById(R.id.ivClosePre);
        mIvClosePre.setOnClickListener(v -> {
            if (Integer.parseInt(mIvClosePre.getText().toString())>0){
                ToastUtils.showShort("倒计时未结束");
                return;
            }
        });
        mIvClose.setOnClickListener(v -> {
            if (Integer.parseInt(mIvClosePre.getText().toString())>0){
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            if (mGetListener != null) {
                mGetListener.get();
            }
            dismiss();
        });

        // interval starts at 0 after one second, so the text shows 5 to 0. Disposing at 0 and
        // still setting "0" leaves a value that passes the click checks.
        mSubscribe = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                long l = 5 - aLong;
                if (l <= 0 && !mSubscribe.isDisposed()) {
                    mSubscribe.dispose();
                    mIvClosePre.setVisibility(View.GONE);
                    mIvClose.setVisibility(View.VISIBLE);
                }
                mIvClosePre.setText(""+l);
            }
        });
    }

    public DialogTipXinxiTime bindOnClick(GetListener mGetListener) {
        this.mGetListener = mGetListener;
        return this;
    }

    public interface GetListener {
        void get();
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_tip_xinxi;
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the autoClose countdown when the dialog leaves the window early, so its ticks no
        // longer rewrite the text or call dismiss.
        if (mSubscribe2!=null&&!mSubscribe2.isDisposed()){
            mSubscribe2.dispose();
        }
    }

    /**
     * Returns this for chaining into show(). str is parsed as HTML every time the text is set.
     */
    public DialogTipXinxiTime bindErr(String str, long time,boolean autoClose) {
        mTvBindText.setText(Html.fromHtml( str));
        // With autoClose false only the text is set, and time is not used.
        if (autoClose) {
            mSubscribe2 = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Whole seconds left. With time 5000, the first tick gives 5, then 4 down to 1
                    // with the retry hint appended. At the sixth second, 0 disposes the countdown
                    // and dismisses the dialog.
                    long l = time / 1000 - aLong;
                    if (l <= 0) {
                        if (!mSubscribe2.isDisposed()) {
                            mSubscribe2.dispose();
                        }
                        dismiss();
                    } else {
                        mTvBindText.setText(Html.fromHtml( str + "请" + l + "秒后再试"));
                    }
                }
            });
        }
        return this;
    }
}
