/*
 * Screen for applying for a refund on one order. It loads the order's refund reasons and goods
 * through RefundPresenter, then lets the user pick goods, quantities, a reason, a description and
 * an optional photo, keeping a running refund amount in totalMoney. Product-row taps update that
 * amount through the RefundProductAdapter callback, while the all-choose toggle recomputes it from
 * the adapter. Submitting validates the form, serializes the chosen goods to JSON in goodsStr, and
 * either uploads the photo first and submits from onUploadSuccess with the returned file id, or
 * submits at once with id 0. A successful submit posts SubmitOrderSuccessEvent and closes the
 * screen.
 */
package com.dorromex.lmm.ui.dw.order.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseTakePhotoActivity;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.dorromex.lmm.util.DoubleUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class RefundActivity extends BaseTakePhotoActivity implements RefundContract.View {

    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.iv_all_choose)
    ImageView ivAllChoose;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_reason)
    EditText etReason;

    /**
     * Backs the reason grid; setServiceInfo appends to this same list instance, so the adapter,
     * which was given it at construction, sees the new rows.
     */
    private List<RefundReasonBean> reasonList = new ArrayList<>();
    private RefundReasonAdapter reasonAdapter;
    /**
     * Replaced wholesale in setServiceInfo by the server's list and handed to the adapter via
     * setNewData; selection and submit read the adapter's data, not this field.
     */
    private List<ServiceInfoBean.Good> productList = new ArrayList<>();
    private RefundProductAdapter productAdapter;

    /**
     * Running refund amount shown in tvMoney; it changes only through the adapter callbacks and
     * the all-choose toggle, so it must stay in step with each item's select flag and mark.
     */
    private double totalMoney = 0;
    /**
     * Tracks whether every product row is selected; it drives the ivAllChoose icon and decides
     * which branch the all-choose click takes.
     */
    private boolean isAllChoose = false;

    private String orderCode;

    /**
     * JSON of the selected goods, kept in a field because the photo path submits later, from
     * onUploadSuccess.
     */
    private String goodsStr;

    /**
     * Compressed photo chosen by the user; when non-null, submit uploads it before sending the
     * refund.
     */
    private File file;

    private Bitmap bitmap;

    private RefundPresenter presenter;

    /**
     * Starts the screen with the order code under the "orderCode" extra, which loadViewLayout
     * reads back.
     */
    public static void launch(Context context, String code) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("orderCode", code);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_refund);
        // Must run after setContentView so ButterKnife can find the bound views.
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.apply_refund));
        orderCode = getIntent().getStringExtra("orderCode");
        // Reasons are laid out three per row.
        GridLayoutManager reasonLayoutManager = new GridLayoutManager(this, 3);
        rvReason.setLayoutManager(reasonLayoutManager);
        reasonAdapter = new RefundReasonAdapter(reasonList);
        rvReason.setAdapter(reasonAdapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new RefundProductAdapter(productList);
        productAdapter.setCallback(new RefundProductAdapter.Callback() {
            @Override
            public void OnItemSelect(boolean isSelect, double money) {
                if (isSelect) {
                    boolean isRight = true;
                    for (ServiceInfoBean.Good good : productAdapter.getData()) {
                        if (!good.isSelect()) {
                            isRight = false;
                        }
                    }
                    if (isRight) {
                        isAllChoose = true;
                        ivAllChoose.setImageResource(R.mipmap.order_cancel_sel_on);
                    }
                    totalMoney = DoubleUtil.add(totalMoney, money);
                } else {
                    isAllChoose = false;
                    ivAllChoose.setImageResource(R.mipmap.order_cancel_sel);
                    totalMoney = DoubleUtil.sub(totalMoney, money);
                }
                tvMoney.setText(String.valueOf(totalMoney));
            }

            @Override
            public void onAdd(double money) {
                totalMoney = DoubleUtil.add(totalMoney, money);
                tvMoney.setText(String.valueOf(totalMoney));
            }

            @Override
            public void onSub(double money) {
                totalMoney = DoubleUtil.sub(totalMoney, money);
                tvMoney.setText(String.valueOf(totalMoney));
            }
        });
        rvProduct.setAdapter(productAdapter);
    }

    @Override
    protected void processLogic() {
        // The presenter is created here, so requests can be made only after processLogic has run.
        presenter = new RefundPresenter(this);
        presenter.getServiceInfo(orderCode);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Called by the photo base class after a capture or gallery pick; the compressed path is
        // kept for the upload and decoded only for the preview.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(this).load(bitmap).into(ivPhoto);
        }
    }

    @OnClick({R.id.ll_all_choose, R.id.iv_photo, R.id.tv_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_choose:
                // Toggling off zeroes the amount. Toggling on replaces it with the sum of mark
                // times price over all rows rather than adding to the current value, so amounts
                // already added per row are not counted twice.
                if (isAllChoose) {
                    isAllChoose = false;
                    ivAllChoose.setImageResource(R.mipmap.order_cancel_sel);
                    productAdapter.cancelAllChoose();
                    totalMoney = 0;
                } else {
                    isAllChoose = true;
                    ivAllChoose.setImageResource(R.mipmap.order_cancel_sel_on);
                    productAdapter.setAllChoose();
                    totalMoney = productAdapter.getAllTotalMoney();
                }
                tvMoney.setText(String.valueOf(totalMoney));
                break;
            case R.id.iv_photo:
                showPic();
                break;
            case R.id.tv_submit:
                // Builds one entry per selected row with goods id, sku id and the chosen count
                // (mark), not the ordered count.
                List<SubmitGoodsBean> goodsBeanList = new ArrayList<>();
                for (int i = 0; i < productAdapter.getData().size(); i++) {
                    if (productAdapter.getData().get(i).isSelect()) {
                        SubmitGoodsBean goodsBean = new SubmitGoodsBean();
                        goodsBean.setGoods_id(productAdapter.getData().get(i).getGoodsId());
                        goodsBean.setSku_id(productAdapter.getData().get(i).getSkuId());
                        goodsBean.setNumber(productAdapter.getData().get(i).getMark());
                        goodsBeanList.add(goodsBean);
                    }
                }
                // Checks run in order: at least one good, then a chosen reason, then a non-empty
                // description; the first failure shows a toast and stops submission.
                if (goodsBeanList.size() == 0) {
                    ToastUtils.showShortToast("请选择要退款的商品");
                    return;
                }
                if (TextUtils.isEmpty(reasonAdapter.getSelectedReason())) {
                    ToastUtils.showShortToast("请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtils.showShortToast("请简单描述您的退款具体原因");
                    return;
                }
                goodsStr = new Gson().toJson(goodsBeanList);
                // With a photo, submission waits for the upload and continues in onUploadSuccess;
                // without one, fileId 0 tells the presenter to send no file field.
                if (file != null) {
                    presenter.upload("comment", file.getPath());
                } else {
                    presenter.submitRefund(orderCode, reasonAdapter.getSelectedReason(), etReason.getText().toString(),
                            goodsStr, 0);
                }
                break;
        }
    }

    @Override
    public void setServiceInfo(ServiceInfoBean data) {
        if (data != null) {
            if (data.getReasonList() != null && data.getReasonList().size() > 0) {
                for (int i = 0; i < data.getReasonList().size(); i++) {
                    RefundReasonBean refundReasonBean = new RefundReasonBean();
                    refundReasonBean.setReason(data.getReasonList().get(i));
                    reasonList.add(refundReasonBean);
                }
                reasonAdapter.notifyDataSetChanged();
            }
            if (data.getGoodList() != null && data.getGoodList().size() > 0) {
                productList = data.getGoodList();
                for (ServiceInfoBean.Good good : productList) {
                    good.setMark(good.getNumber());
                }
                productAdapter.setNewData(productList);
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void submitRefundSuccess() {
        ToastUtils.showShortToast("您的退款申请已发送给商家");
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    @Override
    public void onUploadSuccess(ImageBean bean) {
        presenter.submitRefund(orderCode, reasonAdapter.getSelectedReason(), etReason.getText().toString(), goodsStr
                , bean.getFid());
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
    }

    /**
     * Offers a camera or gallery choice. Index 0 captures into a new timestamped jpg under temp on
     * external storage, creating the folder first; any other index opens the gallery. The result
     * arrives in takeSuccess.
     */
    private void showPic() {
        ShopsPicTwoPopup shopsPicTwoPopup = new ShopsPicTwoPopup(this);
        shopsPicTwoPopup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int index) {
                if (index == 0) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System
                            .currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    //从相册选择照片
                    getTakePhoto().onPickFromGallery();
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(shopsPicTwoPopup)
                .show();
    }
}
