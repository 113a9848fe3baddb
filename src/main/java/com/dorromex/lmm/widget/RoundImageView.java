/*
 * Clips its image to a circle or a rounded rectangle before drawing it. The radius and circle flag
 * come from XML attributes or the setters. onLayout records the view size, and onDraw rebuilds the
 * clip path from these values on every draw.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorromex.lmm.R;
import com.lzy.imagepicker.util.Utils;

/**
 * Description:圆角Iamgeview
 */
public class RoundImageView extends AppCompatImageView {

    private Path path;
    private float width;
    private float height;
    private float round;
    private boolean isCircle;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Attributes are read by index in the RoundImageView styleable: index 1 is the corner
        // radius in pixels, default 4, and index 0 is the circle flag.
        round = ta.getDimension(1, 4.0F);
        isCircle = ta.getBoolean(0, false);
        ta.recycle();
    }

    /**
     * 调用super.onLayout之后才能调用getWidth()与getHeight()
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused between draws and cleared before the new outline is added.
        if (path == null) {
            path = new Path();
        }
        path.reset();
        if (isCircle) {
            // The radius is half the width, so in a view wider than tall the circle is cut off by
            // the top and bottom edges.
            path.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW);
            canvas.clipPath(path);
        } else {
            //防止出现宽高都比圆角小的情况，使圆角正常显示
            if (width > round && height > round) {
                //四条线四个弧线画出圆角矩形
                path.moveTo(round, 0);// 此点为多边形的起点
                // Each side stops round short of the corners, and a quadratic curve with the
                // corner point as control bends around it. For example, 200 by 100 with round 10
                // runs from (10,0) to (190,0), curves to (200,10), and so on.
                path.lineTo(width - round, 0);// 横向
                path.quadTo(width, 0, width, round);
                path.lineTo(width, height - round);
                path.quadTo(width, height, width - round, height);
                path.lineTo(round, height);
                path.quadTo(0, height, 0, height - round);
                path.lineTo(0, round);// 纵向
                path.quadTo(0, 0, round, 0);
                canvas.clipPath(path);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 设置圆角幅度，单位dp
     */
    public void setRound(float round) {
        // Takes dp and stores pixels. Neither setter requests a redraw, so a new value shows on
        // the next draw.
        this.round = Utils.dp2px(getContext(), round);
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }
}
