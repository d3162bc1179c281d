/*
 * Turns the text decoded from a QR scan into an action inside the hosting activity. In feedback
 * mode the raw text goes straight back to the caller. Otherwise, text that matches the web-address
 * pattern opens a web view. Anything else is parsed as a JSON envelope, and its type number, taken
 * from ScanCreateTypes, picks a handler that converts the envelope's data into a bean and starts
 * the matching screen. Failures are shown as short centered toasts, and the scanner activity is
 * finished after dispatch on every path except the web-address one.
 */
package com.talleza.wallets.util.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.walletlib.mvp.model.CommercCodeBean;
import com.talleza.walletlib.mvp.model.ExterMerchantCodeBean;
import com.talleza.walletlib.mvp.model.ReceiptCodeBean;
import com.talleza.walletlib.mvp.model.WeexScanBean;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.ScanBaseBean;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.model.friend.SimpleGroupData;
import com.talleza.wallets.mvp.presenter.c.FriendPresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.JoinGroupActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.megastore.ui.PayConfirmActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.PayExterMerchantActivity;
import com.talleza.wallets.mvp.views.webview.WebViewActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.friend.GroupHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.util.webexpand.weexexpand.WeexExpandActivity;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Pattern;

public class MyScanCallBack implements QRCodeAnalyzeUtils.AnalyzeCallback {

    /**
     * Used for returning results, starting follow-up screens, reading preferences and string
     * resources, showing toasts and finishing once handling ends.
     */
    private Activity activity;
    /**
     * 是否直接返回扫码结果
     */
    private boolean feedback = false;


