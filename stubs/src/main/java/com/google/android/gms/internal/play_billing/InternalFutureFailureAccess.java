// Stand-in for the billing library's future type whose state can be inspected (AbstractFuture).
package com.google.android.gms.internal.play_billing;

public interface InternalFutureFailureAccess extends ListenableFuture {
}
