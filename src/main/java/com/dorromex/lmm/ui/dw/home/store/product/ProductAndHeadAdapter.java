/*
 * Lists a store's products with sticky category headers. convert fills each row with price, sales,
 * stock styling, discount, original price, sold-out state and a quantity control. Products with
 * SKUs open a spec popup, plain products report changes through Callback, and logged-out users are
 * sent to login. Each row's header id comes from its titlePosition and doubles as an index into
 * headInfoList, so the two lists must agree.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.Constant;
import com.dorromex.lmm.ui.dw.home.store.product.spec.SpecPopup;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.CircleAddAndSubView;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 店铺商品的适配器，带吸顶分类头
 */
public class ProductAndHeadAdapter extends BaseQuickAdapter<ProductBean.ProductDetailBean, BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<ProductAndHeadAdapter.HeaderViewHolder> {


    /**
     * This is the same list given to the base adapter, and convert reads it by adapter position,
     * so it must stay the list being displayed.
     */
    private List<ProductBean.ProductDetailBean> dataList;
    /**
     * Indexed by header id, so it needs an entry for every abs(titlePosition) in dataList.
     */
    private List<ProductFragment.HeadInfo> headInfoList;

    /**
     * Receives the adapter position and the new quantity, and is used only for products without
     * SKUs.
     */
    public interface Callback {
        void onNumChange(int position, int num);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ProductAndHeadAdapter(List<ProductBean.ProductDetailBean> data, List<ProductFragment.HeadInfo> headInfoList) {
        super(R.layout.item_store_product, data);
        this.dataList = data;
        this.headInfoList = headInfoList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductBean.ProductDetailBean item) {

        final CircleAddAndSubView btnAddSub = helper.getView(R.id.btn_add_sub);
        ImageView iv_product = helper.getView(R.id.iv_product);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_sale = helper.getView(R.id.tv_sale);
        TextView tv_stock = helper.getView(R.id.tv_stock);
        TextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout ll_none = helper.getView(R.id.ll_none);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_discount = helper.getView(R.id.tv_discount);
        TextView tv_discount_tag = helper.getView(R.id.tv_discount_tag);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        btnAddSub.setVisibility(View.VISIBLE);

        XImage.loadImage(mContext, iv_product, item.getThumb());
        tv_name.setText(item.getGoodsName());

        tv_price.setText(String.valueOf("￥" + item.getPrice()));
        tv_sale.setText(mContext.getString(R.string.month_sale_unit, item.getSaleNum()));
        // At 20 or fewer the stock shows as a remaining count in red; 21 shows the stock_unit text
        // on white. A stock of 0 also takes this branch before the sold-out overlay below.
        if (item.getStore() <= 20) {
            tv_stock.setText(String.valueOf("仅剩" + item.getStore() + "件"));
            tv_stock.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_red));
            tv_stock.setTextColor(mContext.getResources().getColor(R.color.color_FF5050));
        } else {
            tv_stock.setText(mContext.getString(R.string.stock_unit, item.getStore()));
            tv_stock.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_stock.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        //限时折扣
        if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_CLOSE) {
            tv_discount.setVisibility(View.GONE);
            tv_discount_tag.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount_tag.setVisibility(View.VISIBLE);
            tv_discount.setText(String.valueOf(item.getActivity().getDiscount().getRate() + "折"));
            tv_discount_tag.setText(mContext.getString(R.string.discount_tag_unit, item.getActivity().getDiscount().getLimit()));
        }

        //原价
        if (item.getOriginalPrice().equals("-1")) {
            tv_old_price.setVisibility(View.GONE);
        } else {
            tv_old_price.setVisibility(View.VISIBLE);
            tv_old_price.setText(mContext.getString(R.string.price_unit, item.getOriginalPrice()));
        }

        if (item.getStore() == 0) {
            ll_none.setVisibility(View.VISIBLE);
            btnAddSub.setVisibility(View.GONE);
        } else {
            ll_none.setVisibility(View.GONE);
            btnAddSub.setVisibility(View.VISIBLE);
        }
        // Only the exact tag "down" shows tv_desc.
        if (item.getPriceTag().equals("down")) {
            tv_desc.setVisibility(View.VISIBLE);
        } else {
            tv_desc.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
        // The text is set even when hidden, so a recycled row never keeps stale content.
        tv_content.setText(item.getContent());


        // The control shows the sum over all selected specs; for example, entries of 2 and 3 show
        // 5. A null or empty list shows 0.
        if (item.getSelectInfo() != null && item.getSelectInfo().size() > 0) {
            int num = 0;
            for (ProductBean.ProductDetailBean.SelectInfo selectInfo : item.getSelectInfo()) {
                num = num + selectInfo.getNumber();
            }
            btnAddSub.setNum(num, true);
        } else {
            btnAddSub.setNum(0, true);
        }

        // Reads the SKU list by adapter position rather than from item; a non-empty list switches
        // to the spec popup path.
        if (dataList.get(helper.getAdapterPosition()).getSku() != null && dataList.get(helper.getAdapterPosition()).getSku().size() != 0) {
            btnAddSub.setSureClick();
            btnAddSub.setShowSkuDialogListener(new CircleAddAndSubView.ShowSkuDialogListener() {
                @Override
                public void showSkuDialog() {
                    // For SKU products, login is checked when the control is tapped. For plain
                    // products, it is checked at bind time, so a row keeps its listener until it
                    // is bound again.
                    if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                        final SpecPopup popup = new SpecPopup(mContext);
                        popup.setData(dataList.get(helper.getAdapterPosition()));
                        popup.setCallback(new SpecPopup.SpecCallback() {
                            @Override
                            public void OnChangeNum(int num) {
                                // The popup's total only updates the control; Callback is not
                                // called on this path.
                                btnAddSub.setNum(num, true);
                            }
                        });
                        new XPopup.Builder(mContext).asCustom(popup).show();
                    } else {
                        CodeLoginActivity.launch(mContext);
                    }
                }
            });
        } else {
            if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                btnAddSub.setClick();
                btnAddSub.setOnNumChangeListener(new CircleAddAndSubView.OnNumChangeListener() {
                    @Override
                    public void onNumChange(View view, int oldNum, int newNum) {
                        // Nothing is reported while no callback is set. The limit toast follows
                        // the reported change: with an open discount limited to 2, a new quantity
                        // of 3 still goes through but also toasts.
                        if (callback != null) {
                            callback.onNumChange(helper.getAdapterPosition(), newNum);
                            if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_OPEN &&
                                    newNum > item.getActivity().getDiscount().getLimit()) {
                                ToastUtils.showShortToast(mContext.getString(R.string.limit_discount_tag_unit, item.getActivity().getDiscount().getLimit()));
                            }
                        }
                    }
                });
            } else {
                // Any quantity handling is cleared, so a tap only opens login.
                btnAddSub.clearClick();
                btnAddSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CodeLoginActivity.launch(mContext);
                    }
                });
            }
        }

    }


    @Override
    public long getHeaderId(int position) {
        // Rows with equal absolute titlePosition share one header; for example, -3 and 3 both map
        // to header 3.
        return Math.abs(dataList.get(position).getTitlePosition());
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_product_head, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header id is cast back to int to pick the header's text.
        holder.headView.setText(headInfoList.get((int) getHeaderId(position)).info);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView headView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
