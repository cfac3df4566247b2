package manifest;

/**
 * The URI of a media segment.
 */
public class SegmentUri {
}
