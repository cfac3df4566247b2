// Stand-in for the billing library's trusted future: its state value may be read directly.
package com.google.android.gms.internal.play_billing;

public abstract class TrustedFuture extends AbstractFuture {
}
