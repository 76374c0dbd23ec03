/*
 * Adds nothing to BaseShape but a constructor that hands over the shared paint and options.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class ScaleShape extends BaseShape {

    public ScaleShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
