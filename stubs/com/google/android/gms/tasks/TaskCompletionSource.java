// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks, not served).
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) { task.complete(result, null); }

    /**
     * A null e completes as success here; Play services throws.
     */
    public void setException(Exception e) { task.complete(null, e); }
}
