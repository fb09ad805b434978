/*
 * ResultCallback5 for the desktop boost screen: accept casts its argument to Throwable and
 * discards it, and the constructor does not store its activity.
 */
package unnamed;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;

public class ThrowableHandler implements ResultCallback5 {
    public ThrowableHandler(DesktopBoostActivity activity) {
    }

    @Override
    public void accept(Object _throwable) {
        // The error is ignored.
        Throwable throwable = (Throwable) _throwable;
    }
}
