/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which Maven Central does not serve:
   only the members this app calls, written from its callers. */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * WheelView items backed by a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside the list throws here, while the library's ArrayWheelAdapter returns an
        // empty string.
        return items.get(index);
    }
}
