/*
 * Runs execute() on a new thread named image-compress and reports to the callback through a
 * Handler on the main looper, with the task itself as the Handler.Callback. start() queues
 * MSG_START before the thread starts, so onStart is handled before the outcome message. Exactly
 * one of MSG_SUCCESS and MSG_ERROR follows, carrying the result or whatever execute() threw. The
 * callback field is read when each message is handled, not when start() is called, so setCallback
 * is best done before start().
 */
package image.compress;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import image.compress.callback.CompressCallback;

/**
 * A unit of compressing work that produces a T. start() runs it on its own thread and reports to
 * the callback on the main thread: onStart, then onSuccess or onError.
 */
public abstract class BaseTask<T> implements Handler.Callback {

    private static final int MSG_START = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_ERROR = 3;

    protected CompressCallback<T> callback;

    public BaseTask<T> setCallback(CompressCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Does the work on the calling thread and returns its result.
     */
    public abstract T execute() throws Exception;

    /**
     * The compressed image in memory.
     */
    protected abstract Bitmap getBitmap();

    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper(), this);
        handler.sendEmptyMessage(MSG_START);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    T result = execute();
                    handler.obtainMessage(MSG_SUCCESS, result).sendToTarget();
                } catch (Throwable e) {
                    handler.obtainMessage(MSG_ERROR, e).sendToTarget();
                }
            }
        }, "image-compress").start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // With no callback set, every message is consumed and dropped, but the work still runs.
        if (callback == null) {
            return true;
        }
        switch (msg.what) {
            case MSG_START:
                callback.onStart();
                break;
            case MSG_SUCCESS:
                callback.onSuccess((T) msg.obj);
                break;
            case MSG_ERROR:
                callback.onError((Throwable) msg.obj);
                break;
            default:
                // Returning false hands unknown codes on to the Handler's own handleMessage.
                return false;
        }
        return true;
    }
}
