/*
 * Base observer that stores the Disposable from onSubscribe and disposes it on completion or
 * error. onNext does nothing until a subclass overrides it.
 */
package com.talleza.utilslibrary.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {

    protected Disposable disposable;

    @Override
    public void onComplete() {
        // The isDisposed check avoids disposing twice when the stream was already cancelled.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T ResponseBean) {

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }
}
