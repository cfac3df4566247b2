package scoring;

import app.dispatch2.ViewController;
import res.FontEntry;
import typeface.FontScorer;

/**
 * Scores resource font entries (res.FontEntry).
 */
public class FontScorerImpl implements FontScorer {
    /** Scoring needs nothing from the owner. */
    public FontScorerImpl(ViewController owner) {
    }

    @Override
    public int getWeight(Object font) {
        return ((FontEntry) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }
}
