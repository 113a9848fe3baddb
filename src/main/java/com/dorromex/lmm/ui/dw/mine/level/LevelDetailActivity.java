/*
 * Shows the user's membership level. processLogic creates the presenter and each onResume shows
 * the progress dialog and asks it for data, so the presenter must exist before the first resume.
 * The presenter answers through one of three callbacks, each of which dismisses the dialog:
 * setLevelDetail fills the logo, experience, level name, progress bar and one row per level;
 * onEmpty logs the user out; onNetError only closes the dialog.
 */
package com.dorromex.lmm.ui.dw.mine.level;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.XImage;

public class LevelDetailActivity extends BaseActivity implements LevelDetailContract.View {
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_level_tag)
    TextView tvLevelTag;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    private LevelDetailPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LevelDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_level_detail);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.vip_level));
    }

    @Override
    protected void processLogic() {
        presenter = new LevelDetailPresenter(this);
    }

    @Override
    public void setLevelDetail(LevelDetail levelDetail) {
        progressDialog.dismiss();
        if (levelDetail != null) {
            // Only levelDetail itself is null-checked, so curLevelInfo must be present in every
            // non-null result.
            XImage.loadImage(this, ivLevel, levelDetail.getCurLevelInfo().getLogo());
            tvLevel.setText(String.valueOf(levelDetail.getCurLevelInfo().getCurExp()));
            tvLevelTag.setText(levelDetail.getCurLevelInfo().getName());
            //当前等级经验/当前等级的下一等级所需要的经验
            int span = levelDetail.getCurLevelInfo().getNextExp()-levelDetail.getCurLevelInfo().getExp();
            // Example: exp 100, nextExp 300, curExp 250 gives span 200 and (150*100)/200 = 75.
            // Multiplying before the integer division keeps small fractions from becoming 0, and a
            // zero span shows a full bar instead of dividing by zero.
            int d = span == 0 ? 100
                    : (levelDetail.getCurLevelInfo().getCurExp()-levelDetail.getCurLevelInfo().getExp())*100 / span;
            progressBar.setProgress(d);

            if (levelDetail.getDesc() != null && levelDetail.getDesc().size() > 0) {
                // Clears rows left by an earlier resume so reloading does not duplicate them; an
                // empty or missing list leaves the old rows in place.
                llInfo.removeAllViews();
                for (int i = 0; i < levelDetail.getDesc().size(); i++) {
                    View view = View.inflate(this, R.layout.item_level_detail, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
                    tvName.setText(levelDetail.getDesc().get(i).getLevelName());
                    tvIntegral.setText(levelDetail.getDesc().get(i).getExpRange());
                    llInfo.addView(view);
                }
            }
        }
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
        // Reached when the presenter gets return code 106.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressDialog.show();
        // Runs on every resume, so the screen refreshes after coming back from another one.
        presenter.getLevelDetail();
    }
}
