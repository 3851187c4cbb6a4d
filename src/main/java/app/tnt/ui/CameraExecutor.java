/*
 * A process-wide singleton that runs camera tasks in order on one lazily started HandlerThread and
 * counts open cameras in openCount. enqueueOpen must come before plain enqueue calls: without an
 * open count, enqueue throws instead of starting a thread. release quits the thread when the count
 * returns to zero. All state changes happen under lock, so opening and releasing from different
 * threads see one consistent count.
 */
package app.tnt.ui;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The one background thread that camera work runs on (zxing-android-embedded keeps its CameraThread
 * package-private). The thread starts with the first open camera and quits when the last one is released.
 */
public class CameraExecutor {
    private static CameraExecutor instance;

    private final Object lock = new Object();
    private HandlerThread thread;
    private Handler handler;
    private int openCount;

    public static synchronized CameraExecutor getInstance() {
        if (instance == null) {
            instance = new CameraExecutor();
        }
        return instance;
    }

    /**
     * The thread is created on the first task after a quit, so a camera opened later gets a fresh
     * thread.
     */
    public void enqueue(Runnable runnable) {
        synchronized (lock) {
            if (handler == null) {
                if (openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                thread = new HandlerThread("CameraThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            // Tasks run one at a time, in the order they were posted.
            handler.post(runnable);
        }
    }

    /** Counts one more open camera, then runs the opening task. */
    public void enqueueOpen(Runnable runnable) {
        synchronized (lock) {
            // The count is raised before enqueue so that its open check passes. Java locks are
            // reentrant, so the nested synchronized block does not deadlock.
            openCount++;
            enqueue(runnable);
        }
    }

    /** Counts one camera less; the thread quits when none is left. */
    public void release() {
        synchronized (lock) {
            openCount--;
            if (openCount == 0 && thread != null) {
                // HandlerThread.quit discards tasks still waiting in the queue.
                thread.quit();
                thread = null;
                handler = null;
            }
        }
    }
}
