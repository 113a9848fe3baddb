/*
 * Binds each address row: location, detail, consignee and phone text. A delete icon reports the
 * row position to the registered callback. An edit icon serializes the address to JSON and opens
 * SetAddressActivity with it. The divider under a row is hidden only for the last item of the data
 * list.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dorromex.lmm.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.Address,BaseViewHolder> {

    /**
     * One Gson per adapter, reused for every edit tap.
     */
    private Gson gson = new Gson();
    /**
     * Must be set through setCallback before any delete icon is tapped, because the click calls it
     * directly.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public AddressAdapter(List<AddressBean.Address> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean.Address item) {
        View line = helper.getView(R.id.line);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        tvTitle.setText(item.getLocation());
        tvDetail.setText(item.getAddress());
        tvName.setText(item.getConsignee());
        tvPhone.setText(item.getMobile());
        // The position is read when the icon is clicked, not when the row is bound, so it follows
        // rows that moved after binding.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除当前地址
                callback.onDelete(helper.getPosition());
            }
        });
        // SetAddressActivity parses this JSON back into an Address, so the whole item travels as
        // one string extra.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑当前地址
                String dataJson = gson.toJson(item);
                SetAddressActivity.launch(mContext,dataJson);
            }
        });
        // For example, with 3 rows only position 2 hides its line; the else branch shows it again
        // on a recycled view that was last before.
        if (helper.getAdapterPosition() == mData.size() - 1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }

    public interface Callback{
        void onDelete(int position);
    }
}
