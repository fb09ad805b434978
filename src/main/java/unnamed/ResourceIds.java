/*
 * Holds seven integer resource ids as static constants, which a static initializer assigns in one
 * block.
 */
package unnamed;

public final class ResourceIds {
  public static final int resourceId1;
  public static final int resourceId2;
  public static final int resourceId3;
  public static final int resourceId4;
  public static final int resourceId5;
  public static final int resourceId6;
  public static final int resourceId7;
  static {
    // The values increase by exactly one from resourceId1 to resourceId7.
    resourceId1 = 2131689973;
    resourceId2 = 2131689974;
    resourceId3 = 2131689975;
    resourceId4 = 2131689976;
    resourceId5 = 2131689977;
    resourceId6 = 2131689978;
    resourceId7 = 2131689979;
  }
}
