package app.tasks;

/**
 * Presents a menu that has an overflow popup.
 */
public interface MenuPresenter {
    /** Starts opening the overflow popup; false if it is showing or already being opened. */
    boolean showOverflowMenu();
}
