/*
 * Immutable description of one mask: how it combines (add, subtract, intersect or none), the path
 * to use, its animated opacity and whether it is inverted.
 */
package unnamed;

/**
 * Data class to hold instructions for drawing a mask.
 */
public class Mask {

  public final MaskMode mode;
  public final ShapePathValue maskPath;
  public final IntKeyframeAnimation opacity;
  public final boolean inverted;

  public Mask(MaskMode mode, ShapePathValue maskPath, IntKeyframeAnimation opacity, boolean inverted) {
    this.mode = mode;
    this.maskPath = maskPath;
    this.opacity = opacity;
    this.inverted = inverted;
  }

  public enum MaskMode {
    MASK_MODE_ADD,
    MASK_MODE_SUBTRACT,
    MASK_MODE_INTERSECT,
    MASK_MODE_NONE
  }
}
