package media;

import androidx.media.AudioAttributesImpl;

/**
 * Builds audio attributes step by step.
 */
public interface AttrsBuilder {
    AttrsBuilder setUsage(int usage);

    AudioAttributesImpl build();
}
