// Stand-in for AndroidX Media's audio attributes value: only the members this project calls.
package androidx.media;

public interface AudioAttributesImpl {
}
