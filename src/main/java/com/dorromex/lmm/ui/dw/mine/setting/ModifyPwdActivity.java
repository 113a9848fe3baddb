/*
 * Reuses the inherited find-password screen, changing only its title. It opens that screen with
 * the signed-in user's mobile number and a fixed scene value passed as Intent extras.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.mine.login.find_password.FindPwdActivity;

/**
 * Changes the signed-in user's password: the find-password form for the user's own phone, where
 * the SMS code (scene 2) is asked for on this screen.
 */
public class ModifyPwdActivity extends FindPwdActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        // Reads the mobile number from the application-wide user. MyApplication.userBean must be
        // set before launch is called, or this line throws a NullPointerException.
        intent.putExtra("phone", MyApplication.userBean.getMobile());
        intent.putExtra("scene", 2);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        super.loadViewLayout();
        // Runs after super.loadViewLayout, so this title replaces any title the parent set.
        setActivityTitleName(getString(R.string.screens_modify_pwd));
    }
}
