package app.work;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class TaskExecutorRunner {

    /**
     * Only hands runnable to the serial task executor.
     */
    public static void execute(TaskExecutor taskExecutor, Runnable runnable) {
        taskExecutor.getSerialTaskExecutor().execute(runnable);
    }
}
