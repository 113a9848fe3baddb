/*
 * Drives the search screen. Before any query it shows stored history chips, plus hot keywords and
 * categories fetched by the presenter; after a query it hides that panel and shows a paged result
 * list. Every search path (keyboard action, search button, tab change, chip tap, load-more, and
 * the keyword passed at launch) goes through searchMethod. That method records the keyword in
 * per-account history kept through SPUtils, then asks the presenter for goods or shops depending
 * on currentPosition. Results come back through setSearchList, which resets on page 1 and appends
 * otherwise, while onNetError rolls back the page counter.
 */
package com.dorromex.lmm.ui.dw.home.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.util.SPUtils;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.EmptyUtils;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.SearchTabBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @describe 搜索
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    /**
     * Opens the screen with an optional keyword; a non-empty keyWord is read back in
     * loadViewLayout and searched once processLogic has created the presenter.
     */
    public static void launch(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.fb_history)
    FlexboxLayout fbHistory;
    @BindView(R.id.fb_hot)
    FlexboxLayout fbHot;
    @BindView(R.id.fb_classify)
    FlexboxLayout fbClassify;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tabBar)
    SearchTabBar tabBar;
    @BindView(R.id.rv_content)
    PullLoadMoreRecyclerView rvContent;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Result type chosen in the popup: 0 searches goods and shows the sort tab bar, 1 searches
     * shops without it.
     */
    private int currentPosition = 0;
    /**
     * SPUtils key for the history list: the logged-in user's mobile, or "0" when
     * MyApplication.userBean is null.
     */
    private String key;// 记录追加历史记录的账号
    private HistorySearchBean historySearchBean;// 记录的历史搜索
    private List<SearchHistory> historyList = new ArrayList<>();// 实时搜索列表
    private List<String> hotList = new ArrayList<>();// 热门搜索列表
    private List<String> classifyList = new ArrayList<>();// 热门搜索分类
    private List<SearchBean.Shop> searchList = new ArrayList<>();// 搜索列表
    private SearchPopupView searchPopupView;
    private ProductAdapter productAdapter;
    private StoreAdapter storeAdapter;
    private SearchPresenter presenter;
    private String keyWord;
    /**
     * Sort value sent with goods searches; empty means the first tab's default order, and the tab
     * bar callback changes it.
     */
    private String orderType = "";
    /**
     * Set when the popup changes type, so the next non-empty result also switches the
     * RecyclerView's adapter; cleared once that swap is done.
     */
    private boolean isChangeType = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        keyWord = getIntent().getStringExtra("keyWord");
        searchPopupView = new SearchPopupView(this);
        // Choosing a type only records it and relabels the field; no search runs until the user
        // submits again.
        searchPopupView.setOnPopupViewListener(new SearchPopupView.OnPopupViewListener() {
            @Override
            public void OnChooseType(String typeName, int position) {
                currentPosition = position;
                isChangeType = true;
                tvLabel.setText(typeName);
            }
        });
        // Sets key as well as building the history chips, so it has to run before any searchMethod
        // call that reads or writes history.
        initHistoryData();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default editor behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keywords)) {
                        ToastUtils.showShortToast(R.string.keyword_is_not_empty);
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); //强制隐藏键盘
                    // A fresh query restarts from the first page, which also makes setSearchList
                    // clear the old results.
                    page = 1;
                    searchMethod();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        tabBar.setCallback(new SearchTabBar.Callback() {
            @Override
            public void onClickTab(int position, boolean ascending) {
                // Maps the tab index to the server's sort value. For example, tapping the price
                // tab (3) with ascending false sends price_desc; any other index keeps the
                // previous orderType.
                switch (position) {
                    case 0:
                        orderType = "";
                        break;
                    case 1:
                        orderType = "sales";
                        break;
                    case 2:
                        orderType = "score";
                        break;
                    case 3:
                        if (ascending) {
                            orderType = "price_asc";
                        } else {
                            orderType = "price_desc";
                        }
                        break;
                }
                page = 1;
                searchMethod();
            }
        });
        // Both adapters are built over the same searchList, and only the one matching
        // currentPosition is attached to the list.
        productAdapter = new ProductAdapter(searchList);
        storeAdapter = new StoreAdapter(searchList);
        rvContent.setLinearLayout();//调用此方法，默认为垂直列表显示RecyclerView
        rvContent.setColorSchemeResources(R.color.color_23A3FF);//调用此方法，设置刷新的颜色样式
        // Pull-to-refresh is off, so paging happens only through load-more.
        rvContent.setPullRefreshEnable(false);//调用此方法，设置是否可以下拉刷新
        rvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                searchMethod();
            }

            @Override
            public void onLoadMore() {
                // A short previous page means nothing is left. With pagesize 10 and 7 items last
                // time, load-more just stops the spinner instead of requesting the next page.
                if (currentDataSize < SearchActivity.this.pagesize) {
                    rvContent.setPullLoadMoreCompleted();
                    return;
                }
                // If this request fails, onNetError decrements page so the same page is asked for
                // next time.
                page++;
                searchMethod();
            }
        });
        // Goods results are the starting view, matching currentPosition 0.
        rvContent.setAdapter(productAdapter);
    }

    @Override
    protected void processLogic() {
        // The presenter is created here, so the launch keyword is searched only after it exists;
        // hot keywords and categories are requested first.
        presenter = new SearchPresenter(this);
        presenter.getHotKey();
        if (!TextUtils.isEmpty(keyWord)) {
            etSearch.setText(keyWord);
            searchMethod();
        }
    }

    @OnClick({R.id.toolbar_back, R.id.iv_delete, R.id.rl_label, R.id.tv_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clears both the chips on screen and the stored history under the current account
                // key.
                fbHistory.removeAllViews();
                SPUtils.remove(key);
                break;
            case R.id.rl_label:
                // Shows the goods/shop choice anchored to the search box; its listener was wired
                // in loadViewLayout.
                new XPopup.Builder(this)
                        .offsetX(44)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                        .atView(rlSearch)
                        .hasShadowBg(false)
                        .asCustom(searchPopupView)
                        .show();
                break;
            case R.id.tv_search:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                page = 1;
                searchMethod();
                break;
        }
    }

    /**
     * 真正搜索的方法
     */
    private void searchMethod() {
        // The trimmed text decides whether to search and is what history stores, while the request
        // itself sends the field's untrimmed text.
        String keyword = etSearch.getText().toString().trim();
        // 首先将搜素参数保存
        if (EmptyUtils.isNotEmpty(keyword)) {
            // Any non-empty search switches from the recommendation panel to the result panel.
            llRecommend.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            SearchHistory searchHistory = new SearchHistory();
            if (AccountUtils.getUser(this) != null) {
                String mob = String.valueOf(Objects.requireNonNull(AccountUtils.getUser(this)).getNickname());
                if (EmptyUtils.isNotEmpty(mob)) {
                    searchHistory.setAccount(mob);
                } else {
                    searchHistory.setAccount("0");
                }
            } else {
                searchHistory.setAccount("0");
            }
            searchHistory.setContent(keyword);
            // 取出原来的历史记录,如果已存在则把该记录移到最前
            boolean isInHistory = false;
            // History is reread from storage on every search rather than taken from the copy
            // loaded at start.
            historySearchBean = (HistorySearchBean) SPUtils.getObject(SearchActivity.this, key);
            if (historySearchBean != null && historySearchBean.getList() != null) {
                // A repeated keyword is moved to the front; breaking right after the remove keeps
                // the for-each iterator from advancing over the changed list.
                for (String history : historySearchBean.getList()) {
                    if (history.equals(keyword)) {
                        isInHistory = true;
                        historySearchBean.getList().remove(history);
                        historySearchBean.getList().add(0, history);
                        break;
                    }
                }
            }
            //历史记录不存在就追加，没有记录列表就重新创建
            if (!isInHistory) {
                // New keywords go at the end. For example, stored [a, b] plus c gives [a, b, c],
                // while searching b again gives [b, a].
                if (historySearchBean != null && historySearchBean.getList() != null) {
                    historySearchBean.getList().add(keyword);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(keyword);
                    historySearchBean = new HistorySearchBean(list);
                }

            }
            // Saved before the request is sent, so history keeps the keyword even when the search
            // itself fails.
            SPUtils.putObject(SearchActivity.this, key, historySearchBean);
            // 然后执行搜素
            if (!VerifyUtil.verifyIsEmpty(etSearch.getText().toString())) {
                // Goods searches show the sort tab bar and pass orderType; shop searches hide it
                // and always send an empty order.
                if (currentPosition == 0) {
                    tabBar.setVisibility(View.VISIBLE);
                    presenter.search(etSearch.getText().toString(), "goods", LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize, orderType);
                } else {
                    tabBar.setVisibility(View.GONE);
                    presenter.search(etSearch.getText().toString(), "shop", LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize, "");
                }

            } else {
                ToastUtils.showShortToast(R.string.please_input_keyword);
            }
        } else {
            ToastUtils.showShortToast(getString(R.string.please_search_input));
        }
    }

    private void initHistoryData() {
        // 首先取出存放的 搜索参数列表
        if (MyApplication.userBean != null) {
            // Every guest shares the "0" history key.
            key = MyApplication.userBean.getMobile();
        } else {
            key = "0";
        }
        historySearchBean = (HistorySearchBean) SPUtils.getObject(this, key);
        if (historySearchBean != null) {
            // Chips are built only here, in stored order, so keywords saved by later searches
            // appear the next time the screen opens.
            for (String keyword : historySearchBean.getList()) {
                TextView tvName = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_shape, fbHistory, false);
                tvName.setText(keyword);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSearch.setText(tvName.getText().toString());
                        searchMethod();
                    }
                });
                fbHistory.addView(tvName);
            }
        }
    }

    private void initHotData() {
        // Each hot keyword becomes a chip in fbHot, and tapping it fills the field and searches
        // that word.
        for (int i = 0; i < hotList.size(); i++) {
            TextView tvName = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_shape, fbHot, false);
            tvName.setText(hotList.get(i));
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText(tvName.getText().toString());
                    searchMethod();
                }
            });
            fbHot.addView(tvName);
        }
    }

    private void initClassifyData() {
        for (int i = 0; i < classifyList.size(); i++) {
            // Categories use the circle item layout but behave like keyword chips: the category
            // name is searched as plain text.
            TextView tvName = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_circle, fbClassify, false);
            tvName.setText(classifyList.get(i));
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText(tvName.getText().toString());
                    searchMethod();
                }
            });
            fbClassify.addView(tvName);
        }
    }

    @Override
    public void setHotKey(SearchHotKeyBean bean) {
        // The hot keyword list is replaced outright while category names are appended to
        // classifyList; both chip rows are built only after the two lists are filled.
        hotList = bean.getHotKeyList();
        for (SearchHotKeyBean.HotCate hotCate : bean.getHotCateList()) {
            classifyList.add(hotCate.getName());
        }
        initHotData();
        initClassifyData();
    }

    @Override
    public void setSearchList(List<SearchBean.Shop> list) {
        // Stops the load-more spinner first, whatever the outcome.
        rvContent.setPullLoadMoreCompleted();
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // Page 1 replaces everything: the shared list and both adapters' data are cleared
            // before the new batch is added.
            if (page == 1) {
                searchList.clear();
                productAdapter.getData().clear();
                storeAdapter.getData().clear();

            }
            // Kept so onLoadMore can tell a full page from a shorter last one.
            currentDataSize = list.size();
            searchList.addAll(list);
            if (currentPosition == 0) {
                productAdapter.setNewData(searchList);
            } else {
                storeAdapter.setNewData(searchList);
            }
            // After a type change, the adapter swap waits for a non-empty result and then happens
            // once.
            if (isChangeType) {
                isChangeType = false;
                if (currentPosition == 0) {
                    rvContent.setAdapter(productAdapter);
                } else {
                    rvContent.setAdapter(storeAdapter);
                }
            }
        } else {
            // An empty page counts as zero items, so further load-more calls stop. The empty view
            // appears only when page 1 itself is empty; otherwise earlier pages stay visible.
            currentDataSize = 0;
            if (page == 1) {
                searchList.clear();
                productAdapter.getData().clear();
                storeAdapter.getData().clear();
                storeAdapter.notifyDataSetChanged();
                productAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEmpty() {
        // An onEmpty callback from the presenter logs the user out through LogoutUtil.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        // Undoes the increment from onLoadMore. For example, a failed page 3 request sets page
        // back to 2 so the next load-more asks for 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        rvContent.setPullLoadMoreCompleted();
    }
}
