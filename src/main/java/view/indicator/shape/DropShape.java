/*
 * Only a constructor, passing the shared paint and options on to BaseShape unchanged.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class DropShape extends BaseShape {

    public DropShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
