// Stand-in for the billing library's future type whose state can be inspected (s1_2).
package com.google.android.gms.internal.play_billing;

public interface p2_2 extends e2_2 {
}
