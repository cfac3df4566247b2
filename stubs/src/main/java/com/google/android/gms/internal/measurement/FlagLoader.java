// Stand-in for Play services' flag loader, called before flags are read: only the member this project calls.
package com.google.android.gms.internal.measurement;

public final class FlagLoader {
    /** The flags here are the manifest's, loaded with the app, so nothing is left to load. */
    public static void load() {
    }
}
