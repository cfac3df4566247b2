// Stand-in for Flutter's platform view: only the members this project calls.
package io.flutter.plugin.platform;

import android.view.View;

public class x_2 {
    /** The view that runs u. */
    public View t;
    public Runnable u;
}
