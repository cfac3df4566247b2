package compat;

import android.media.AudioAttributes;

/**
 * The audio-attributes builder that ViewController kind 7 picks on SDK 29.
 */
public class AttrsBuilderApi29 extends AudioAttributes.Builder {
}
