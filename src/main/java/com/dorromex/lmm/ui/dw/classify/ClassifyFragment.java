/*
 * Shows a two-list category browser: first-level category titles, and the second-level children of
 * whichever title is selected. processLogic registers for events and makes the presenter fetch
 * data, which comes back through setClassifyData and selects the first category by default.
 * Tapping a title, or receiving a GoClassifyEvent with a matching cid, marks that title selected
 * and swaps contentList to its children. Tapping a child opens the category search screen.
 * contentList is shared by these paths and must mirror what the content adapter shows, because
 * child clicks index into it by position.
 */
package com.dorromex.lmm.ui.dw.classify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;
import com.dorromex.lmm.event.GoClassifyEvent;
import com.dorromex.lmm.ui.dw.classify.adapter.ClassifyFirstAdapter;
import com.dorromex.lmm.ui.dw.classify.adapter.ClassifySecondAdapter;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifySecondBean;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchActivity;
import com.dorromex.lmm.ui.dw.home.search.SearchActivity;
import com.dorromex.lmm.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment implements ClassifyContract.View {

    View rootView;
    /**
     * Holds the view binding made in getLayout; it is released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;

    private ClassifyFirstAdapter titleAdapter;
    private ClassifySecondAdapter contentAdapter;

    /**
     * Both lists start empty so the adapters can be built before any data arrives; setClassifyData
     * later replaces titleList with the presenter's list.
     */
    private List<ClassifyFirstBean> titleList = new ArrayList<>();
    private List<ClassifySecondBean> contentList = new ArrayList<>();

    private ClassifyPresenter presenter;


    @Override
    public View getLayout(LayoutInflater inflater) {

        rootView = inflater.inflate(R.layout.fragment_classify, null);
        // Binding has to happen before the RecyclerViews below are touched, since the @BindView
        // fields stay null until this call.
        unbinder = ButterKnife.bind(this, rootView);


        titleAdapter = new ClassifyFirstAdapter(titleList);
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTitle.setHasFixedSize(true);
        rvTitle.setAdapter(titleAdapter);


        contentAdapter = new ClassifySecondAdapter(contentList);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(contentAdapter);

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection flag, marks the tapped row, then refreshes the title
                // list.
                titleAdapter.setNewData(resetSelect(titleAdapter.getData(), position));
                // Reassigned so the child click handler reads the same list the content adapter
                // now shows.
                contentList = titleList.get(position).getChildren();//所有的二级数据
                contentAdapter.setNewData(contentList);
            }
        });


        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //分类搜索界面
                String string = JsonUtil.changeListToJson(contentList.get(position).getChildren());
                ClassifySearchActivity.launch(getContext(), contentList.get(position).getCid(), string, 0);

            }
        });

        return rootView;
    }

    @Override
    protected void processLogic() {
        // Paired with the unregister in onDestroy, so events only reach the fragment while it is
        // alive.
        EventBus.getDefault().register(this);
        presenter = new ClassifyPresenter(this);
        presenter.getClassifyData();
    }

    /**
     * Single-selection helper: for three items and position 1 the flags become false, true, false.
     * Null or empty input is returned unchanged; otherwise position must be within range or get
     * throws.
     */
    private List<ClassifyFirstBean> resetSelect(List<ClassifyFirstBean> firstData, int position) {
        if (firstData != null && firstData.size() > 0) {
            for (int i = 0; i < firstData.size(); i++) {
                firstData.get(i).setSelect(false);
            }
            firstData.get(position).setSelect(true);
        }
        return firstData;
    }


    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.rl_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                SearchActivity.launch(getContext(), "");
                break;
        }
    }

    @Override
    public void setClassifyData(List<ClassifyFirstBean> titleList) {
        // A null or empty result is ignored, leaving whatever lists were already shown.
        if (titleList != null && titleList.size() > 0) {
            this.titleList = titleList;

            // Until the user taps a title, the content list shows the first category's children.
            contentList = titleList.get(0).getChildren();//第一次默认显示第一个的二级数据

            this.titleList.get(0).setSelect(true);

            titleAdapter.setNewData(this.titleList);
            contentAdapter.setNewData(contentList);
        }
    }


    /**
     * Runs on the main thread because it updates adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoClassifyEvent event) {
        if (event != null) {
            // Selects only the first title whose cid matches and shows its children; when no title
            // matches, nothing changes.
            for (int i = 0; i < titleList.size(); i++){
                if (event.getCid() == titleList.get(i).getCid()){
                    resetSelect(titleList,i);
                    titleList.get(i).setSelect(true);
                    titleAdapter.notifyDataSetChanged();
                    contentList = titleList.get(i).getChildren();
                    contentAdapter.setNewData(contentList);
                    contentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields and the search click listener.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
