/*
 * Shows the paged wallet history in a pull-to-refresh list: pulling down reloads page 1, scrolling
 * to the end asks for the next page, and WalletPresenter posts each request and calls setWallet
 * with the result. setWallet replaces the list for page 1 and appends otherwise, using the page
 * counter the listeners set before each request. An onEmpty reply logs the user out.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity implements WalletContract.View {
    @BindView(R.id.rv_wallet)
    PullLoadMoreRecyclerView rvWallet;
    private WalletPresenter presenter;
    private WalletAdapter adapter;
    private List<WalletBean.Wallet> walletList = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_wallet);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.wallet_detail));
        adapter = new WalletAdapter(walletList);
        View view = View.inflate(this, R.layout.item_line, null);
        // The item_line view is added as a header, so it sits above the first wallet row.
        adapter.addHeaderView(view);
        rvWallet.setLinearLayout();
        rvWallet.setColorSchemeResources(R.color.color_23A3FF);
        rvWallet.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes setWallet replace the whole list instead of appending.
                page = 1;
                presenter.getWallet(page, pagesize);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, so when the reply arrives setWallet sees a
                // page above 1 and appends; after two load-mores, page is 3.
                page++;
                presenter.getWallet(page, pagesize);
            }
        });
        rvWallet.setEmptyView(View.inflate(this, R.layout.empty_layout, null));
        rvWallet.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        presenter = new WalletPresenter(this);
        presenter.getWallet(page, pagesize);
    }

    @Override
    public void setWallet(WalletBean result) {
        // The field is nulled by WalletActivity_ViewBinding.unbind, so a reply arriving after
        // unbinding skips stopping the refresh indicator.
        if (rvWallet != null) {
            rvWallet.setPullLoadMoreCompleted();
        }

        // A null result or an empty page changes nothing, so the rows already shown stay, though
        // the loading indicator has still been stopped above.
        if (result != null && result.getWallet() != null && result.getWallet().size() > 0) {
            if (page == 1) {
                //第一页，表示刚进页面或者是下拉刷新
                walletList = result.getWallet();
            } else {
                //不是第一页，表示是刚拉到底自动加载更多
                walletList.addAll(result.getWallet());
            }
            // setNewData points the adapter at walletList, which matters after page 1 because the
            // field then refers to the response's list, not the one the adapter was built with.
            adapter.setNewData(walletList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {
        // The presenter calls this for return code 106, and here it ends the session through
        // LogoutUtil.
        LogoutUtil.logout(this);
    }
}
