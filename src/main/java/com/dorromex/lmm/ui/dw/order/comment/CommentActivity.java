/*
 * Lets a user score each product in one order, score the delivery, write a text review and
 * optionally attach one photo, then submit it all. processLogic creates the presenter and requests
 * the order detail, and setOrderDetail adds one rated row per product to llProduct. On submit,
 * each row's score is paired with its product id and serialized to JSON. If a photo was picked, it
 * is uploaded first and the submission continues in onUploadSuccess with the returned file id;
 * otherwise it is submitted at once with id 0. A successful submission posts
 * SubmitOrderSuccessEvent and closes the screen.
 */
package com.dorromex.lmm.ui.dw.order.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.dorromex.lmm.ui.dw.order.detail.OrderDetailBean;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.RatingStarView;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseTakePhotoActivity implements CommentContract.View {
    private String orderCode;
    private CommentPresenter presenter;
    /**
     * Order detail kept for submit, which reads goods ids by row index; it stays null until a
     * detail with at least one product arrives.
     */
    private OrderDetailBean data;
    private List<CommentBean> commentList;
    /**
     * Goods JSON is kept as a field because the upload path sends it later, in onUploadSuccess,
     * after the asynchronous upload returns.
     */
    private String goods;
    /**
     * Set only by takeSuccess; a non-null value makes submit upload the photo before submitting
     * the comment.
     */
    private File file;
    private Bitmap bitmap;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.rating_send)
    RatingStarView ratingSend;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * The order code travels as the "orderCode" extra, which loadViewLayout reads back.
     */
    public static void launch(Context context, String orderCode) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("orderCode", orderCode);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.mine_evaluate));
        orderCode = getIntent().getStringExtra("orderCode");
        ratingSend.setCommentTextColor(R.color.color_FFAA0C);
        ratingSend.setChooseRatingImage(R.mipmap.order_evaluate_delivery_star);
    }

    @Override
    protected void processLogic() {
        presenter = new CommentPresenter(this);
        presenter.getOrderDetail(orderCode);
    }

    @OnClick({R.id.iv_photo, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                showPic();
                break;
            case R.id.tv_submit:
                // A fresh list on every tap, so pressing submit again after a failure does not
                // append duplicate scores.
                commentList = new ArrayList<>();
                for (int i = 0; i < llProduct.getChildCount(); i++) {
                    // Row i maps to goods i because setOrderDetail adds rows in list order; with
                    // no rows loaded the loop is skipped and goods becomes "[]".
                    RatingStarView ratingProduct = llProduct.getChildAt(i).findViewById(R.id.rating_product);
                    CommentBean bean = new CommentBean();
                    bean.setGoods_id(data.getGoodsList().get(i).getGoodsId());
                    bean.setScore(ratingProduct.getPosition());
                    commentList.add(bean);
                }
                Gson gson = new Gson();
                goods = gson.toJson(commentList);

                // Example: with a photo, upload("comment", path) runs, then onUploadSuccess
                // submits with its fid; with no photo, imgs is 0, which the presenter leaves out.
                if (file != null) {
                    presenter.upload("comment", file.getPath());
                } else {
                    presenter.submitComment(orderCode, goods, etComment.getText().toString(),
                            ratingSend.getPosition(), 0);
                }

                break;
        }
    }

    @Override
    public void setOrderDetail(OrderDetailBean data) {
        // Null or empty detail is ignored: no rows are added and data stays as it was.
        if (data != null && data.getGoodsList() != null && data.getGoodsList().size() > 0) {
            this.data = data;
            for (int i = 0; i < data.getGoodsList().size(); i++) {
                OrderDetailBean.Goods goods = data.getGoodsList().get(i);
                // Each row uses the item layout, which holds the iv_good image and the
                // rating_product stars read at submit.
                View view = View.inflate(this, R.layout.item_order_comment_product, null);
                XImage.loadImage(this, (ImageView) view.findViewById(R.id.iv_good), goods.getFile());
                llProduct.addView(view);
            }
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void submitCommentSuccess() {
        ToastUtils.showShortToast("评价成功");
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        finish();
    }

    @Override
    public void onUploadSuccess(ImageBean data) {
        // Text and delivery score are read again now, so edits made during the upload are
        // included; goods is the JSON built at the tap.
        presenter.submitComment(orderCode, goods, etComment.getText().toString(),
                ratingSend.getPosition(), data.getFid());
    }


    @Override
    public void takeSuccess(TResult result) {
        // A new pick replaces any earlier file; the preview is decoded and shown only when the
        // compressed file exists.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(this).load(bitmap).into(ivPhoto);
        }
    }

    /**
     * 弹出照片选择拍照或打开相册的popuWindow
     */
    private void showPic() {
        ShopsPicTwoPopup shopsPicTwoPopup = new ShopsPicTwoPopup(this);
        shopsPicTwoPopup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int position) {
                // Position 0 starts the camera; any other position opens the gallery.
                if (position == 0) {
                    // Timestamped name under external storage's temp folder; the parent folder is
                    // created first so the capture has somewhere to write.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    //设置拍照后的图片保存到文件中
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
