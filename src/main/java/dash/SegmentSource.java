package dash;

import manifest.SegmentUri;

/**
 * A source served as one segment: it is itself that segment's URI.
 */
public class SegmentSource extends SegmentUri {
}
