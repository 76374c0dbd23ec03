/*
 * Holds one static array of attribute resource ids for the indicator. It is shared, so any write
 * to it is seen by every reader.
 */
package ui.attr;

public final class IndicatorAttrs {
  public static final int[] indicatorAttrs = new int[] {
      2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
      2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
      2130969234, 2130969235, 2130969236, 2130969237
  };
}
