/*
 * Holds a date label and a list of ImageFile2 pictures for one group.
 */
package unnamed;

import java.util.List;

/**
 * A group of look-alike pictures; the first is kept, the others are picked for deletion.
 */
public class PicSimilarInfo {

    public String date;
    public List<ImageFile2> list;
    public long baseFinger;
    /**
     * The constructor leaves selected and baseFinger at their defaults, false and 0.
     */
    public boolean selected;

    public PicSimilarInfo(String date, List<ImageFile2> list) {
        this.date = date;
        this.list = list;
    }

    public void setList(List<ImageFile2> list) {
        this.list = list;
    }
}
