/*
 * Shows the user's collected products, with a horizontal row of category tabs above a list that
 * supports pull-to-refresh and load-more. Every fetch goes through getData, which shows the
 * progress dialog and asks the presenter for the current category and page. The presenter answers
 * through user_collect or onNetError, and both close the dialog and the pull/load indicator. The
 * page counter is shared state: tab clicks, refreshes and a successful un-collect reset it to 1,
 * and load-more raises it. The listeners set up in loadViewLayout call the presenter, which is
 * only created in processLogic.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements CollectContract.View {

    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_collect)
    PullLoadMoreRecyclerView rvCollect;
    private CollectPresenter presenter;
    private CollectClassifyAdapter classifyAdapter;
    private CollectProductAdapter productAdapter;
    private List<CollectBean.CateListBean> classifyList=new ArrayList<>();
    private List<CollectBean.CollectListBean> productList=new ArrayList<>();
    /**
     * Page numbers start at 1, and page 1 means the product list is replaced rather than appended
     * to.
     */
    private int page=1;
    private int pagesize=10;
    /**
     * Stays false until the first response arrives, so the category tabs are filled only once and
     * later pages or refreshes leave them alone.
     */
    private boolean isFirst;
    /**
     * Holds the int default 0 until a tab is clicked, so the first request sends cid 0.
     */
    private int cid;

    public static void launch(Context context){
        context.startActivity(new Intent(context,CollectActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.product_collect));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(layoutManager);
        //顶部分类tab
        classifyAdapter = new CollectClassifyAdapter(classifyList);
        classifyAdapter.setCallBack(new CollectClassifyAdapter.CallBack() {
            @Override
            public void click(int cid) {
                // Storing the clicked category and going back to page 1 makes the next response
                // replace the list with that category's products.
                CollectActivity.this.cid =cid;
                page=1;
                getData();
            }
        });
        rvClassify.setAdapter(classifyAdapter);

        //商品列表
        productAdapter = new CollectProductAdapter(this, productList);
        productAdapter.setCallBack(new CollectProductAdapter.CallBack() {
            @Override
            public void delete(int collectId,int goodsId) {
                //取消收藏
                presenter.master_collect(collectId,goodsId);
            }
        });

        rvCollect.setLinearLayout();
        rvCollect.setColorSchemeResources(R.color.color_23A3FF);
        rvCollect.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page=1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The next page is requested and user_collect appends it, since page is no longer
                // 1.
                page++;
                getData();
            }
        });
        rvCollect.setAdapter(productAdapter);
    }

    @Override
    protected void processLogic() {
        presenter = new CollectPresenter(this);
        getData();
    }

    private void getData() {
        progressDialog.show();
        presenter.user_collect(cid,page,pagesize);
    }

    @Override
    public void user_collect(CollectBean bean) {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (rvCollect!=null){
            rvCollect.setPullLoadMoreCompleted();
        }
        if (!isFirst) {
            // The tab list is swapped for the server's list, and the first tab is highlighted
            // without changing cid.
            classifyList = bean.getCate_list();
            isFirst = true;
            if (classifyList!=null && !classifyList.isEmpty()){
                classifyList.get(0).setSelect(true);
            }
            classifyAdapter.setNewData(classifyList);
        }
        // On page 1 the list field takes the server's list itself; on later pages items are
        // appended, e.g. 10 items plus a second page of 10 gives 20.
        if (page==1){
            productList=bean.getCollect_list();
        }else{
            productList.addAll(bean.getCollect_list());
        }
        productAdapter.setNewData(productList);
    }

    @Override
    public void master_collect() {
        // After a successful un-collect the current category is reloaded from page 1, so the
        // removed product drops out of the list.
        page=1;
        getData();
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // This ends the refresh or load-more spinner even though no data arrived.
        if (rvCollect!=null){
            rvCollect.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onEmpty() {

    }
}
