// Stand-in for the billing library's response read from a result Intent (t1_2.c): a is the code.
package com.google.android.gms.internal.play_billing;

public final class ResponseCode {
    public final int a;

    ResponseCode(int a) {
        this.a = a;
    }
}
