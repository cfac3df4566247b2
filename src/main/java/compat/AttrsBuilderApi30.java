package compat;

import android.media.AudioAttributes;

/**
 * The audio-attributes builder that ViewController kind 7 picks from SDK 30.
 */
public class AttrsBuilderApi30 extends AudioAttributes.Builder {
}
