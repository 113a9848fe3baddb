/*
 * Bottom popup with one wheel of times, each shown with a "隔天" prefix, that reports the selected
 * entry to a listener on confirm. setTimeList builds the prefixed list and sets up the wheel, and
 * confirm reads the wheel's current item.
 */
package com.dorromex.lmm.ui.dw.home.store.order.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorromex.lmm.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPopup extends BottomPopupView {
    private WheelView wheelView;
    private OnConfirmListener mOnConfirmListener;
    private List<String> timeNewList = new ArrayList<>();

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, confirm only dismisses, so the wheel, which setTimeList
                // creates, is never read before it exists.
                if (timeNewList!=null){
                    if (timeNewList.size()>0){
                        // The listener receives the prefixed string, such as "隔天 10:00", not the
                        // caller's original entry.
                        mOnConfirmListener.OnConfirm(timeNewList.get(wheelView.getCurrentItem()));
                    }
                }
                dismiss();
            }
        });
    }

    public void setTimeList(List<String> list) {
        // Entries are appended to timeNewList, which this method never clears. The check uses
        // contains, not startsWith, so "10:00" becomes "隔天 10:00", while any entry with "隔天"
        // anywhere in it is kept as is.
        for (String i:list){
            if (i.contains("隔天")){
                timeNewList.add(i);
            }else {
                timeNewList.add("隔天 "+i);
            }
        }
        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setTextSize(17);
        wheelView.setTextColorCenter(Color.parseColor("#23A3FF"));
        wheelView.setTextColorOut(Color.parseColor("#BBBBBB"));
        wheelView.setDividerColor(Color.parseColor("#23A3FF"));
        wheelView.setLineSpacingMultiplier((float) 2.5555);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(timeNewList));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_timepicker;
    }

    public interface OnConfirmListener {
        void OnConfirm(String time);
    }
}
