package app.dispatch2;

/**
 * Told when a menu's mode changes. A menu is the binding whose listener this is, so a binding
 * change is a mode change.
 */
public interface MenuModeCallback extends ViewListener {
    void onMenuModeChange(MenuBuilder menu);

    @Override
    default void onBindingChanged(ViewBinding binding) {
        onMenuModeChange((MenuBuilder) binding);
    }
}
