/*
 * Bottom popup with two wheels, one for dates and one for times, that reports the chosen pair as
 * one string when confirm is tapped. setList supplies both lists and configures the wheels. The
 * confirm handler reads the current item of each wheel at the moment it is tapped.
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

public class TimePickerMorePopup extends BottomPopupView {
    private WheelView wheelView;
    private WheelView wheelViewDate;
    private OnConfirmListener mOnConfirmListener;
    private List<String> timeList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();

    public TimePickerMorePopup(@NonNull Context context) {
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
                // Both lists start empty, so tapping confirm before setList, or after it with an
                // empty list, only dismisses and never reads the wheels, which stay unset until
                // setList runs.
                if (timeList == null || dateList == null || timeList.isEmpty() || dateList.isEmpty()) {
                    dismiss();
                    return;
                }
                // Joins date then time with a space: with dates ["Mon", "Tue"], times ["09:00"]
                // and the date wheel on item 1, the listener receives "Tue 09:00". The listener
                // must be set before confirm is tapped.
                mOnConfirmListener.OnConfirm(dateList.get(wheelViewDate.getCurrentItem()) + " " + timeList.get(wheelView.getCurrentItem()));
                dismiss();
            }
        });
    }

    /**
     * Stores the given list references as they are, so confirm reads whatever the caller's lists
     * hold at that time.
     */
    public void setList(List<String> times, List<String> dates) {
        timeList = times;
        dateList = dates;
        wheelView = (WheelView) findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setTextSize(17);
        wheelView.setTextColorCenter(Color.parseColor("#23A3FF"));
        wheelView.setTextColorOut(Color.parseColor("#BBBBBB"));
        wheelView.setDividerColor(Color.parseColor("#23A3FF"));
        wheelView.setLineSpacingMultiplier((float) 1.5555);

        wheelViewDate = (WheelView) findViewById(R.id.wheelView2);
        wheelViewDate.setCyclic(false);
        wheelViewDate.setTextSize(17);
        wheelViewDate.setTextColorCenter(Color.parseColor("#23A3FF"));
        wheelViewDate.setTextColorOut(Color.parseColor("#BBBBBB"));
        wheelViewDate.setDividerColor(Color.parseColor("#23A3FF"));
        wheelViewDate.setLineSpacingMultiplier((float) 1.5555);
        // Adapters are set last, after styling; the time list goes to wheelView and the date list
        // to wheelView2.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(times));
        wheelViewDate.setAdapter(new ArrayWheelAdapter<String>(dates));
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
