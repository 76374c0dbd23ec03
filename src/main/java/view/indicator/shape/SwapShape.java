/*
 * Adds nothing to BaseShape but a constructor that passes up the shared paint and options.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class SwapShape extends BaseShape {

    public SwapShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
