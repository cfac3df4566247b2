// Stand-in for Flutter's notice that a platform view has drawn a frame at its new size: only the
// members this project calls.
package io.flutter.plugin.platform;

import android.view.View;

public class ResizeFrameNotifier {
    /** The view that runs onNewSizeFrameAvailable. */
    public View embeddedView;
    public Runnable onNewSizeFrameAvailable;
}
