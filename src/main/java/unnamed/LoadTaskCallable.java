/*
 * Runs an AsyncLoader's background work: it marks the task as invoked, lowers the thread priority,
 * and passes the work's result to AsyncLoader.deliverResult.
 */
package unnamed;

import android.os.Process;

class LoadTaskCallable
        extends
        BaseTask {
    final AsyncLoader owner;

    LoadTaskCallable(AsyncLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        owner.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return AsyncLoader.deliverResult(owner, owner.runInBackground(params));
    }
}
