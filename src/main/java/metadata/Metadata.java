package metadata;

import java.util.ArrayList;

/**
 * Decoded media metadata: frames in order, each an id and its body.
 */
public class Metadata {
    public final ArrayList<String> frameIds = new ArrayList<>();
    public final ArrayList<byte[]> frameBodies = new ArrayList<>();
}
