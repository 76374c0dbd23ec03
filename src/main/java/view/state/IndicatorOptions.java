/*
 * The public fields start at 0 (scaleFactor at 0.0f) until set, and every holder of this one
 * object sees each change. Orientation and animation type are fixed at construction and read
 * through their accessors.
 */
package view.state;

import animation.type.AnimationType;

/**
 * Sizes, colors and the selected dot, shared by the view and every shape. Sizes are in pixels.
 */
public class IndicatorOptions {

    public int radius;
    public int strokeWidth;
    public int selectedColor;
    public int unselectedColor;
    public int selectedPosition;
    public float scaleFactor;

    private final Orientation orientation;
    private final AnimationType animationType;

    public IndicatorOptions(Orientation orientation, AnimationType animationType) {
        this.orientation = orientation;
        this.animationType = animationType;
    }

    public Orientation orientation() {
        return orientation;
    }

    public AnimationType animationType() {
        return animationType;
    }
}
