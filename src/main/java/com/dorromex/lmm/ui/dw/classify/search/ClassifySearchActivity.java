/*
 * Shows the goods for one category, with a horizontal strip of its third-level subcategories and a
 * sort bar above the list. The caller passes a parent cid, the children as JSON and a selected
 * index. The strip is rebuilt with an all entry first, and the selected entry's cid becomes
 * currentCid. Every query goes through presenter.search with the stored location, currentCid,
 * page, pagesize and currentSort. Sort taps, strip taps and pull-to-refresh reset page to 1, and
 * load-more advances it; results arrive in setSearchData, which replaces the list on page 1 and
 * appends otherwise.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyThirdBean;
import com.dorromex.lmm.ui.dw.home.search.SearchActivity;
import com.dorromex.lmm.util.JsonUtil;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.CenterLayoutManager;
import com.dorromex.lmm.widget.ClassifySearchTabBar;
import com.dorromex.lmm.widget.SearchTabBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 分类 商品页面
 */

public class ClassifySearchActivity extends BaseActivity implements ClassifySearchContract.View {

    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;//左侧分类
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tabBar)
    ClassifySearchTabBar tabBar;//筛选栏
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_product)
    PullLoadMoreRecyclerView rvProduct;
    @BindView(R.id.et_search)
    EditText etSearch;

    private ClassifySearchAdapter productAdapter;
    private List<ClassifySearchBean.Goods> productList = new ArrayList<>();

    private int currentCid;//当前选中的分类id
    /**
     * Holds the order_type sent with each search: score, sales, price_asc or price_desc. It starts
     * as sales.
     */
    private String currentSort = "sales";//当前筛选方式
    private List<ClassifyThirdBean> classifyList = new ArrayList<>();//三级分类数据
    private ClassifySearchTitleAdapter titleAdapter;//顶部分类适配器
    private String lat, lng;//经纬度
    private ClassifySearchPresenter presenter;
    private String classifyJson;//二级分类传过来的第三级分类json
    private int allCid;//二级分类所代表的id
    /**
     * This is an index into classifyList after the all entry is inserted, so 0 selects all and n
     * selects the n-th child. A missing extra also gives 0.
     */
    private int classifyPosition;//第三级分类选中的哪个分类

    /**
     * @param classifyPosition 第三级分类选中的哪个分类
     */
    public static void launch(Context context, int allCid, String classifyJson, int classifyPosition) {
        Intent intent = new Intent(context, ClassifySearchActivity.class);
        intent.putExtra("allCid", allCid);
        intent.putExtra("classifyJson", classifyJson);
        intent.putExtra("classifyPosition", classifyPosition);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_classify_search);
        ButterKnife.bind(this);
        rlChoose.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        // Missing extras give 0 for the ids and the position, and null for classifyJson.
        allCid = getIntent().getIntExtra("allCid", 0);
        classifyJson = getIntent().getStringExtra("classifyJson");
        classifyPosition = getIntent().getIntExtra("classifyPosition", 0);
        lat = LocationUtil.getLat(this);
        lng = LocationUtil.getLng(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input made only of whitespace counts as empty, but the untrimmed text is
                    // what gets passed to SearchActivity.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                        ToastUtils.showShortToast(R.string.keyword_is_not_empty);
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    SearchActivity.launch(ClassifySearchActivity.this, etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Any exception in this block, such as unparsable JSON or a classifyPosition beyond the
        // rebuilt list, is printed and ignored. currentCid then stays 0 unless it was already set,
        // and that value is used by the first search.
        try {
            classifyList = JsonUtil.changeToClassifyThirdList(classifyJson);
            ClassifyThirdBean classifyThirdBean = new ClassifyThirdBean();
            classifyThirdBean.setCid(allCid);
            classifyThirdBean.setName(getString(R.string.all_classify));
            // The all entry carries the parent cid and goes first, which shifts every child up by
            // one. Example: tapping the third child on the previous screen (position 2) sends 3,
            // and index 3 here is that child.
            classifyList.add(0, classifyThirdBean);
            classifyList.get(classifyPosition).setSelect(true);
            currentCid = classifyList.get(classifyPosition).getCid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // classifyList is null here if the parser returned null and the insert then threw. Any
        // list that parsed holds at least the all entry, so the strip shows.
        if (classifyList == null || classifyList.size() == 0) {
            rvClassify.setVisibility(View.GONE);
        } else {
            rvClassify.setVisibility(View.VISIBLE);
        }
        tabBar.setTvComprehensiveText(getString(R.string.good_evaluate));
        tabBar.setLineGone();
        tabBar.setCallback(new SearchTabBar.Callback() {
            @Override
            public void onClickTab(int position, boolean isPriceAsc) {
                // Position 0 sorts by score and 1 by sales. For position 3, isPriceAsc picks
                // price_asc or price_desc.
                switch (position) {
                    case 0:
                        currentSort = "score";
                        break;
                    case 1:
                        currentSort = "sales";
                        break;
                    case 2:

                        break;
                    case 3:
                        if (isPriceAsc) {
                            currentSort = "price_asc";
                        } else {
                            currentSort = "price_desc";
                        }
                        break;
                }
                // A sort change restarts at page 1, so setSearchData replaces the list instead of
                // appending to it.
                page = 1;
                presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
            }
        });
        CenterLayoutManager manager = new CenterLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        titleAdapter = new ClassifySearchTitleAdapter(classifyList);
        rvClassify.setAdapter(titleAdapter);
        //第一个参数是RecyclerView，第二个是滚动状态，第三个是目标Item项
        manager.smoothScrollToPosition(rvClassify, new RecyclerView.State(), classifyPosition);
        //设置顶部标签的点击事件
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //取消所有item中的标签的选中状态
                for (ClassifyThirdBean bean : classifyList) {
                    bean.setSelect(false);
                }
                //设置当前item为被选中状态
                classifyList.get(position).setSelect(true);
                //刷新数据
                titleAdapter.setNewData(classifyList);
                titleAdapter.notifyDataSetChanged();
                //记录下当前选中标签的cid
                currentCid = classifyList.get(position).getCid();
                // Switching subcategory also restarts at page 1 and keeps the current sort.
                page = 1;
                presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
            }
        });

        productAdapter = new ClassifySearchAdapter(productList);
        rvProduct.setLinearLayout();
        rvProduct.setColorSchemeResources(R.color.color_23A3FF);
        rvProduct.setFooterViewText(R.string.load_more_foot);
        rvProduct.setAdapter(productAdapter);
        rvProduct.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
            }

            @Override
            public void onLoadMore() {
                // currentDataSize is the size of the last non-empty page, and a short page means
                // nothing is left. Example: with pagesize 10 and a last page of 7 items, the
                // spinner stops and no request is sent.
                if (currentDataSize < pagesize) {
                    rvProduct.setPullLoadMoreCompleted();
                } else {
                    // page is advanced before the request; onNetError steps it back if the request
                    // fails.
                    page++;
                    presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Every listener set up in loadViewLayout calls presenter, so this must run before any of
        // them fire.
        presenter = new ClassifySearchPresenter(this);
        presenter.search(lat, lng, currentCid, page, pagesize, currentSort);
    }

    @OnClick({R.id.toolbar_back, R.id.tv_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.toolbar_back:
                this.finish();
                break;
            //搜索
            case R.id.tv_search:
                if (VerifyUtil.verifyIsEmpty(etSearch.getText().toString())) {
                    ToastUtils.showShortToast(R.string.please_search_input);
                    return;
                }
                SearchActivity.launch(this, etSearch.getText().toString());
                break;
        }
    }

    @Override
    public void setSearchData(ClassifySearchBean bean) {
        rvProduct.setPullLoadMoreCompleted();
        // A null or empty result clears the list and shows the empty view only on page 1. On a
        // later page the list, page and currentDataSize are left as they are.
        if (bean == null || bean.getGoods().size() <= 0) {
            if (page == 1) {
                productAdapter.getData().clear();
                rvProduct.showEmptyView();
            }
            return;
        }
        if (page == 1) {
            productAdapter.getData().clear();
            productAdapter.notifyDataSetChanged();
        }
        // Records this page's size for the end-of-list check in onLoadMore.
        currentDataSize = bean.getGoods().size();
        productAdapter.addData(bean.getGoods());
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        // The presenter calls this on return code 106, and here it logs the user out.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        // Undoes the page++ from onLoadMore so the next load-more asks for the same page again;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        rvProduct.setPullLoadMoreCompleted();
    }
}
