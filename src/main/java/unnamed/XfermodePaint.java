/*
 * Paint subclass whose constructors can also set a PorterDuff transfer mode. setTextLocales is
 * ignored, so the locales stay whatever the base Paint has.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {
        public XfermodePaint() {
            super();
        }

        @Override
        public void setTextLocales(LocaleList locales) {
            // no-op
        }

        public XfermodePaint(int flags) {
            super(flags);
        }

        /**
         * Each mode is wrapped in a new PorterDuffXfermode set on this paint.
         */
        public XfermodePaint(PorterDuff.Mode mode) {
            super();
            setXfermode(new PorterDuffXfermode(mode));
        }
        public XfermodePaint(int flags, PorterDuff.Mode mode) {
            super(flags);
            setXfermode(new PorterDuffXfermode(mode));
        }
    }
