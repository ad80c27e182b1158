/*
 * Owns one maximum-priority worker thread with its own Looper and exposes a Handler bound to it,
 * so Runnables posted from any thread run one after another on that worker. The constructor blocks
 * until the worker has built the handler. Terminate quits the looper and waits a bounded time for
 * the worker to report that its loop has ended. The queue object's monitor carries the signal in
 * both directions.
 */
package com.evravio.magicplan.core.capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evravio.magicplan.MPApplication;

public class ConcurrentQueue {

    // Runs the callback of each posted message
    public static class SensoHandler extends Handler {

        public void handleMessage(Message mesg) {
            if(mesg.getCallback() != null) {
                mesg.getCallback().run();
                removeCallbacks(mesg.getCallback());
            }
        }
    }

    public static ConcurrentQueue createConcurrentQueue(){
        return new ConcurrentQueue();
    }

    public static void destroyConcurrentQueue(final ConcurrentQueue queue){
        queue.Terminate();
    }

    // Thread that runs the posted updateIMUThread and updateVideoThread tasks
    public Thread mThread;
    public SensoHandler mHandler;

    ConcurrentQueue() {
        final ConcurrentQueue theQueue = this;
        mThread = new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (MPApplication.isDebug()) {
                    Log.d("Concurrency JAVA", "Start Queue");
                }

                // Built after Looper.prepare on the worker, so the no-argument Handler binds to
                // this thread's looper and posted work runs here.
                mHandler = new SensoHandler();
                synchronized (theQueue) {
                    theQueue.notifyAll();
                }

                // Blocks until the looper is quit, running posted messages in order.
                Looper.loop();
                mHandler.removeCallbacks(this);

                // Wakes Terminate, which waits on this same monitor.
                synchronized (theQueue) {
                    theQueue.notifyAll();
                }
            }
        });
                
        mThread.setPriority(Thread.MAX_PRIORITY);
        mThread.start();
        synchronized (this) {
            try {
                // The handler may already be created before this thread starts waiting
                while (mHandler == null) {
                    wait();
                }
            }
            catch (InterruptedException e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        
        Log.d("Concurrency JAVA", "ConcurrentQueue created");
        if (MPApplication.isDebug()) {
            Log.d("Concurrency JAVA", "Finished Queue Creation");
        }
    }

    void Terminate() {
        // Looper.quit discards messages not yet handled; a task already running finishes first.
        mHandler.getLooper().quit();
        
        final long now = System.currentTimeMillis();
        synchronized (this) {
            try {
                final long timeoutTime = 250;
                // Returns on the worker's notifyAll or after 250 ms, whichever comes first. If the
                // worker finished before this wait started, the full 250 ms passes. The thread is
                // not joined.
                wait(timeoutTime);
            }
            catch (InterruptedException e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("XXX", "duration:" + (System.currentTimeMillis() - now));
        
        Log.d("MagicPlan", "ConcurrentQueue terminated");
    }
}
