/*
 * Lets a user report a store: it shows the store passed in as JSON, lets the user attach one photo
 * from the camera or gallery, and submits the typed complaint through ReportPresenter. With a
 * photo, submit first uploads the file, and onUploadSuccess then sends the report with the
 * returned file id; without one, the report goes out at once with image id 0. loadViewLayout sets
 * up the store bean and processLogic creates the presenter, and submit reads both.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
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
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.io.File;

import org.devio.takephoto.model.TResult;

public class ReportActivity extends BaseTakePhotoActivity implements ReportContract.View {
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.et_store)
    EditText etStore;
    private ReportPresenter presenter;
    /**
     * Set only by takeSuccess; a non-null value is what makes submit upload an image first.
     */
    private File file;
    private Bitmap bitmap;
    /**
     * Stays null when the extra is missing or empty.
     */
    private StoreInfoBean data;

    /**
     * The name parameter is carried as the dataJson extra, and loadViewLayout parses it as a
     * StoreInfoBean JSON string.
     */
    public static void start(Context context, String name) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("dataJson", name);
        context.startActivity(intent);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        setActivityTitleName("举报供应商");

        String dataJson = getIntent().getStringExtra("dataJson");

        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            data = gson.fromJson(dataJson, StoreInfoBean.class);
        }

        if (data != null) {
            XImage.loadImage(this, ivStore, data.getShopInfo().getFile());
            tvStore.setText(data.getShopInfo().getShopName());
        }
    }

    @Override
    protected void processLogic() {
        presenter = new ReportPresenter(this);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }


    @Override
    public void takeSuccess(TResult result) {
        file = new File(result.getImage().getCompressPath());
        // The add button is disabled once a result arrives, so a second pick cannot replace the
        // chosen photo.
        mImgAdd.setEnabled(false);
        if (file.exists()) {
            // The decoded bitmap replaces the add icon through Glide, while the file field keeps
            // the path that submit uploads.
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            Glide.with(ReportActivity.this).load(bitmap).into(mImgAdd);
        }
    }

    private void showPic() {
        ShopsPicTwoPopup popup = new ShopsPicTwoPopup(this);
        popup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int position) {
                // 0: take a photo with the camera, otherwise pick from the gallery
                if (position == 0) {
                    // The capture target is a time-stamped jpg under a temp folder on external
                    // storage. It is a local, and the file field is filled only when takeSuccess
                    // gets the result.
                    File file = new File(Environment.getExternalStorageDirectory(),
                            "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }
        });

        new XPopup.Builder(ReportActivity.this)
                .asCustom(popup)
                .show();
    }

    @OnClick({R.id.img_add, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                showPic();
                break;
            case R.id.tv_submit:
                // An empty complaint stops submission with a toast before any network call.
                if (VerifyUtil.verifyIsEmpty(etStore.getText().toString())) {
                    ToastUtils.showShortToast(R.string.input_report);
                    return;
                }
                if (file != null) {
                    presenter.upload("complain", file.getPath());
                } else {
                    // Image id 0 tells submitReport to leave out the img parameter.
                    presenter.submitReport(etStore.getText().toString(), 0, data.getShopInfo().getShopId());
                }
                break;
        }
    }

    @Override
    public void onUploadSuccess(ImageBean result) {
        // This is the second step of the photo path: the uploaded file's id from the server
        // replaces the 0 used when no photo was picked.
        presenter.submitReport(etStore.getText().toString(), result.getFid(), data.getShopInfo().getShopId());
    }


    @Override
    public void onSubmitReportSuccess() {
        finish();
        ToastUtils.showShortToast(R.string.report_success);
    }


}
