// Stand-in for fotoapparat's PendingResult (not served): the outcome of a camera task, handed to
// the listener on the main thread (null when the task failed).
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class PendingResult<T> {
    private final T result;

    private PendingResult(T result) {
        this.result = result;
    }

    static <T> PendingResult<T> run(Callable<T> task) {
        T value;
        try {
            value = task.call();
        } catch (Exception e) {
            value = null;
        }
        return new PendingResult<>(value);
    }

    public void whenDone(WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.whenDone(result));
    }
}
