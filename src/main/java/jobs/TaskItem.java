package jobs;

import android.content.Intent;

/**
 * One queued Intent and what to do once its work is done.
 */
public final class TaskItem {
    private final Intent intent;
    private final Runnable onComplete;

    public TaskItem(Intent intent, Runnable onComplete) {
        this.intent = intent;
        this.onComplete = onComplete;
    }

    public Intent getIntent() {
        return intent;
    }

    public void complete() {
        onComplete.run();
    }
}
