package relay;

import java.util.ArrayList;

import tasks.TaskListener;

/**
 * The task listener that events are relayed to. It keeps the event codes and whether the task
 * completed; start and stop carry nothing to keep.
 */
public class RelayTarget implements TaskListener {
    public final ArrayList<Integer> events = new ArrayList<>();
    public boolean completed;

    @Override
    public void onEvent(int code) {
        events.add(code);
    }

    @Override
    public void onComplete() {
        completed = true;
    }

    @Override
    public void onStart(int value) {}

    @Override
    public void onStop(int value) {}
}
