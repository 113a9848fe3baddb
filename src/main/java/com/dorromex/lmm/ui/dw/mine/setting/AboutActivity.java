/*
 * Fills the version label from the package manager when the layout loads, then asks AboutPresenter
 * for the about_us content, which arrives as an AgreementBean in setAbout. A failed or empty
 * request calls handlers that do nothing. In that case the page keeps its version line and the
 * other texts stay as the layout set them.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.mine.login.register.AgreementBean;

/**
 * About the app: the installed version name, and the "about us" text and contact from about_us.
 */
public class AboutActivity extends BaseActivity implements AboutContract.View {

    private TextView tvAbout;
    private TextView tvContact;
    private AboutPresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about);
        setActivityTitleName(getString(R.string.screens_about));
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        try {
            // Looks up this app's own package; if the lookup throws, the version text is left as
            // it is in the layout.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.screens_version_unit, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic() {
        presenter = new AboutPresenter(this);
        presenter.getAbout();
    }

    @Override
    public void setAbout(AgreementBean bean) {
        // A null bean leaves both texts unchanged.
        if (bean != null) {
            // about us is HTML, like the agreement text
            tvAbout.setText(Html.fromHtml(bean.getAboutUs()));
            // The contact goes through a formatted string resource rather than straight into the
            // view.
            tvContact.setText(getString(R.string.screens_contact_unit, bean.getContact()));
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
