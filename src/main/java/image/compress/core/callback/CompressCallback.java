package image.compress.core.callback;

/**
 * The task callback under the name the core API's callers import; the same as
 * image.compress.callback.CompressCallback.
 */
public interface CompressCallback<T> extends image.compress.callback.CompressCallback<T> {
}
