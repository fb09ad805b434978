/*
 * Pairs a date label with its list of pictures; the list is kept by reference, not copied.
 */
package unnamed;

import java.util.List;

/**
 * Pictures taken close together in time, led by the first one's date.
 */
public class ImageGroup {

    public String date;
    public List<ImageFile2> images;

    public ImageGroup(String date, List<ImageFile2> images) {
        this.date = date;
        this.images = images;
    }
}
