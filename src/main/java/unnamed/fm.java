package unnamed;

import android.graphics.Path;

public class fm {

  /**
   * The index of each key here is the case number used in the switch below.
   */
  public static final dn.a a_4 = dn.a.a(
      "nm",
      "g",
      "o",
      "t",
      "s",
      "e",
      "r",
      "hd"
  );

  public static final dn.a b = dn.a.a(
      "p",
      "k"
  );

  public static uk a(dn reader, sh composition) {
    String name = null;
    fk gradientColor = null;
    gk opacity = null;
    wk gradientType = null;
    ik startPoint = null;
    ik endPoint = null;
    // Defaults used when a key is absent: WINDING fill, not hidden, and null for the rest.
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.n()) {
      switch (reader.a(a_4)) {
        case 0:
          name = reader.s();
          break;
        case 1:
          reader.j();
          // If "k" comes before "p" in this group, em is given -1 instead of a point count.
          int points = -1;
          while (reader.n()) {
            switch (reader.a(b)) {
              case 0:
                points = reader.q();
                break;
              case 1:
                gradientColor =
                    new fk(pg.a(reader, composition, new em(points)));
                break;
              default:
                reader.u();
                reader.v();
            }
          }
          reader.l();
          break;
        case 2:
          opacity = pg.c(reader, composition);
          break;
        case 3:
          // Only 1 maps to LINEAR. Any other number gives RADIAL.
          gradientType = reader.q() == 1 ? wk.LINEAR : wk.RADIAL;
          break;
        case 4:
          startPoint = pg.d(reader, composition);
          break;
        case 5:
          endPoint = pg.d(reader, composition);
          break;
        case 6:
          // Only 1 keeps WINDING. Any other number gives EVEN_ODD.
          fillType = reader.q() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.o();
          break;
        default:
          reader.u();
          reader.v();
      }
    }

    return new uk(name, gradientType, fillType, gradientColor,
        opacity, startPoint, endPoint, null, null, hidden);

  }
}
