/*
 * Orders two ImageFile2 objects by the natural ordering of their date fields; both arguments are
 * cast, so any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class DateComparator implements Comparator {

        public DateComparator(PhotoSimilarityTask task) {}

        @Override
        public final int compare(Object object, Object object2) {
            ImageFile2 ff1 = (ImageFile2) object;
            ImageFile2 ff2 = (ImageFile2) object2;
            return ff1.date.compareTo(ff2.date);
        }

    }
