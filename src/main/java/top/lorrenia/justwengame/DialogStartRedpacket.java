/*
 * Confirmation dialog shown before a rewarded ad, with today's claim count and a banner and native
 * ad. Once a five-second countdown ends, its get button dismisses the dialog and calls
 * ClickCallBack.onClick, where AndroidInterface.showAd starts the ad. The countdown value lives in
 * the ivClosePre text, and the close views and the get button all check it. The record link opens
 * DialogIncomeList in its place without waiting for the countdown.
 */
package top.lorrenia.justwengame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.model_toponad.ToponAdUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import top.lorrenia.privacy.BaseCustomDialog;

public class DialogStartRedpacket extends BaseCustomDialog {
 private Disposable mSubscribe;
    /**
     * Set through setCallBack and may stay null; both call sites check for null first.
     */
    ClickCallBack callBack;
    private ImageView mIvClose;
    private TextView mIvClosePre;

    public DialogStartRedpacket(Context context) {
        super(context);
    }

    @Override
    public int setWidth(int width) {
        // Passes a fixed 10 to the base dialog whatever width is requested.
        return super.setWidth(10);
    }
    @Override
    protected void initView(View view) {
        String today =DateUtil.format(new Date(), "yyyy-MM-dd");
        // getString without a default; the isNotBlank check below also covers a missing key.
        String s = SPUtils.getInstance().getString(today);
        TextView tvBtnLook = view.findViewById(R.id.tvBtnLook);
        // Counts entries by splitting on commas, so a stored "3:t1,4:t2" shows 2 claims. With no
        // record, the layout's own text stays.
        if (StrUtil.isNotBlank(s))
            tvBtnLook.setText("今日已领取" + s.split(",").length + "次，查看观看记录");
        // Not gated by the countdown; it replaces this dialog with the record list right away.
        tvBtnLook.setOnClickListener(v -> {
            new DialogIncomeList(ActivityUtils.getTopActivity()).show();

            dismiss();
        });
        ViewGroup flBanner = view.findViewById(R.id.flBanner);
        new ToponAdUtil().startBanner( flBanner);
        ATNativeAdView nativeAdView = view.findViewById(R.id.adViewNative);
        new ToponAdUtil().showXinXi( ActivityUtils.getTopActivity(), nativeAdView);

        mIvClose = view.findViewById(R.id.ivClose);
        mIvClose.setOnClickListener(v -> {
            if (Integer.parseInt(mIvClosePre.getText().toString())>0){
                Toast.makeText(ActivityUtils.getTopActivity(),"倒计时未结束",Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
        });
        mIvClosePre = view.findViewById(R.id.ivClosePre);
        mIvClosePre.setOnClickListener(v -> {
            if (Integer.parseInt(mIvClosePre.getText().toString())>0){
                Toast.makeText(ActivityUtils.getTopActivity(),"倒计时未结束",Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
        });
        // Ticks once a second, showing 5 down to 0. At 0 the subscription is disposed, ivClose
        // replaces ivClosePre, and the text stays "0" so the checks pass.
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
        // Dismisses before calling onClick, so the ad flow starts with this dialog already gone.
        view.findViewById(R.id.ivBtnGet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(mIvClosePre.getText().toString())>0){
                    Toast.makeText(ActivityUtils.getTopActivity(),"倒计时未结束",Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (callBack!=null){
                    callBack.onClick();
                }
            }
        });
    }
    /**
     * Only forwards to onStart, so it does nothing unless setCallBack ran first.
     */
    public DialogStartRedpacket setStart( ) {
        if (callBack!=null){
            callBack.onStart();
        }
        return  this;
    }
    public DialogStartRedpacket setCallBack( ClickCallBack callback) {
        this.callBack = callback;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_start_redpacket;
    }


    /**
     * setStart fires onStart; the get button fires onClick after the countdown.
     */
    public interface ClickCallBack {
        public void onStart();
        public void onClick();
    }
}
