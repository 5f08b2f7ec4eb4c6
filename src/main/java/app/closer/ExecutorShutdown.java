/*
 * Shuts down an executor service and blocks until it terminates. On SDK levels above 23 it leaves
 * the shared common ForkJoinPool alone.
 */
package app.closer;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorShutdown {

    public static void shutdownAndAwait(ExecutorService executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executor.isTerminated();
        if (!terminated) {
            executor.shutdown();
            boolean interrupted = false;
            // Waits in day-long slices until termination. The first interrupt escalates to
            // shutdownNow, and later interrupts are absorbed. Once the loop ends, the thread's
            // interrupt flag is restored.
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
