/*
 * Orders ScoreEntry objects by their Float score from highest to lowest, so 0.9 sorts before 0.4;
 * equal scores, and NaN against anything, compare as 0.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ScoreEntry w1 = (ScoreEntry) o1;
        ScoreEntry w2 = (ScoreEntry) o2;
        float d = (Float) w1.score;
        float s = (Float) w2.score;
        if (s > d) {
            return 1;
        }
        if (d > s) {
            return -1;
        }
        return 0;
    }
}
