/*
 * Immutable value for one font file: its resource id, file name, weight and italic flag.
 * FontScorerImpl reads the weight and italic flag.
 */
package res;

/**
 * One font file of a resource font family.
 */
public class FontEntry {
    public final int resourceId;
    public final String fileName;
    public final int weight;
    public final boolean italic;

    public FontEntry(int resourceId, String fileName, int weight, boolean italic) {
        this.resourceId = resourceId;
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
    }
}
