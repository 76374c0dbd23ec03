/*
 * Only a constructor, handing the shared paint and options to BaseShape unchanged.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class WormShape extends BaseShape {

    public WormShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
