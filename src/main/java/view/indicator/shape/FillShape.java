/*
 * Adds nothing to StrokeShape but a constructor that passes the paint and options up the chain.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

/**
 * The fill animation outlines unselected dots with the stroke paint and fills the selected one.
 */
public class FillShape extends StrokeShape {

    public FillShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
