/*
 * Draws a single indicator dot at a time. The caller sets the public centerX, centerY and
 * currentPosition fields before each draw call. All ten shape objects are built over one
 * anti-aliased fill Paint and the same options object. draw reads radius, colors and animation
 * type from those options and decides, for this dot, its radius, its color and whether it is
 * filled or outlined.
 */
package view.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.type.AnimationType;
import view.indicator.shape.ColorShape;
import view.indicator.shape.ConnectorShape;
import view.indicator.shape.DropShape;
import view.indicator.shape.FillShape;
import view.indicator.shape.RectShape;
import view.indicator.shape.ScaleShape;
import view.indicator.shape.SlideShape;
import view.indicator.shape.StrokeShape;
import view.indicator.shape.SwapShape;
import view.indicator.shape.WormShape;
import view.state.IndicatorOptions;

public class IndicatorDrawer {

  public FillShape fillShape;
  public ScaleShape scaleShape;
  public WormShape wormShape;
  public RectShape lineShape;
  public SlideShape dropShape;
  public StrokeShape strokeShape;
  public ConnectorShape connectorShape;
  public DropShape slideShape;
  public SwapShape swapShape;
  public ColorShape colorShape;


  /**
   * draw reads these three fields instead of taking them as arguments, so they must be set for
   * each dot before draw is called.
   */
  public int centerY;
  public int centerX;
  public int currentPosition;

  public IndicatorDrawer(IndicatorOptions indicatorOptions) {
    // One Paint and one options object are passed to every shape the constructor creates.
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);

    this.fillShape = new FillShape(paint, indicatorOptions);
    this.scaleShape = new ScaleShape(paint, indicatorOptions);
    this.wormShape = new WormShape(paint, indicatorOptions);
    this.lineShape = new RectShape(paint, indicatorOptions);
    this.dropShape = new SlideShape(paint, indicatorOptions);
    this.strokeShape = new StrokeShape(paint, indicatorOptions);
    this.connectorShape = new ConnectorShape(paint, indicatorOptions);
    this.slideShape = new DropShape(paint, indicatorOptions);
    this.swapShape = new SwapShape(paint, indicatorOptions);
    this.colorShape = new ColorShape(paint, indicatorOptions);
  }


  public void draw(
      Canvas canvas,
      boolean rtlEnabled) {

    // Nothing is drawn if the public scaleShape field has been set to null.
    if (scaleShape == null) {
      return;
    }

    // Every shape received the same options object in the constructor, so reading it through
    // fillShape gives the shared settings.
    IndicatorOptions options = fillShape.indicatorOptions;
    float radius = options.radius;
    int strokeWidth = options.strokeWidth;
    float scaleFactor = options.scaleFactor;
    int color = options.selectedColor;
    int unselectedColor = options.unselectedColor;
    int selectedPosition = options.selectedPosition;
    AnimationType animationType = options.animationType();

    // Enlarges the radius of the selected dot for SCALE and of every other dot for SCALE_DOWN.
    // For example, radius 6 with factor 1.7 gives 10.2.
    if (animationType == AnimationType.SCALE && currentPosition == selectedPosition
        || animationType == AnimationType.SCALE_DOWN && currentPosition != selectedPosition) {
      radius *= scaleFactor;
    }

    // Any dot other than the selected one uses unselectedColor. For example, with selectedPosition
    // 2, dots 0, 1 and 3 all take it.
    if (currentPosition != selectedPosition) {
      color = unselectedColor;
    }

    // unselected dots of the fill animation are drawn with the stroke paint
    Paint dotPaint;
    if (animationType == AnimationType.FILL && currentPosition != selectedPosition) {
      dotPaint = fillShape.strokePaint;
      // The stroke width is applied on every call, so changes to the options show up on the next
      // draw.
      dotPaint.setStrokeWidth(strokeWidth);
    } else {
      dotPaint = fillShape.paint;
    }

    // The color is set right before drawing because the chosen paint is reused from one dot to the
    // next.
    dotPaint.setColor(color);
    canvas.drawCircle(centerX, centerY, radius, dotPaint);
  }



}