    public MyScanCallBack(Activity activity, boolean feedback) {
        this.activity = activity;
        this.feedback = feedback;
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        // Feedback mode skips all parsing: the raw text is returned as the scan_result extra with
        // RESULT_OK, and the activity closes.
        if (feedback) {
            //直接返回扫描结果
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("scan_result", result));
            activity.finish();
        } else {
            // A matching address opens WebViewActivity with the text as the url extra, and this
            // branch leaves the scanner activity open.
            if (isHttpUrl(result)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", result);
                activity.startActivity(intent);
            } else {
                // Any text that is not an address is treated as a JSON envelope.
                jiexi(result);
            }
        }
    }

    private void jiexi(String result) {
        // Observable.just emits the text once, so onNext runs a single time on the main thread and
        // is followed by onComplete. Only the emission happens on the io scheduler; parsing,
        // starting screens and toasts all run on the main thread.
        Observable.just(result).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                        // Runs after onNext has already finished the activity through
                        // jumpWhithScanResult, so on success finish() is called twice.
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.finish();
                    }

                    @Override
                    public void onNext(String json) {
                        try {
                            Gson gson = new Gson();
                            // Malformed JSON makes Gson throw, and the catch shows the scan hint
                            // followed by the raw text instead of navigating; onComplete then
                            // closes the activity.
                            ScanBaseBean bean = gson.fromJson(json,
                                    new TypeToken<ScanBaseBean>() {
                                    }.getType());
                            jumpWhithScanResult(json, bean);
                        } catch (Exception e) {
                            showToast(activity.getString(R.string.hint_scan_result)+json);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Dispatches on the envelope type. A null envelope or null data shows the raw JSON, an unknown
     * type does nothing, and any exception thrown by a handler is shown as its message.
     */
    private void jumpWhithScanResult(String json, ScanBaseBean bean) {
        try {
            if (bean == null) {
                showToast(json);
            } else {
                Object object = bean.getData();
                if (object == null) {
                    showToast(json);
                } else {
                    Gson gson = new Gson();
                    // Each handler serializes the data payload back to JSON and parses it into its
                    // own bean type, because the envelope was parsed before the payload's type was
                    // known.
                    switch (bean.getType()) {
                        case ScanCreateTypes.CREATE_SCAN_TYPE_TRANSFER:
                            //转账二维码
                            transfer(object,bean.getMsg());
                            break;
                        case ScanCreateTypes.CREATE_SCAN_TYPE_PRESON:
                            //显示联系人信息 增加好友
                            showPersonInfo(object);
                            break;
                        case ScanCreateTypes.ACCEPT_SCAN_TYPE_COMMERC:
                            //扫描商家二维码付款
                            payForCommerc(object);
                            break;
                        case ScanCreateTypes.RECHARGE_ACTIVATE:
                            //扫描冲值二维码 激活冲值代币
                            activateWallet(object);
                            break;
                        case ScanCreateTypes.CREATE_SCAN_TYPE_GROUP:
                            //显示群组信息 加入群
                            showGourpInfo(object);
                            break;
                        case ScanCreateTypes.CREATE_SCAN_TYPE_WEEX:
                            //跳转到 weex页面
                            toWeex(object);
                            break;
                        case ScanCreateTypes.CREATE_SCAN_TYPE_EXTER_MERCHANT:
                            //跳转到外部商家付款页面
                            payToExterMarchant(object);
                            break;
                        case ScanCreateTypes.CREATE_SCAN_TYPE_PC_MERCHANT:
                            //确认PC端订单付款
                            payToPCMarchant(object);
                            break;
                        default:
                            //不识别
                            break;
                    }

                }
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
        // Runs after every outcome, including the catch, so handlers never have to close the
        // scanner themselves; toasts issued earlier in this method still show because isFinishing
        // is not yet true.
        activity.finish();
    }

    private void toWeex(Object object) {
        Gson gson = new Gson();
        WeexScanBean bean = null;
        // The payload's param object is serialized to a JSON string and passed to the weex page
        // named by the payload's id.
        bean = gson.fromJson(gson.toJson(object), WeexScanBean.class);
        if (bean != null) {
            String params = gson.toJson(bean.getParam());
            WeexExpandActivity.startWeexAppById(activity, bean.getId(), params);
        } else {
            showToast("解析二维码数据失败");
        }
    }


    /**
     * 激活冲值钱包
     */
    private void activateWallet(Object object) {

        Gson gson = new Gson();
        ReceiptCodeBean bean = null;
        bean = gson.fromJson(gson.toJson(object), ReceiptCodeBean.class);
        SharedPreferences setting = activity.getSharedPreferences("walletSetting", Activity.MODE_PRIVATE);
        // The stored id comes from the walletSetting preferences and defaults to "0" when none has
        // been saved.
        String id = setting.getString("id", "0");
        // 如果是自己的码则提示 自己扫自己--激活无意义 直接返回
        LogUtils.error("activate","initData:id "+bean.getUser_id());
        // For example, a stored id "42" and a code carrying user_id 42 only show the self-scan
        // message. Any other id is handed to HelpActivateActivity as a string.
        if(bean.getUser_id() == Integer.valueOf(id)){
            showToast(activity.getString(R.string.act_capture_text1));
            return;
        }
        Intent intent = new Intent(activity, HelpActivateActivity.class);
        intent.putExtra(HelpActivateActivity.EXTRA_HELP_USER_ID, String.valueOf(bean.getUser_id()));
        activity.startActivity(intent);
    }

    /**
     * 转账二维码
     */
    private void transfer(Object object,String msg) {
        Gson gson = new Gson();
        ReceiptCodeBean bean = null;
        bean = gson.fromJson(gson.toJson(object), ReceiptCodeBean.class);
        SharedPreferences setting = activity.getSharedPreferences("walletSetting", Activity.MODE_PRIVATE);
        // This is the same own-code check as in activateWallet: when the code's user_id equals the
        // stored id, a message is shown and no transfer screen opens.
        String id = setting.getString("id","0");
        /*
        如果是自己的码则提示 自己扫自己--转账无意义 直接返回
         */
        if(bean.getUser_id() == Integer.valueOf(id)){
            showToast(activity.getString(R.string.act_capture_text1));
            return;
        }
        // When this check returns true the transfer stops here, after the own-code check has
        // passed.
        if(AccountUtils.isShowCreateWalletDialog(activity)){
            return;
        }
        Intent intent = new Intent(activity, TransferAccountActivity.class);
        // The parsed bean and the envelope msg both go to TransferAccountActivity, which
        // payForCommerc also starts but under the commercCodeBean key.
        intent.putExtra("receiptCodeBean", bean);
        intent.putExtra("msg",msg);

        activity.startActivity(intent);
    }

    /**
     * 付款二维码--商家
     */
    private void payForCommerc(Object object) {
        Gson gson = new Gson();
        CommercCodeBean bean = null;
        bean = gson.fromJson(gson.toJson(object), CommercCodeBean.class);
        // A null bean skips navigation silently; the caller still finishes the activity.
        if (bean != null) {
            Intent intent = new Intent(activity, TransferAccountActivity.class);
            intent.putExtra("commercCodeBean", bean);
            activity.startActivity(intent);
        }
    }

    /**
     * 向外部商家付款
     */
    private void payToExterMarchant(Object object) {
        Gson gson = new Gson();
        ExterMerchantCodeBean bean = null;
        bean = gson.fromJson(gson.toJson(object), ExterMerchantCodeBean.class);
        // As with merchant codes, a null bean opens nothing and shows no message.
        if (bean != null) {
            Intent intent = new Intent(activity, PayExterMerchantActivity.class);
            intent.putExtra("merchantCodeBean", bean);
            activity.startActivity(intent);
        }
    }

    /**
     * 确认PC端订单付款
     */
    private void payToPCMarchant(Object object) {
        Gson gson = new Gson();
        String param = null;
        // The payload must be a JSON string: toJson quotes it and fromJson turns it back into
        // plain text. Any other payload makes Gson throw, which jumpWhithScanResult reports as a
        // toast, and an empty string opens nothing.
        param = gson.fromJson(gson.toJson(object), String.class);
        if (!TextUtils.isEmpty(param)) {
            Intent intent = new Intent(activity, PayConfirmActivity.class);
            intent.putExtra("param", param);
            // The fromPC flag marks this PayConfirmActivity launch as coming from a PC order code.
            intent.putExtra("fromPC", true);

            activity.startActivity(intent);
        }
    }

    /**
     * 添加好友
     */
    private void showPersonInfo(Object object) {
        // Adding a friend needs the local user data; without it a message is shown and no lookup
        // is made.
        UserDataEntity userData = UserInfoHelper.getInstance(activity).getUserData();
        if (userData == null) {
            showToast(activity.getString(R.string.act_capture_text2));
            return;
        }
        Gson gson = new Gson();
        PersonEntity personBean = gson.fromJson(gson.toJson(object), PersonEntity.class);
        String myTel = userData.getTel();
        // Comparing phone numbers stops the user from adding themselves.
        if (personBean.getTel().equals(myTel)) {
            showToast(activity.getString(R.string.unable_add_self));
        } else {
            // A new presenter is attached to a throwaway view whose callbacks receive the lookup
            // result, and each callback detaches the presenter once it has handled the outcome.
            FriendPresenter persenPresenter = new FriendPresenter();
            persenPresenter.attachView(new EmptyPfofileView() {
                @Override
                public void showPerson(List<PersonEntity> r) {
                    if (personBean != null) {
                        // Only the first match is used, and the profile screen is opened by that
                        // match's phone number.
                        if (r != null && r.size() > 0) {
                            Intent intent = new Intent(activity, ProfileActivity.class);
                            intent.putExtra("extra_profile_tel", r.get(0).getTel());
                            activity.startActivity(intent);
                        } else {
                            showToast(activity.getString(R.string.empty_user_data));
                        }
                        persenPresenter.detachView();
                    }
                }

                @Override
                public void showGetPresonFailed(String f) {
                    showToast(f);
                    persenPresenter.detachView();
                }
            });
            // The query is started only after attachView, so the view is in place when results
            // arrive.
            persenPresenter.queryFriendByTel(activity, personBean.getTel());
        }
    }

    /**
     * 加入群
     */
    private void showGourpInfo(Object object) {
        Gson gson = new Gson();
        SimpleGroupData groupData = gson.fromJson(gson.toJson(object), SimpleGroupData.class);
        if (groupData == null) {
            showToast(activity.getString(R.string.toast_data_error));
            return;
        }
        // GroupHelper is a shared instance, so the listener compares group codes and ignores
        // details for other groups. It stays registered until details for its own group arrive or
        // an error with code 1 is reported.
        GroupHelper groupHelper = GroupHelper.getInstance();
        GroupHelper.GroupHelperListener listener = new GroupHelper.GroupHelperListener() {
            @Override
            public void onGetGroupDetail(GroupDetailBean data) {
                if (data != null && data.getGroup_code().equals(groupData.getGroup_code())) {
                    groupHelper.removeListener(this);
                    Intent intent = null;
                    // Members go straight to the group chat, with chat type 2 and the group code
                    // as conversation id; non-members get the join screen with the group data.
                    if (data.isInGroup()) {
                        intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("extra_chat_type", 2);
                        intent.putExtra("extra_chat_convesation_id", data.getGroup_code());
                    } else {
                        intent = new Intent(activity, JoinGroupActivity.class);
                        intent.putExtra("extra_group", data.getGroupData());
                    }
                    activity.startActivity(intent);
                    activity.finish();
                }

            }

            @Override
            public void onGetMembers(String groupId, List<PersonEntity> list, int sort, int count) {

            }

            @Override
            public void onError(Throwable e, int code) {
                // An error with any other code leaves the listener registered and shows nothing.
                if (code == 1) {
                    groupHelper.removeListener(this);
                    showToast(activity.getString(R.string.get_data_failed));
                }
            }
        };
        groupHelper.addListener(listener);
        groupHelper.getGroupDetail(activity, groupData.getGroup_code());
    }

    @Override
    public void onAnalyzeFailed() {
        // A failed decode still reports RESULT_OK, with result_type 2 and an empty result_data in
        // the extras, and then closes the scanner.
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        bundle.putString("result_data", "");
        resultIntent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    /**
     * 判断字符串是否为网址
     */
    public boolean isHttpUrl(String url) {
        // The pattern allows an optional http or https scheme and a host built from lowercase
        // letters, digits and dots. Later path segments may not contain whitespace, commas,
        // semicolons or CJK ideographs.
        String realUrl = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        realUrl = realUrl.trim();
        // matches() must cover the whole trimmed text rather than a part of it, and the pattern is
        // compiled again on every call.
        boolean isUrl = Pattern.compile(realUrl).matcher(url.trim()).matches();
        return isUrl;
    }


    public void showToast(String msg) {
        // Toasts are dropped once the activity is finishing, so messages issued after finish() are
        // never shown.
        if(activity.isFinishing()){
            return;
        }
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
