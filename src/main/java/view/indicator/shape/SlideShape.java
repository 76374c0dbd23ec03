/*
 * Only a constructor, which forwards the shared paint and options to BaseShape as given.
 */
package view.indicator.shape;

import android.graphics.Paint;

import view.state.IndicatorOptions;

public class SlideShape extends BaseShape {

    public SlideShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }
}
