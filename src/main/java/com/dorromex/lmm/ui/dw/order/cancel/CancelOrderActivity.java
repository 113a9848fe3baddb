/*
 * Lets the user ask to cancel an order by choosing one of the reasons fetched from the server,
 * writing a description and optionally attaching a photo, then submits them through
 * CancelOrderPresenter. The reason list is one ArrayList shared by reference with
 * CancelReasonAdapter, so the grid updates when setServiceInfo fills that list and notifies the
 * adapter. Submitting with a photo takes two steps: the image is uploaded first, and only
 * onUploadSuccess sends the cancel request with the returned file id. Without a photo the request
 * goes out directly with id 0. A successful cancel posts SubmitOrderSuccessEvent on EventBus and
 * closes the screen.
 */
package com.dorromex.lmm.ui.dw.order.cancel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseTakePhotoActivity;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.dorromex.lmm.ui.dw.order.refund.ServiceInfoBean;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class CancelOrderActivity extends BaseTakePhotoActivity implements CancelOrderContract.View {

    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    private CancelReasonAdapter adapter;
    private CancelOrderPresenter presenter;
    /**
     * Order number from the launch intent, sent with every presenter request.
     */
    private String orderCode;
    /**
     * Picked photo; it stays null until takeSuccess runs, and it decides whether submit uploads
     * first.
     */
    private File file;
    private Bitmap bitmap;

    /**
     * Backing data of the adapter, so new items are added here and not to a copy.
     */
    private List<CancelReasonBean> list = new ArrayList<>();


    /**
     * Starts the screen with the order number under the "orderCode" extra that loadViewLayout
     * reads back.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.apply_cancel));
        orderCode = getIntent().getStringExtra("orderCode");

        // Three reasons per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvReason.setLayoutManager(gridLayoutManager);
        adapter = new CancelReasonAdapter(list);


        rvReason.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        presenter = new CancelOrderPresenter(this);
        // Fetches the reasons for this order, and the grid stays empty until setServiceInfo fills
        // it.
        presenter.getServiceInfo(orderCode);
    }

    @OnClick({R.id.iv_photo, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                showPic();
                break;
            case R.id.tv_submit:
                // getSelectedReason returns an empty string when nothing is selected, so this
                // stops a submit without a reason.
                if (TextUtils.isEmpty(adapter.getSelectedReason())) {
                    ToastUtils.showShortToast("请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtils.showShortToast("请简单描述您的具体原因");
                    return;
                }
                // With a photo, the cancel waits for the upload callback so it can carry the file
                // id; 0 tells the presenter to leave the file field out.
                if (file != null) {
                    presenter.upload("comment", file.getPath());
                } else {
                    presenter.directCancelOrder(orderCode, adapter.getSelectedReason(), etReason.getText().toString(), 0);
                }
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is the one kept and later uploaded.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(this).load(bitmap).into(ivPhoto);
        }
    }

    @Override
    public void setServiceInfo(ServiceInfoBean bean) {
        // A null bean or an empty reason list leaves the grid as it is; otherwise the reasons are
        // appended to the list, not put in place of it.
        if (bean != null && bean.getReasonList().size()>0) {
            for (int i=0;i<bean.getReasonList().size();i++){
                CancelReasonBean bean1 = new CancelReasonBean();
                bean1.setReason(bean.getReasonList().get(i));
                list.add(bean1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void directCancelSuccess() {
        ToastUtils.showShortToast("已将取消订单请求发送给商家");
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    @Override
    public void onUploadSuccess(ImageBean bean) {
        // Second half of the photo path: the reason and description are read from the screen again
        // at this moment and sent with the uploaded file id.
        presenter.directCancelOrder(orderCode, adapter.getSelectedReason(), etReason.getText().toString(), bean.getFid());
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }


    private void showPic() {
        ShopsPicTwoPopup shopsPicTwoPopup = new ShopsPicTwoPopup(this);
        shopsPicTwoPopup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int value) {
                // 0 means take a new picture into a timestamped jpg under a temp folder on
                // external storage, creating the folder if needed; any other value opens the
                // gallery.
                if (value == 0) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(shopsPicTwoPopup)
                .show();
    }


}
