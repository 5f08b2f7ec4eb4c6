package app.work;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class TaskExecutorRunner {

    /**
     * Only hands runnable to the executor that c() returns.
     */
    public static void execute(TaskExecutor taskExecutor, Runnable runnable) {
        taskExecutor.c().execute(runnable);
    }
}
