package id3;

import java.util.Arrays;
import java.util.List;

/**
 * Tells the ID3 decoder which frames to keep: those whose ids it lists.
 */
public class FramePredicate {
    private final List<String> frameIds;

    public FramePredicate(String... frameIds) {
        this.frameIds = Arrays.asList(frameIds);
    }

    public boolean evaluate(String frameId) {
        return frameIds.contains(frameId);
    }
}
