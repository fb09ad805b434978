/*
 * Holds one character's shapes, width, font family and style; hashCode combines only the
 * character, family and style.
 */
package unnamed;

import java.util.List;

/**
 * Glyph data for one character of a font, made of shape groups.
 */
public class FontCharacter {

  public final List<ShapeGroup> shapes;
  public final char character;
  public final double width;
  public final String fontFamily;
  public final String style;

  public FontCharacter(List<ShapeGroup> shapes, char character, double size, double width, String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.width = width;
    this.fontFamily = fontFamily;
    this.style = style;
  }

  @Override
  public int hashCode() {
    return hash(character, fontFamily, style);
  }

  /**
   * Static so callers can compute the same key without an instance; for 'A' the seed is 65, then
   * each step multiplies by 31 and adds the next string's hash; a null family or style throws
   * NullPointerException.
   */
  public static int hash(char character, String fontFamily, String style) {
    int result = character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }
}
