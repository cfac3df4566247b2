package typeface;

/**
 * Reads the weight and italic flag of a font entry of any type, for ViewController.findBestFont.
 */
public interface FontScorer {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
