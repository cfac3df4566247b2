// Stand-in for the billing library's trusted future: its state t may be read directly.
package com.google.android.gms.internal.play_billing;

public abstract class o1_2 extends s1_2 {
}
