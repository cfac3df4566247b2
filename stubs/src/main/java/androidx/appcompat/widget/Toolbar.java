// Stand-in for AndroidX AppCompat's Toolbar: only the members this project calls.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    /** The menu view, or null. */
    public ActionMenuView t;
    public final MenuHost c0_3 = new MenuHost();

    /** Holds the menu providers registered on the toolbar. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<Object> menuProviders = new CopyOnWriteArrayList<>();
    }
}
