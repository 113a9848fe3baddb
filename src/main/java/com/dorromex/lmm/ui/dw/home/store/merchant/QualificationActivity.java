/*
 * Shows a shop's two licence images, whose URLs arrive as intent extras set by start, and hands a
 * tapped image to ShowImageUtil.showImage. It extends a photo-taking base. takeSuccess loads a
 * picked photo file into one of the two image views, chosen by flag. showPic offers a camera or
 * gallery choice in a popup.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseTakePhotoActivity;
import com.dorromex.lmm.util.ShowImageUtil;
import com.dorromex.lmm.util.XImage;
import com.lxj.xpopup.XPopup;

import java.io.File;

import org.devio.takephoto.model.TResult;

public class QualificationActivity extends BaseTakePhotoActivity {
    @BindView(R.id.img_business)
    ImageView mImgBusiness;
    @BindView(R.id.img_hygiene)
    ImageView mImgHygiene;
    private File file;
    private String blicenseImg;
    private String hlicenseImg;
    private int flag;
    private Bitmap bitmap;

    /**
     * Either extra may be an empty string, which is what MerchantsFragment passes when a licence
     * list is empty.
     */
    public static void start(Context context, String img1, String img2) {
        Intent starter = new Intent(context, QualificationActivity.class);
        starter.putExtra("blicenseImg", img1);
        starter.putExtra("hlicenseImg", img2);
        context.startActivity(starter);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qualification);
        ButterKnife.bind(this);
        setActivityTitleName("店铺资质");
        this.blicenseImg = getIntent().getStringExtra("blicenseImg");
        this.hlicenseImg = getIntent().getStringExtra("hlicenseImg");

        // Both images load straight from the extras, so processLogic has nothing further to set
        // up.
        XImage.loadImage(this, mImgBusiness, blicenseImg);
        XImage.loadImage(this, mImgHygiene, hlicenseImg);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path from the result is used for both the existence check and the decode.
        // A missing file leaves both images as they were.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());

            // flag 0 selects mImgBusiness; any other value selects mImgHygiene.
            if (flag == 0) {
                Glide.with(this)
                        .load(bitmap)
                        .into(mImgBusiness);
            } else {
                Glide.with(this)
                        .load(bitmap)
                        .into(mImgHygiene);
            }

        }
    }

    @OnClick({R.id.img_business,R.id.img_hygiene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_business:
                // Each tap passes the URL from the extras, not any photo later loaded by
                // takeSuccess.
                ShowImageUtil.showImage(this, mImgBusiness, blicenseImg);
                break;
            case R.id.img_hygiene:
                ShowImageUtil.showImage(this, mImgHygiene, hlicenseImg);
                break;
        }
    }

    private void showPic() {
        ShopsPicTwoPopup shopsPicTwoPopup = new ShopsPicTwoPopup(this);
        shopsPicTwoPopup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int position) {
                // Position 0 captures with the camera into a new timestamped jpg under a temp
                // folder on external storage, creating the folder first. Any other position picks
                // from the gallery.
                if (position == 0) {
                    //自定义文件路径
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }
        });
        new XPopup.Builder(QualificationActivity.this)
                .asCustom(shopsPicTwoPopup)
                .show();
    }
}
