/*
 * Holder whose score is an Object, cast to Float when compared.
 */
package unnamed;

/**
 * An entry ranked by ScoreComparator; score holds a Float.
 */
public class ScoreEntry {
    public Object score;
}
