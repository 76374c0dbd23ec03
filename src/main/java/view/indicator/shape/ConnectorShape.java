/*
 * Draws a connector from a worm animation value. First a dot is drawn in the unselected color,
 * then a rounded bar in the selected color covering start to end along the orientation. Unlike
 * RectShape, the bar's thickness comes from the value's height rather than from the radius.
 */
package view.indicator.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.data.AnimationValue;
import animation.data.type.WormValue;
import view.state.IndicatorOptions;
import view.state.Orientation;

public class ConnectorShape extends RectShape {

    public ConnectorShape(Paint paint, IndicatorOptions indicatorOptions) {
        super(paint, indicatorOptions);
    }

    @Override
    public void drawRect(Canvas canvas, AnimationValue animationValue, int centerX, int centerY) {
        // Any other value type draws nothing.
        if (!(animationValue instanceof WormValue)) {
            return;
        }

        int rectStart = ((WormValue) animationValue).start;
        int rectEnd = ((WormValue) animationValue).end;

        // Half the height is placed on each side of the center. For example, height 8 with centerY
        // 20 gives top 16 and bottom 24.
        int height = ((WormValue) animationValue).height / 2;

        int radius = indicatorOptions.radius;
        int unselectedColor = indicatorOptions.unselectedColor;
        int selectedColor = indicatorOptions.selectedColor;

        if (indicatorOptions.orientation() == Orientation.HORIZONTAL) {
            rectF.left = rectStart;
            rectF.right = rectEnd;

            rectF.top = centerY - height;
            rectF.bottom = centerY + height;

        } else {
            rectF.left = centerX - height;
            rectF.right = centerX + height;

            rectF.top = rectStart;
            rectF.bottom = rectEnd;
        }

        // The dot is drawn first so that the selected bar is painted on top of it.
        paint.setColor(unselectedColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }


}
