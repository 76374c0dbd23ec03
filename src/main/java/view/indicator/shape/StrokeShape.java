/*
 * Adds an anti-aliased stroke-style paint beside the base paint, for outlined shapes. Its color
 * and width are left to callers.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class StrokeShape extends BaseShape {

    public Paint strokePaint;

    public StrokeShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);

        this.strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

}
