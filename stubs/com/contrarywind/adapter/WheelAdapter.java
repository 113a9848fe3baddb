/* Stand-in for Android-PickerView's WheelView (com.contrarywind), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.contrarywind.adapter;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
