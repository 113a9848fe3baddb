/* Stand-in for Android-PickerView's WheelView (com.contrarywind), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Vertical picker wheel: the selected item sits in the middle between two divider lines, its
 * neighbours above and below in the outer colour. Dragging turns the wheel; on release it settles
 * on the nearest item. Cyclic wheels wrap around from the last item to the first.
 */
public class WheelView extends View {

    private static final int ITEMS_VISIBLE = 7;

    private final Paint paintOuterText;
    private final Paint paintCenterText;
    private final Paint paintIndicator;

    private WheelAdapter adapter;
    private boolean isLoop = true;
    private float lineSpacingMultiplier = 1.6f;
    private float itemHeight;

    /** Index of the item in the middle (cyclic wheels may run past either end). */
    private int selectedItem;
    /** Distance dragged since the finger went down, in pixels (up is positive). */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(0xFFA8A8A8);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintOuterText.setTextSize(18 * density);
        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(0xFF2A2A2A);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTextSize(18 * density);
        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(Color.LTGRAY);
        paintIndicator.setStrokeWidth(density);
        remeasure();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter list keeps the selection within it.
        selectedItem = getCurrentItem();
        requestLayout();
        invalidate();
    }

    public final int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        int count = adapter.getItemsCount();
        if (isLoop) {
            return ((selectedItem % count) + count) % count;
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public final void setCurrentItem(int currentItem) {
        this.selectedItem = currentItem;
        this.dragOffset = 0;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /** Text size in dp. */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            float textSize = getResources().getDisplayMetrics().density * size;
            paintOuterText.setTextSize(textSize);
            paintCenterText.setTextSize(textSize);
            remeasure();
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenterText.setColor(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        paintOuterText.setColor(textColorOut);
    }

    public void setDividerColor(int dividerColor) {
        paintIndicator.setColor(dividerColor);
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            remeasure();
        }
    }

    private void remeasure() {
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        itemHeight = Math.max(1f, (metrics.descent - metrics.ascent) * lineSpacingMultiplier);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                maxTextWidth = Math.max(maxTextWidth, paintCenterText.measureText(textOf(i)));
            }
        }
        int width = (int) maxTextWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int shift = Math.round(dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        int middle = selectedItem + shift;
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = middle + k;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are drawn flat and at full size here, while the library's wheel bends them onto
            // a cylinder, scaling and squeezing rows as they move away from the middle.
            float rowCenter = centerY + k * itemHeight - rest;
            Paint paint = k == 0 ? paintCenterText : paintOuterText;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(textOf(index), centerX, rowCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getRawY();
                lastY = event.getRawY();
                if (!isLoop && adapter != null) {
                    float min = -selectedItem * itemHeight;
                    float max = (adapter.getItemsCount() - 1 - selectedItem) * itemHeight;
                    dragOffset = Math.max(min, Math.min(dragOffset, max));
                }
                invalidate();
                break;
            default:
                // On release the wheel jumps straight to the nearest item here; the library flings
                // on with the finger's velocity, animates the settle, and treats a short tap as a
                // move to the tapped row.
                selectedItem += Math.round(dragOffset / itemHeight);
                if (isLoop && adapter != null && adapter.getItemsCount() > 0) {
                    selectedItem = getCurrentItem();
                }
                dragOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
