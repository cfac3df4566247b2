package app.tasks;

import android.view.View;

import app.dispatch2.ViewBinding;

/**
 * A pending popup open for a view: DispatchTask kind 0 tells the binding's listener, shows the
 * popup if the view is attached, and clears pendingRunnable.
 */
public class ViewHolderTask {
    public ViewBinding binding;
    public View view;
    /** The popup that the last open showed. */
    public ViewController controller;
    public Runnable pendingRunnable;
}
