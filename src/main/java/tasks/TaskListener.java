package tasks;

/**
 * A listener for a task's lifecycle: start, stop, coded events and completion.
 */
public interface TaskListener {
    void onEvent(int code);

    void onComplete();

    void onStart(int value);

    void onStop(int value);
}
