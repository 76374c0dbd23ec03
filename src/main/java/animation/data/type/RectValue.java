/*
 * Plain mutable holder: start and end are public ints, both 0 until set.
 */
package animation.data.type;

import animation.data.AnimationValue;

/**
 * A bar from start to end along the indicator's axis, in pixels.
 */
public class RectValue implements AnimationValue {

    public int start;
    public int end;
}
