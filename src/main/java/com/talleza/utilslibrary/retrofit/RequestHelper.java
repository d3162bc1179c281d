/*
 * Subscribes a stream of ResponseBean envelopes, unwraps each payload and hands it to a
 * SimpleObserver on the main thread, turning network and server failures into user-facing
 * messages. subscribe first binds the stream to an RxAppCompatActivity's STOP event when it can.
 * subscribeInternal then maps each envelope to its data and sends errors through a wrapper
 * observer that rewrites them. The notEmpty flag decides whether a missing payload is an error or
 * reaches the observer as null.
 */
package com.talleza.utilslibrary.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talleza.utilslibrary.R;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.sollario.library.utils.NetworkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class RequestHelper {

    /**
     * Same as subscribe with notEmpty set to true, so a success envelope with null data reaches
     * the observer as an error.
     */
    public static <T> void subscribeWithDefaults(final Context context, Observable<ResponseBean<T>> observable, final SimpleObserver<T> observer) {
        subscribe(context, observable, observer, true);
    }

    public static <T> void subscribe(final Context context, Observable<ResponseBean<T>> observable, final SimpleObserver<T> observer, final boolean notEmpty) {
        Observable<ResponseBean<T>> transform;
        if (context instanceof RxAppCompatActivity) {
            RxAppCompatActivity activity = (RxAppCompatActivity) context;
            // The stream is ended when the activity reaches STOP. The wrapper ignores completion,
            // so the caller's observer simply hears nothing more.
            transform = observable.compose(activity.<ResponseBean<T>>bindUntilEvent(ActivityEvent.STOP));
        } else {
            // Other contexts get no lifecycle binding, so the request runs until it finishes or
            // the caller disposes it.
            transform = observable;
        }

        subscribeInternal(context, transform, observer, notEmpty);
    }

    private static <T> void subscribeInternal(final Context context, Observable<ResponseBean<T>> observable, final SimpleObserver<T> observer, final boolean notEmpty) {
        // Wrapper that forwards data and the Disposable unchanged and swallows completion. It
        // rewrites each error before the caller's observer sees it.
        final SimpleObserver<T> differentStateObserver = new SimpleObserver<T>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(T data) {
                observer.onNext(data);
            }

            @Override
            public void onError(Throwable e) {

                String message = e.getMessage();
                boolean isOnline = NetworkUtils.isNetworkConnected();
                // A message containing 401 opens the ARouter route instead of calling
                // observer.onError. This holds whether the message comes from a transport
                // exception or from a server message thrown by the map below.
                if (message != null && message.contains("401")) {
                    if (context instanceof Activity) {
                        ARouter.getInstance().build("/app/AfterLoginActivity").navigation(context);
                    } else {
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK also removes the activities already
                        // in that task.
                        ARouter.getInstance().build("/app/AfterLoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    }
                } else {
                    // Connectivity is checked again here. For example, the map's no-network
                    // exception reaches the caller as the store_page_error2 text instead.
                    if (!isOnline) {
                        observer.onError(new Throwable(context.getString(R.string.store_page_error2)));
                    } else {
                        // DNS and connection failure messages get the same text as being offline.
                        if (message != null && (message.contains("Unable to resolve host ") || message.contains("Failed to connect to"))) {
                            observer.onError(new Throwable(context.getString(R.string.store_page_error2)));
                        } else {
                            // When notEmpty is false and data was null, RxJava 2's map rejects the
                            // null return with a NullPointerException, and this branch turns that
                            // into onNext(null). Any other NullPointerException in that mode is
                            // also delivered as null data.
                            if (e instanceof NullPointerException && !notEmpty) {
                                observer.onNext(null);
                            } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                                observer.onError(new Throwable(context.getString(R.string.failed_to_load_data)));
                            } else {
                                observer.onError(e);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }
        };

        // subscribeOn runs the upstream subscription and this mapping on an IO thread. observeOn
        // moves every wrapper callback, including the navigation, to the main thread.
        observable.map(new Function<ResponseBean<T>, T>() {
            @Override
            public T apply(ResponseBean<T> responseBean) throws Exception {
                // Checked for each envelope before unwrapping, so an offline device fails here
                // even if a response arrived.
                if (!NetworkUtils.isNetworkConnected()) {
                    throw new RuntimeException(context.getString(R.string.baserequset_presenter_nonet));
                } else {
                    if (responseBean == null) {
                        throw new RuntimeException(context.getString(R.string.request_data_error));
                    } else {
                        // Codes 200 and 10000 both count as success. For example, code 200 with
                        // null data and notEmpty true throws the data_empty text, while any other
                        // code throws the server's own message, which may be null.
                        if ("200".equals(responseBean.code) || "10000".equals(responseBean.code)) {
                            if (notEmpty && responseBean.data == null) {
                                throw new RuntimeException(context.getString(R.string.data_empty));
                            }
                        } else if (!"200".equals(responseBean.code) && !"10000".equals(responseBean.code)) {
                            throw new RuntimeException(responseBean.message);
                        }

                        // A null return here is rejected by map; see the NullPointerException
                        // branch in onError.
                        return responseBean.data;
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(differentStateObserver);
    }
}
