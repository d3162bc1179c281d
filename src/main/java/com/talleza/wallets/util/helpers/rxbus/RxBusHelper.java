package com.talleza.wallets.util.helpers.rxbus;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBusHelper {
    /**
     * Serialized so send may be called from several threads without breaking the subject's call
     * rules.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    /**
     * Volatile so the double-checked lock below never hands out a partly built instance.
     */
    private static volatile RxBusHelper mInstance=null;
    private Disposable dispoable;
    private RxBusHelper(){
    }
    public static RxBusHelper getInstance() {
        if (null == mInstance) {
            synchronized (RxBusHelper.class) {
                if (null == mInstance) {
                    mInstance = new RxBusHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reaches only subscribers that filter by code; class-based subscribers see an
     * RxBusBaseMessage.
     */
    public void send(int codeMain,int codeChild,Object object){
        subject.onNext(new RxBusBaseMessage(codeMain,codeChild,object));
    }

    /**
     * Delivered raw, so only class-based subscribers matching its type receive it.
     */
    public void send(Object object){
        subject.onNext(object);
    }

    /**
     * Subscribes to objects sent with the given main code.
     *
     * @return false if bound to the activity lifecycle, true if the caller has to call unSubcribe.
     */
    public boolean subscribe(Context context, int code, Class clazz, Consumer onNext){
        // Activity subscriptions end with the lifecycle; any other context stays live until
        // unSubcribe.
        if (context instanceof RxAppCompatActivity) {
            RxAppCompatActivity appCompatActivity= (RxAppCompatActivity) context;
            // Ended by the lifecycle, so it does not take the place that unSubcribe disposes.
            tObservale(code,clazz).compose(appCompatActivity.bindToLifecycle()).subscribe(onNext);
            return false;
        }else{
            dispoable=tObservale(code, clazz).subscribe(onNext);
            return true;
        }
    }

    /**
     * Subscribes to objects of the given class.
     *
     * @return false if bound to the activity lifecycle, true if the caller has to call unSubcribe.
     */
    public boolean subscribe(Context context, Class clazz, Consumer onNext){
        if (context instanceof RxAppCompatActivity) {
            RxAppCompatActivity appCompatActivity= (RxAppCompatActivity) context;
            tObservale(clazz).compose(appCompatActivity.bindToLifecycle()).subscribe(onNext);
            return false;
        }else{
            dispoable=tObservale(clazz).subscribe(onNext);
            return true;
        }
    }



    /**
     * The cast throws if a message with this code carries an object of another class, ending the
     * stream with an error.
     */
    public  <T> Observable<T> tObservale(int code,Class<T> clazz){
        return subject.ofType(RxBusBaseMessage.class)
                .filter(new Predicate<RxBusBaseMessage>() {
                    @Override
                    public boolean test(RxBusBaseMessage rxMessage) throws Exception {
                        return rxMessage.getCodeMain()==code;
                    }
                })
                .map(new Function<RxBusBaseMessage, Object>() {
                    @Override
                    public Object apply(RxBusBaseMessage rxMessage) throws Exception {
                        return rxMessage.getObject();
                    }
                })
                .cast(clazz);
    }

    /**
     * Matches whole posted objects by type, including subclasses.
     */
    public  <T> Observable<T> tObservale(Class<T> clazz){
        return subject.ofType(clazz);
    }



    /**
     * Disposes only the subscription made most recently with a context that is not an activity;
     * activity subscriptions end with their lifecycle.
     */
    public void unSubcribe(){
        if(dispoable != null && !dispoable.isDisposed()){
            dispoable.dispose();
        }
    }




}
