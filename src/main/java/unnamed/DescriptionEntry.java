/*
 * Plain holder: the name is fixed at construction, while the score and the two-language
 * descriptions and categories are filled in later.
 */
package unnamed;

/**
 * One entry of the virus description table, keyed by the cloud's vid.
 */
public class DescriptionEntry {
    public final String name;
    public int score;
    public String descZh;
    public String descEn;
    public String categoryZh;
    public String categoryEn;

    public DescriptionEntry(String name) {
        this.name = name;
    }
}
