/*
 * Shows a splash once per process and then opens MainActivity. On first creation it shows the app
 * version and fades the image in over two seconds. When the fade ends it clears the static
 * isFirstOpen flag and moves on, so later creations in the same process skip straight to
 * MainActivity.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.main.MainActivity;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_version)
    TextView Version;
    /**
     * Being static, the flag survives activity recreation but is true again after the process
     * restarts.
     */
    public static  boolean isFirstOpen = true;


    @Override
    protected void loadViewLayout() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
        overridePendingTransition(R.anim.fade_in1, R.anim.fade_out2);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Returns before the version lookup and the animation, so the splash closes at once.
        if (!isFirstOpen) {
            chooseType();
            return;
        }

        PackageManager pm = getPackageManager();
        try {
            // Looks up the app's own package; on NameNotFoundException only the stack trace is
            // printed and tv_version keeps its layout text.
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            String version = pi.versionName;
            Version.setText("Version:"+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Alpha goes from 0.3 to 1.0 over 2000 ms, and onAnimationEnd drives the navigation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        img.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isFirstOpen = false;
                chooseType();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void processLogic() {

    }


    private void chooseType() {
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        MainActivity.launch(this);
        finish();


    }


}
