/*
 * BaseTask calls onStart first, then either onSuccess or onError.
 */
package image.compress.callback;

/**
 * Hears a compressing task on the main thread.
 */
public interface CompressCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onError(Throwable e);
}
