package jobs;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

/**
 * The work the job scheduler holds for one running job.
 */
public final class TaskSource {
    private final JobParameters params;

    public TaskSource(JobParameters params) {
        this.params = params;
    }

    /** The next item, or null when none is left; completing it tells the scheduler. */
    public TaskItem dequeueWork() {
        JobWorkItem work = params.dequeueWork();
        return work == null ? null : new TaskItem(work.getIntent(), () -> params.completeWork(work));
    }
}
