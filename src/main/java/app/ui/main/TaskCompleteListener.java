package app.ui.main;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Completion listener for the review flow. It keeps the earlier request task.
 */
public final class TaskCompleteListener implements OnCompleteListener{

    public final Task task;

    public TaskCompleteListener(Task task) {

        this.task = task;
    }

    @Override
    public final void onComplete(final Task task) {

        TaskCompleteListener.handleComplete(this.task, task);
    }

    /**
     * _this is the request task captured at construction, and task is the flow's own task.
     */
    private static void handleComplete(Task _this, Task task) {

        // Only the request task's state is read; the review flow result is ignored.
        _this.isSuccessful();
    }
}
