/*
 * An ImageView whose height is forced to equal whatever width its parent allows, making it a
 * square. onMeasure takes the default width from the incoming spec and measures again with that
 * width as an exact size in both directions.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass only finds the width the parent allows; the height result is thrown away
        // below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        //获取宽度，设置主页面view的高度
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = childWidthSize;
        // Example: a parent spec allowing 300px wide makes both specs EXACTLY 300, so the view
        // measures 300x300 whatever height it was offered.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize,
                View.MeasureSpec.EXACTLY);
        widthMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
