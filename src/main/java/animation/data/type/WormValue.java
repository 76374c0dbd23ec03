/*
 * Adds only height to RectValue; all three fields start at 0.
 */
package animation.data.type;

/**
 * A bar like RectValue whose thickness is height instead of the dot's diameter.
 */
public class WormValue extends RectValue {

    public int height;
}
