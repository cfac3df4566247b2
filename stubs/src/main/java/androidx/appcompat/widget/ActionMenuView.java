// Stand-in for AndroidX AppCompat's ActionMenuView: only the members this project calls.
package androidx.appcompat.widget;

import widget.OverflowMenuPresenter;

public class ActionMenuView {
    /** The presenter of the menu shown in this view, or null. */
    public OverflowMenuPresenter presenter;
}
