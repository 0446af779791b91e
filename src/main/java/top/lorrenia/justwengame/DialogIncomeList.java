/*
 * Lists today's rewarded-ad records in a dialog, with a banner and a native ad filled by
 * ToponAdUtil. initView reads the SPUtils string stored under today's yyyy-MM-dd key and splits it
 * into entries. Each entry becomes a JSONObject with giveCoin and createTime, and the list goes to
 * IncomeItemV2Adapter. A five-second countdown, held in the ivClosePre text, blocks closing; both
 * close views check it before dismissing.
 */
package top.lorrenia.justwengame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.model_toponad.ToponAdUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.lorrenia.privacy.BaseCustomDialog;

public class DialogIncomeList extends BaseCustomDialog  {
    private TextView mIvClosePre;
    public DialogIncomeList(Context context) {
        super(context);
    }

    @Override
    public int setWidth(int width) {
        // Ignores the requested width and always passes 10 to the base dialog.
        return super.setWidth(10);
    }

    private RecyclerView mRvIncome;
    private Disposable mSubscribe;
    private ImageView mIvClose;
    @Override
    protected void initView(View view) {
        String today =DateUtil.format(new Date(), "yyyy-MM-dd");
        ViewGroup flBanner = view.findViewById(R.id.flBanner);
        new ToponAdUtil().startBanner(flBanner);
        ATNativeAdView nativeAdView = view.findViewById(R.id.adViewNative);
        new ToponAdUtil().showXinXi(ActivityUtils.getTopActivity(),nativeAdView);
        mRvIncome = view.findViewById(R.id.rvIncome);
        mRvIncome.setLayoutManager(new LinearLayoutManager(mActivity));
        // Same key and format that AndroidInterface.showAd writes.
        String s = SPUtils.getInstance().getString(today, "");
        List<JSONObject> incomeData = new ArrayList<>();
        if (StrUtil.isBlank(s))
            s="";

        // Splits on commas, so "3:t1,4:t2" yields two entries and therefore two rows.
        List<String> strings = ListUtil.of(StrUtil.split(s, ","));
        for(String string:strings){
            JSONObject jsonObject=new JSONObject();
            // entries are "ecpm:yyyy-MM-dd HH:mm:ss"; only the first colon separates the fields
            String[] s1 = string.split(":", 2);
            // giveCoin keeps the raw ecpm text; IncomeItemV2Adapter rounds it for display.
            jsonObject.set("giveCoin",s1[0]);
            jsonObject.set("createTime",s1[1]);
            incomeData.add(jsonObject);
        }

        mRvIncome.setAdapter(new IncomeItemV2Adapter(incomeData));
        mIvClose = view.findViewById(R.id.ivClose);
        // The countdown text doubles as the gate, and any value above 0 refuses to close.
        // mIvClosePre is read at click time, so it can be assigned after this line.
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
        // interval emits 0 after the first second, so the text goes 5, 4, 3, 2, 1, 0 over six
        // seconds. At 0 the subscription is disposed, ivClosePre is hidden and ivClose is shown.
        // The final setText still writes "0", so later clicks pass the gate.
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

    @Override
    public int initLayout() {
        return R.layout.dialog_income_list;
    }
}
