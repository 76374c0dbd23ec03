/*
 * Ten constants with ordinals 0 to 9; inserting or reordering them changes which attribute value
 * picks which style.
 */
package animation.type;

/**
 * How the selected dot is shown. The order matches the piv_animationType enum values 0 to 9.
 */
public enum AnimationType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP,
    SCALE_DOWN
}
