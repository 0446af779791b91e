/*
 * Binds each income JSONObject to a row showing the rounded giveCoin, its createTime, the device
 * id and the app name.
 */
package top.lorrenia.justwengame;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.RoundingMode;
import java.util.List;

public class IncomeItemV2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public IncomeItemV2Adapter(List<JSONObject> data) {
        super(R.layout.adapter_income_item_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        // Rounds to two places half-up, so "1.235" shows as "1.24" and "3" as "3.00". The "≈100金币"
        // suffix is fixed text, whatever the value.
        String s = NumberUtil.toBigDecimal(item.getStr("giveCoin")).setScale(2, RoundingMode.HALF_UP).toString();
        holder.setText(R.id.tvTitle, "ID:" + DeviceUtils.getUniqueDeviceId());
        holder.setText(R.id.tvTime, item.getStr("createTime"));
        holder.setText(R.id.tvMoney, "+" + s+"≈100金币");
        holder.setText(R.id.tvTitle2, ActivityUtils.getTopActivity().getResources().getString(R.string.app_name));

    }
}
