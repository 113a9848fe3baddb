/*
 * Shows a centered popup that lists groups and reports the id of the tapped group through a
 * Callback. The list comes in through the constructor and is handed to GroupWaitAdapter when the
 * popup is created. A close view dismisses the popup. The click handler reads the callback field
 * at tap time, so setCallback works any time before a tap.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupWaitAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class GroupListPopup extends CenterPopupView {

  private RecyclerView recyclerView;

  private GroupWaitAdapter adapter;

  private Callback callback;

  private List<ActivityDetailBean.AssembleBean> dataList;

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public GroupListPopup(@NonNull Context context) {
    super(context);
  }

  public GroupListPopup(@NonNull Context context, List<ActivityDetailBean.AssembleBean> dataList) {
    this(context);
    this.dataList = dataList;
  }

  @Override protected void onCreate() {
    super.onCreate();

    recyclerView = findViewById(R.id.recyclerView);

    adapter = new GroupWaitAdapter(dataList);
    adapter.setShowMore(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // The position indexes dataList, the same list the adapter was built with; without a
      // callback set, the tap does nothing.
      int id = dataList.get(position).getId();
      if (callback != null) callback.onClick(id);
    });

    findViewById(R.id.vClose).setOnClickListener(view -> dismiss());
  }

  @Override protected int getImplLayoutId() {
    return R.layout.popup_list;
  }

  public interface Callback {
    void onClick(int id);
  }
}
