package source;

/**
 * A group of related tracks.
 */
public class TrackGroup {
}
