/*
 * Holds the paint and options by reference, so every shape given the same objects sees any change
 * made to them.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

/**
 * A shape draws with the Paint it shares with the others and reads sizes and colors from the
 * indicator's options.
 */
public class BaseShape {

    public Paint paint;
    public IndicatorOptions indicatorOptions;

    public BaseShape(Paint paint, IndicatorOptions indicatorOptions) {
        this.paint = paint;
        this.indicatorOptions = indicatorOptions;
    }
}
