// Stand-in for the measurement library's protobuf message interface: nothing is called on it.
package com.google.android.gms.internal.measurement;

public interface MessageLite {
}
