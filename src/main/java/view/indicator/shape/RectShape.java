/*
 * Draws the selected dot as a rounded bar from start to end along the indicator's orientation,
 * over a dot in the unselected color. The bar is as thick as a dot.
 */
package view.indicator.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.data.AnimationValue;
import animation.data.type.RectValue;
import view.state.IndicatorOptions;
import view.state.Orientation;

public class RectShape extends BaseShape {

    public RectShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }

    public void drawRect(Canvas canvas, AnimationValue value, int centerX, int centerY) {
        // Only RectValue carries the start and end positions, so any other value draws nothing.
        if (!(value instanceof RectValue)) {
            return;
        }

        int rectStart = ((RectValue) value).start;
        int rectEnd = ((RectValue) value).end;

        int radius = indicatorOptions.radius;
        int unselectedColor = indicatorOptions.unselectedColor;
        int selectedColor = indicatorOptions.selectedColor;

        if (indicatorOptions.orientation() == Orientation.HORIZONTAL) {
            rectF.left = rectStart;
            rectF.right = rectEnd;

            // The bar is twice the radius thick. For example, radius 6 at centerY 20 gives top 14
            // and bottom 26.
            rectF.top = centerY - radius;
            rectF.bottom = centerY + radius;

        } else {
            rectF.left = centerX - radius;
            rectF.right = centerX + radius;

            rectF.top = rectStart;
            rectF.bottom = rectEnd;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(selectedColor);
        // Corner radii equal to the dot radius give the bar round ends that match the dots.
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * This single rectangle is reused and overwritten on every draw, including by ConnectorShape.
     */
    public RectF rectF = new RectF();

}
