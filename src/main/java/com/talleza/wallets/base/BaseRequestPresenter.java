/*
 * Builds Retrofit API clients and runs their calls on an IO thread, delivering results on the main
 * thread. The convert helpers unwrap each ResponseBean by its code and turn failures into
 * localized messages or a jump to login. They rely on the static mContext, which each get*Api
 * method sets to the application context, so one of those must run before a convert pipeline
 * starts. The instance helpers combine these to send SMS codes and look up users, reporting to a
 * PagingView.
 */
package com.talleza.wallets.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.utilslibrary.util.StringUtils;
import com.sollario.library.util.NetworkUtils;
import com.talleza.walletlib.api.ExternalAssetApi;
import com.talleza.wallets.R;
import com.talleza.wallets.api.WalletApi;
import com.talleza.wallets.mvp.model.usercenter.UserQueryData;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.util.encrypt.BCSha3Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class BaseRequestPresenter {

  /**
   * Shared by all instances and all threads. It is used both in the map step on the IO thread and
   * in onError on the main thread.
   */
  public static Context mContext;

  /**
   * 外置钱包URL
   */
  public ExternalAssetApi getWalletApi(Context context){
    mContext=context.getApplicationContext();
    return RetrofitManager.getInstance(context).getRetrofit(AppConfig.serverBaseUrl(context)).create(ExternalAssetApi.class);
  }


  /**
   * 服务器URL
   */
  public WalletApi getServerApi(Context context){
    mContext=context.getApplicationContext();
    return RetrofitManager.getInstance(context).getRetrofit(AppConfig.serverBaseUrl(context)).create(WalletApi.class);
  }

  public WalletApi getServerApi(Context context,String url){
    mContext=context.getApplicationContext();
    return RetrofitManager.getInstance(context).getRetrofit(url).create(WalletApi.class);
  }

  /**
   * 商城URL
   */
  public WalletApi getStoreUrl(Context context){
    mContext=context.getApplicationContext();
    return RetrofitManager.getInstance(context).getRetrofit(AppConfig.apiBaseUrl(context)).create(WalletApi.class);
  }


  /**
   * 收集rxjava 线程调度代码，直接调用
   * 将 mapData的data直接返回，忽略相应的基本结构
   */
  public static <T> void convert(Observable<ResponseBean<T>> responseBean, SimpleObserver<T> simpleObserver,boolean mapData) {
    // Wraps the caller's observer. It forwards subscription and values and translates errors, and
    // onComplete is empty, so the caller never receives onComplete.
    final SimpleObserver observer = new SimpleObserver<T>(){

      @Override
      public void onSubscribe(Disposable d) {
        simpleObserver.onSubscribe(d);
      }

      @Override
      public void onNext(T t) {
        simpleObserver.onNext(t);
      }

      @Override
      public void onError(Throwable e) {
        String mess=e.getMessage();
        boolean netState=NetworkUtils.isNetworkConnected();
        // Any error message containing "401" counts, including a server message that merely
        // contains those digits. In this branch the caller's observer gets no callback at all.
        if(mess!=null&&mess.contains("401")){ //登录过期
          Intent intent=new Intent(mContext, LoginActivity.class);
          // mContext is assigned only application contexts in this class, so this check passes and
          // the flags are added. NEW_TASK is required to start an Activity from a non-Activity
          // context.
          if(!(mContext instanceof RxAppCompatActivity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          mContext.startActivity(intent);
        }else if(!netState){
          simpleObserver.onError(new Throwable(mContext.getString(R.string.store_page_error2)));
        }else if(mess!=null&&(mess.contains("Unable to resolve host ")||mess.contains("Failed to connect to"))){
          simpleObserver.onError(new Throwable(mContext.getString(R.string.store_page_error2)));
        }else if(e instanceof NullPointerException&&!mapData){ //如果处理data拼空异常，并且是不处理data的情况
          simpleObserver.onNext(null);
        }else if(e instanceof ConnectException||e instanceof SocketTimeoutException){//服务器连接异常
          simpleObserver.onError(new Throwable(mContext.getString(R.string.failed_to_load_data)));
        }else{
          simpleObserver.onError(e);
        }
      }

      @Override
      public void onComplete() {
      }
    };
    // Runs on the IO scheduler. The network check is repeated for every emitted response, before
    // the code is inspected.
    responseBean.map(new Function<ResponseBean<T>, Object>() {
      @Override
      public Object apply(ResponseBean<T> tResponseBean) throws Exception {
        if(!NetworkUtils.isNetworkConnected()) throw new RuntimeException(mContext.getString(R.string.baserequset_presenter_nonet));
        if (tResponseBean == null) {
          throw new RuntimeException("请求数据异常!");
        }else if(!"200".equals(tResponseBean.code)
            &&!"10000".equals(tResponseBean.code)
                ) {
          if("260005".equals(tResponseBean.code)){
            return tResponseBean.data;
          }
          if(!"200".equals(tResponseBean.code)){
            throw new RuntimeException(tResponseBean.message);
          }
        }else if(mapData&&tResponseBean.data==null){
          throw new RuntimeException(mContext.getString(R.string.base_text_data1));
        }

        return tResponseBean.data;
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // 切换到主线程
            .observeOn(AndroidSchedulers.mainThread())
            // 成功与失败回调
            .subscribe(observer);
  }

  /**
   * 收集rxjava 线程调度代码，直接调用
   * 将 mapData的data直接返回，忽略相应的基本结构
   */
  public static <T> void convert(Observable<ResponseBean<T>> responseBean, SimpleObserver<T> simpleObserver) {
    // Defaults mapData to true, so success with null data reaches the caller as an error.
    convert(responseBean,simpleObserver,true);
  }

  /**
   * Same rules as convert, but the whole ResponseBean is emitted. A success response with null
   * data therefore reaches onNext without an NPE.
   */
  public static <T> void convertWithResponse(Observable<ResponseBean<T>> responseBean, SimpleObserver<ResponseBean<T>> simpleObserver,boolean mapData) {
    final SimpleObserver<ResponseBean<T>> observer = new SimpleObserver<ResponseBean<T>>(){

      @Override
      public void onSubscribe(Disposable d) {
        simpleObserver.onSubscribe(d);
      }

      @Override
      public void onNext(ResponseBean<T> t) {
        simpleObserver.onNext(t);
      }

      @Override
      public void onError(Throwable e) {
        String mess=e.getMessage();
        boolean netState=NetworkUtils.isNetworkConnected();
        if(mess!=null&&mess.contains("401")){ //登录过期
          Intent intent=new Intent(mContext, LoginActivity.class);
          if(!(mContext instanceof RxAppCompatActivity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          mContext.startActivity(intent);
        }else if(!netState){
          simpleObserver.onError(new Throwable(mContext.getString(R.string.store_page_error2)));
        }else if(mess!=null&&(mess.contains("Unable to resolve host ")||mess.contains("Failed to connect to"))){
          simpleObserver.onError(new Throwable(mContext.getString(R.string.store_page_error2)));
        }else if(e instanceof NullPointerException&&!mapData){ //如果处理data拼空异常，并且是不处理data的情况
          simpleObserver.onNext(null);
        }else if(e instanceof ConnectException||e instanceof SocketTimeoutException){//服务器连接异常
          simpleObserver.onError(new Throwable(mContext.getString(R.string.failed_to_load_data)));
        }else{
          simpleObserver.onError(e);
        }
      }

      @Override
      public void onComplete() {
      }
    };
    responseBean.map(new Function<ResponseBean<T>, ResponseBean<T>>() {
      @Override
      public ResponseBean<T> apply(ResponseBean<T> tResponseBean) throws Exception {
        if(!NetworkUtils.isNetworkConnected()) throw new RuntimeException(mContext.getString(R.string.baserequset_presenter_nonet));
        if (tResponseBean == null) {
          throw new RuntimeException("请求数据异常!");
        }else if(!"200".equals(tResponseBean.code)
                &&!"10000".equals(tResponseBean.code)
                ) {
          if("260005".equals(tResponseBean.code)){
            return tResponseBean;
          }
          if(!"200".equals(tResponseBean.code)){
            throw new RuntimeException(tResponseBean.message);
          }
        }else if(mapData&&tResponseBean.data==null){
          throw new RuntimeException(mContext.getString(R.string.base_text_data1));
        }

        return tResponseBean;
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // 切换到主线程
            .observeOn(AndroidSchedulers.mainThread())
            // 成功与失败回调
            .subscribe(observer);
  }

  /**
   * Only switches threads. It does no code check and no error translation, and it does not touch
   * mContext.
   */
  public static <T> void execute(Observable<ResponseBean<T>> responseBean, Observer<ResponseBean<T>> simpleObserver) {
    responseBean.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // 切换到主线程
            .observeOn(AndroidSchedulers.mainThread())
            // 成功与失败回调
            .subscribe(simpleObserver);
  }

  /**
   * Serializes any object with Gson into a JSON request body with a UTF-8 content type.
   */
  public static RequestBody createRequestBody(Object object){
    String param= new Gson().toJson(object);
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param);
  }

  /**
   *
   * @param view 继承该接口。透传接收数据到界面
   * @param edit 将山下的结果设置到该编辑框
   */
  public void getSmsCode(Activity context,PagingView view,String countryCode, String phone,EditText edit,int type) {
    // phone must be non-null, because isEmpty is called on it. An empty phone shows a toast and
    // sends nothing.
    if (phone.isEmpty()) {
      view.showToast(context.getString(R.string.base_request_empty_phone));
      return;
    }
    Map<String, String> map = new HashMap<>();
    if(!StringUtils.isEmpty(countryCode)){
      // Example: countryCode "44" and phone "7000" give "00447000", and the sign below then hashes
      // "004470001" when type is 1.
      phone="00"+countryCode+phone;
    }
    String sign=BCSha3Utils.md5(phone+type,"YOUR_SMS_SIGN_KEY");
    map.put("phone",phone);
    map.put("sign", sign);
    map.put("type", String.valueOf(type));
    // getServerApi is evaluated as an argument before convert runs, which sets mContext for the
    // pipeline.
    convert(getServerApi(context).sendSms(map), new SimpleObserver<String>() {
      @Override
      public void onNext(String s) {
        if(edit!=null) {
          edit.setText(s);
        }
        // The code is passed to the view under request code -1.
        view.loadData(-1,s);
      }

      @Override public void onError(Throwable t) {
        view.showToast(t.getMessage());
      }
    });

  }

  /**
   * 根据UserId查用户信息
   */
  public void getUserInfoWithId(Activity context,PagingView view,String id,String address) {

    // Every path calls hideProgress, except the 401 branch in convert, which calls neither onNext
    // nor onError.
    view.showProgress(context.getString(R.string.login_dialog_progress1));
    Map<String, String> map = new HashMap<>();
    map.put("address", address);
    map.put("id",id);
    convert(getServerApi(context).getUserInfo(map), new SimpleObserver<UserQueryData>() {
      @Override
      public void onNext(UserQueryData o) {
        view.hideProgress();
        if(o!=null){
          // Found users are passed under code 0 and a null result under code 1. With mapData true,
          // success with null data arrives in onError instead.
          view.loadData(0, o);
        }else{
          view.loadData(1,null);
        }

      }

      @Override public void onError(Throwable t) {
        view.showToast(t.getMessage());
        view.hideProgress();
      }
    });

  }

}
