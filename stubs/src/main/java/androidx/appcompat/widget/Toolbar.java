// Stand-in for AndroidX AppCompat's Toolbar: only the members this project calls.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    /** The menu view, or null. */
    public ActionMenuView menuView;
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();

    /** Holds the menu providers registered on the toolbar. */
    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList<Object> menuProviders = new CopyOnWriteArrayList<>();
    }
}
