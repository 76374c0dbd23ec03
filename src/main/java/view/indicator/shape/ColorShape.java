/*
 * Adds nothing to BaseShape but a constructor that hands the shared paint and options up.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class ColorShape extends BaseShape {

    public ColorShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
