/*
 * Shows the help topics as a vertical list. After the layout is bound, processLogic creates a
 * HelpPresenter and asks it for the list. The presenter then calls back setHelpList with the
 * server's items. Tapping an item opens HelpDetailActivity with that item's id.
 */
package com.dorromex.lmm.ui.dw.mine.help;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;

import java.util.List;

public class HelpActivity extends BaseActivity implements HelpContract.View {

    @BindView(R.id.rv_help)
    RecyclerView rvHelp;
    private HelpAdapter adapter;
    private HelpPresenter presenter;

    /**
     * Starts the screen with no extras, because the list is fetched after the screen starts rather
     * than passed in.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_help);
        // Binding must come after setContentView so that rvHelp is found in the inflated layout,
        // and setHelpList relies on rvHelp being set.
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.center_help));
    }

    @Override
    protected void processLogic() {
        presenter = new HelpPresenter(this);
        presenter.getHelpList();
    }

    @Override
    public void setHelpList(final List<HelpBean> dataList) {
        // A null or empty list leaves the RecyclerView without an adapter, so no rows are drawn
        // and no click listener is set.
        if (dataList != null && dataList.size() > 0) {
            adapter = new HelpAdapter(dataList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same list the adapter was built from, so it maps to
                    // the tapped item's id.
                    HelpDetailActivity.launch(HelpActivity.this, dataList.get(position).getId());
                }
            });

            rvHelp.setLayoutManager(new LinearLayoutManager(this));
            rvHelp.setHasFixedSize(true);
            rvHelp.setAdapter(adapter);
        }
    }

    @Override
    public void setHelpInfo(HelpInfoBean info) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
