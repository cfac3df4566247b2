package compat;

import android.media.AudioAttributes;

/**
 * The audio-attributes builder that ViewController kind 7 picks below SDK 29.
 */
public class AttrsBuilderLegacy extends AudioAttributes.Builder {
}
