/*
 * Two constants: HORIZONTAL has ordinal 0 and VERTICAL has ordinal 1.
 */
package view.state;

/**
 * Direction in which the dots are laid out.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
