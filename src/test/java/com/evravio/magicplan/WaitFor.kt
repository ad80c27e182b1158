package com.evravio.magicplan

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (answers from the stand-in server come on other threads), at most 20 s. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** Runs the main looper until the AsyncTasks begun (requests to the stand-in server) have ended and handed on their answers. */
fun waitForBackgroundTasks() {
    waitFor { (android.os.AsyncTask.THREAD_POOL_EXECUTOR as java.util.concurrent.ThreadPoolExecutor).activeCount == 0 }
    shadowOf(Looper.getMainLooper()).idle()
}
