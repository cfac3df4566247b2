// Stand-in for AndroidX Lifecycle's lifecycle owner: only the members this project calls.
package androidx.lifecycle;

public interface o0_2 {
}
