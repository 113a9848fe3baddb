/*
 * Resizes the tab cells of a support-library TabLayout so that each cell narrows toward the width
 * of its label text. It waits for the first global layout, when the tab layout has a width, and
 * removes its listener so it runs only once. It then reads the private mTabStrip field by
 * reflection. For each tab cell it clears the padding and sets equal side margins worked out from
 * the tab width, the text size and the label's character count.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabLayoutIndicatorUtil {

    public static void setTabLayoutIndicator(final Context context, final TabLayout tab) {
        tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Class<?> tabLayout = tab.getClass();

                try {
                    // This depends on the private field being named mTabStrip. If the field is
                    // absent, NoSuchFieldException is caught and the tabs are left as they were.
                    Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                    LinearLayout ll_tab = (LinearLayout) tabStrip.get(tab);

                    //标签数量
                    int count = ll_tab.getChildCount();
                    int itemWidth = 0;//文字长度
                    int fontSize = 0;//字体大小
                    for (int i = 0; i < count; i++) {
                        View child = ll_tab.getChildAt(i);
                        child.setPadding(0, 0, 0, 0);
                        if (child instanceof ViewGroup) {
                            ViewGroup item = (ViewGroup) child;
                            for (int j = 0; j < ll_tab.getChildCount(); j++) { //取出字体大小
                                if (item.getChildAt(j) instanceof TextView) {
                                    TextView text = (TextView) item.getChildAt(j);
                                    int length = text.getText().length();
                                    // fontSize keeps the largest text size seen across all tabs so
                                    // far. itemWidth is taken from a TextView at child index 1, so
                                    // it follows the current tab's label when one is there.
                                    if ((int) text.getTextSize() > fontSize) {
                                        fontSize = (int) text.getTextSize();
                                    }

                                    if (j == 1) {
                                        itemWidth = length;
                                    }
                                    if (length < itemWidth) {
                                        itemWidth = length;

                                    }
                                }
                            }
                        }

                        //两边空出来的尺寸
                        int view_mian_width = (tab.getWidth() / count) - ((UiUtils.dip2px(context, 2) + fontSize) * itemWidth);
                        view_mian_width = view_mian_width / 2 - UiUtils.dip2px(context, 2);

                        // A width of 0 with weight 1 splits the strip equally between cells, and
                        // the margins then shrink each cell from both sides.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        params.leftMargin = view_mian_width;
                        params.rightMargin = view_mian_width;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
