// Replacement for romandanylyk PageIndicatorView 1.0 (not served here): a row of dots, one selected,
// drawn by the project's view.indicator.IndicatorDrawer and set up from the piv_* attributes.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import animation.type.AnimationType;
import com.downloadfacebookvideos.savefbvideos.R;
import util.counter.IdGenerator;
import view.indicator.IndicatorDrawer;
import view.state.IndicatorOptions;
import view.state.IndicatorSavedState;
import view.state.Orientation;

public class PageIndicatorView extends View {

    // piv_rtl_mode values.
    private static final int RTL_ON = 0;
    private static final int RTL_AUTO = 2;

    private final IndicatorOptions options;
    private final IndicatorDrawer drawer;
    private final int padding;
    private final int rtlMode;
    private int count;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == NO_ID) {
            setId(nextViewId());
        }
        float density = getResources().getDisplayMetrics().density;
        // The piv_* attributes as this build numbers them: IndicatorAttrs' literal ids are the
        // original build's and name nothing here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        options = new IndicatorOptions(
                Orientation.values()[a.getInt(R.styleable.PageIndicatorView_piv_orientation, 0)],
                AnimationType.values()[a.getInt(R.styleable.PageIndicatorView_piv_animationType, 0)]);
        count = Math.max(a.getInt(R.styleable.PageIndicatorView_piv_count, 3), 0);
        padding = a.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_padding, Math.round(8 * density));
        options.radius = a.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_radius, Math.round(6 * density));
        options.strokeWidth = a.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_strokeWidth, Math.round(1 * density));
        options.scaleFactor = a.getFloat(R.styleable.PageIndicatorView_piv_scaleFactor, 1.7f);
        options.selectedColor = a.getColor(R.styleable.PageIndicatorView_piv_selectedColor, Color.parseColor("#ffffff"));
        options.unselectedColor = a.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, Color.parseColor("#33ffffff"));
        options.selectedPosition = clamp(a.getInt(R.styleable.PageIndicatorView_piv_select, 0));
        // piv_viewPager, piv_dynamicCount, piv_animationDuration and piv_autoVisibility are not
        // read here, so no pager is followed; the library binds to a pager and can hide itself
        // when there is only one page.
        rtlMode = a.getInt(R.styleable.PageIndicatorView_piv_rtl_mode, 1);
        a.recycle();
        drawer = new IndicatorDrawer(options);
    }

    /** A view id from the shared counter, kept below the range aapt gives to resources. */
    private static int nextViewId() {
        while (true) {
            int result = IdGenerator.nextId.get();
            int next = result + 1 > 0x00FFFFFF ? 1 : result + 1;
            if (IdGenerator.nextId.compareAndSet(result, next)) {
                return result;
            }
        }
    }

    /** Selects the dot at position, without animation. */
    public void setSelected(int position) {
        // Only the selection changes after inflation; count stays as inflated or restored, since
        // this view has no setCount or setViewPager like the library's.
        options.selectedPosition = clamp(position);
        invalidate();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, count - 1));
    }

    private int dotRadius() {
        AnimationType type = options.animationType();
        boolean scaled = type == AnimationType.SCALE || type == AnimationType.SCALE_DOWN;
        return (int) Math.ceil(scaled ? options.radius * options.scaleFactor : options.radius) + options.strokeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = 2 * dotRadius();
        int length = count == 0 ? 0 : count * diameter + (count - 1) * padding;
        boolean horizontal = options.orientation() == Orientation.HORIZONTAL;
        int width = (horizontal ? length : diameter) + getPaddingLeft() + getPaddingRight();
        int height = (horizontal ? diameter : length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean rtl = rtlMode == RTL_ON || rtlMode == RTL_AUTO && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int radius = dotRadius();
        for (int i = 0; i < count; i++) {
            int slot = rtl && options.orientation() == Orientation.HORIZONTAL ? count - 1 - i : i;
            int offset = radius + slot * (2 * radius + padding);
            if (options.orientation() == Orientation.HORIZONTAL) {
                drawer.centerX = getPaddingLeft() + offset;
                drawer.centerY = getPaddingTop() + radius;
            } else {
                drawer.centerX = getPaddingLeft() + radius;
                drawer.centerY = getPaddingTop() + offset;
            }
            drawer.currentPosition = i;
            drawer.draw(canvas, rtl);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        IndicatorSavedState state = new IndicatorSavedState(super.onSaveInstanceState());
        state.selectedPosition = options.selectedPosition;
        state.pageCount = count;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof IndicatorSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        IndicatorSavedState saved = (IndicatorSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        count = saved.pageCount;
        options.selectedPosition = clamp(saved.selectedPosition);
        requestLayout();
    }
}
