/*
 * Runs USB driver tasks one at a time on a single worker thread, in the order they are added, and
 * returns a Future for each task's ErrorCode. The inner Queue owns the executor and a flag that is
 * cleared once stop() begins. After that, add returns null instead of submitting. Callers add
 * tasks, wait on the Futures as needed, and call stop() once to drain and end the worker.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

class UsbConnectorQueue {
    private static final String TAG = "UsbConnectorQueue";

    public enum MessageType {
        CONNECT,
        DISCONNECT,
        SEND_CONFIG_DATA,
        START_FRAME,
        STOP_FRAME,
        SEND_FILE_IO
    }

    private class Queue {
        private final int maxPoolSize;
        private final int corePoolSize;
        private final long keepAliveTime;
        private final ExecutorService executorService;
        private boolean canAcceptTasks;

        Queue() {
            maxPoolSize = 1;
            corePoolSize = 1;
            keepAliveTime = 0;
            // With one core thread, one max thread and an unbounded LinkedBlockingQueue, the pool
            // never grows past one thread, so a task cannot start until the one before it returns.
            // The zero keep-alive has no effect because core threads are not timed out by default.
            executorService = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                            keepAliveTime, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>());
					canAcceptTasks = true;
        }

        public Future<ErrorCode> add(UsbDriverTask callable) {
            return executorService.submit(callable);
        }

        public void stop() { shutdownAndAwaitTermination(executorService); }

        private void shutdownAndAwaitTermination(ExecutorService executor) {
            // Cleared before shutdown so that add() returns null rather than handing the task to
            // an executor that would reject it with RejectedExecutionException.
            canAcceptTasks = false;
            final int timeoutSeconds = 10;
            executor.shutdown(); // Disable new tasks from being submitted
            try {
                // Wait a while for existing tasks to terminate
                if (!executor.awaitTermination(timeoutSeconds, TimeUnit.SECONDS)) {
                    executor.shutdownNow(); // Cancel currently executing tasks
                    // Wait a while for tasks to respond to being cancelled
                    if (!executor.awaitTermination(timeoutSeconds, TimeUnit.SECONDS))
                        ThermalLog.e(TAG, "Pool did not terminate");
                }
            } catch (InterruptedException e) {
                // (Re-)Cancel if current thread also interrupted
                executor.shutdownNow();
                // Preserve interrupt status
                Thread.currentThread().interrupt();
                ThermalLog.e(TAG, "shutdownAndAwaitTermination exception: " + e);
            }
        }

		public boolean canAcceptTasks() {
			return this.canAcceptTasks;
		}
    }

    private Queue queue;

    public UsbConnectorQueue() {
        queue = new Queue();
    }

    public void stop() { queue.stop(); }

    public Future<ErrorCode> add(@NotNull UsbDriverTask callable)
            throws RejectedExecutionException, NullPointerException{
					// A null result means the queue was stopped: the caller gets neither a Future
					// nor an exception.
					if (!queue.canAcceptTasks()) {
						return null;
					}
					return queue.add(callable);
			}
}
