/*
 * Shows the user's product evaluations in a pull-to-refresh, load-more list, fetching one page at
 * a time through EvaluatePresenter. Refresh resets the page to 1 and load-more advances it. Each
 * request shows a progress dialog, and the presenter answers with either user_comment (carrying
 * the data) or onNetError; both end the list's loading state and dismiss the dialog.
 */
package com.dorromex.lmm.ui.dw.mine.evaluate;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品评价
 */
public class EvaluateActivity extends BaseActivity implements EvaluateContract.View {
    @BindView(R.id.rv_order)
    PullLoadMoreRecyclerView rvOrder;
    private EvaluateContract.Presenter presenter;
    private EvaluateAdapter adapter;
    private List<EvaluateBean.ListBean> evaluateList = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_evaluate);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.product_evaluate));
        adapter = new EvaluateAdapter(evaluateList);
        rvOrder.setLinearLayout();
        rvOrder.setColorSchemeResources(R.color.color_23A3FF);
        rvOrder.setPullRefreshEnable(true);
        rvOrder.setPushRefreshEnable(true);
        rvOrder.setAdapter(adapter);
        rvOrder.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    @Override
    protected void processLogic() {
        // The presenter must be assigned before getData runs, since getData calls it directly.
        presenter = new EvaluatePresenter(this);
        getData();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Undoes the increment made by onLoadMore, so the next load-more asks for the same page
        // again; page 1 is left as is.
        if (page > 1) {
            page--;
        }
        rvOrder.setPullLoadMoreCompleted();
        progressDialog.dismiss();
    }

    private void getData() {
        presenter.user_comment(page, pagesize);
        progressDialog.show();
    }


    @Override
    public void user_comment(EvaluateBean evaluateBean) {
        rvOrder.setPullLoadMoreCompleted();
        progressDialog.dismiss();
        if (page == 1) {
            // The first page replaces the list reference with the returned list, so later pages
            // are appended to that list, and the adapter is handed the same list each time.
            evaluateList = evaluateBean.getList();
        } else {
            evaluateList.addAll(evaluateBean.getList());
        }
        adapter.setNewData(evaluateList);
    }
}
