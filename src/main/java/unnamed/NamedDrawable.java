/*
 * Plain holder pairing a display name with its icon drawable; both fields are public and mutable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class NamedDrawable {
    public String name;
    public Drawable icon;

    public NamedDrawable(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
