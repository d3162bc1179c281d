/*
 * Drives the main screen. On attach it checks whether the app version changed. The screen then
 * calls in to handle scanned pay URLs, contact import, launch-page caching, store config, friend
 * notifications, update checks, the daily activity popup and notification counts. Most methods
 * send a request through convert with a SimpleObserver and report back to mainView, while settings
 * live in prefs, often under the user id as prefix. The update check hands over to
 * loadNewestActivity, and its popup is kept in dialogFragment so the skip and detail listeners can
 * close it.
 */
package com.talleza.wallets.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.dao.UserKeypairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.FileUtil;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.LaunchPageModel;
import com.talleza.wallets.mvp.model.friend.FriendRequestNotify;
import com.talleza.wallets.mvp.model.home.ActivityBean;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.logins.UpDataBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.shopstore.TradeNoData;
import com.talleza.wallets.mvp.model.shopstore.WecPayData;
import com.talleza.wallets.mvp.model.store.StoreConfigBean;
import com.talleza.wallets.mvp.presenter.contract.MainContract;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.ToastUtil;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.UpDateHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

@SuppressWarnings({"checked", "ConstantConditions"})
public class MainPresenter extends BaseOperationPresenter implements MainContract {
    // Set only by attachView, and only when it receives a MainActivity; nearly every callback
    // writes to it, so attachView must run before any other method.
    private MainActivity mainView;
    private UpDateHelper updateHelper;
    // The constructor's context cast to MainActivity, used for resources, requests and dialogs,
    // and read directly by the popup listeners in this package.
    final MainActivity activity;

    // Holds the activity popup shown most recently; SkipClickListener and DetailClickListener
    // dismiss it, and each new popup replaces it.
    DialogFragment dialogFragment;

    // Key-value settings; entries for one user go through the prefix methods with the stored id as
    // the prefix.
    final SettingStore prefs;

    public MainPresenter(Activity context, SettingStore prefs) {
        // Throws ClassCastException if the context is not a MainActivity.
        this.activity = (MainActivity) context;
        this.prefs = prefs;
        updateHelper = UpDateHelper.getInstance();

    }

    @Override
    public void attachView(BaseView view) {
        if (view instanceof MainActivity) {
            mainView = (MainActivity) view;
        }

        // Runs on every attach, so the protocol check repeats each time a view is attached.
        checkVersionChange();
    }

    // 判断版本是否发生变化 如果是 代表当前版本第一次使用应用程序
    private void checkVersionChange() {
        String cVersion = prefs.getString(AppConfig.currentVersionKey, "");
        String pkgName = UpDateHelper.packageName(activity);
        // The dialog shows when no version is stored or it differs from UpDateHelper.packageName;
        // this method only reads currentVersionKey, so it repeats on each attach until that key
        // holds the matching value.
        if (TextUtils.isEmpty(cVersion) || !cVersion.equals(pkgName)) {
            //版本发生变化 弹窗协议
            mainView.showProtocolDialog();
        }
    }

    //URL解析
    @Override
    public void handlePayUrl(String url) {

        // Paying needs at least one asset, so a missing wallet, a missing list or an empty list
        // all end with the same toast before any parsing or request.
        AccountAssetBean walletAssetBean =
                WalletHelper.getInstance(activity).getWalletAssetBean();
        if (walletAssetBean == null) {
            mainView.showToast(activity.getString(R.string.store_noasset_unpay));
            return;
        }
        List<AssetItemData> assetList = walletAssetBean.getAssets();
        if (assetList == null) {
            mainView.showToast(activity.getString(R.string.store_noasset_unpay));
            return;
        }
        if (assetList.size() == 0) {
            mainView.showToast(activity.getString(R.string.store_noasset_unpay));
            return;
        }

        try {
            // Decoding first turns encoded separators such as %3F and %26 into ? and & before the
            // splits below.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // 解码失败
            e.printStackTrace();
            return;
        }

        String params;
        // Only the text between the first and second ? is used; without any ? the whole string is
        // treated as the query.
        String[] querys = url.split("\\?");
        if (1 < querys.length) {
            params = querys[1];
        } else {
            params = url;
        }

        String[] paramsList = params.split("&");
        final Map<String, String> manParams = new HashMap<>();
        // Each pair splits at its first =, so a=1&b=x=y gives a to 1 and b to x=y; items without =
        // are skipped and a repeated key keeps its last value.
        for (String item : paramsList) {
            if (!TextUtils.isEmpty(item) && item.contains("=")) {
                int idx = item.indexOf("=");
                manParams.put(item.substring(0, idx), item.substring(idx + 1));
            }
        }
        mainView.showProgress(activity.getString(R.string.store_check_order));

        // The whole parsed map is sent to createTradeNo; asset_code and total_amount are read back
        // from it later for the password dialog.
        Observable ff = getServerApi(activity).createTradeNo(manParams);
        convert(ff, new SimpleObserver<TradeNoData>() {
            @Override
            public void onNext(TradeNoData tradeNoData) {
                if (tradeNoData != null) {
                    mainView.hideProgress();
                    payTradeNo(tradeNoData, manParams.get("asset_code"), manParams.get("total_amount"));
                } else {
                    mainView.showToast(activity.getString(R.string.store_synchronou_error));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mainView.hideProgress();
                mainView.showToast(throwable.getMessage());
            }
        });
    }

    //调用支付接口
    private void payTradeNo(final TradeNoData tradeNoData,
                            final String assetCode,
                            final String totalAmount) {
        // checkResult with type 1 goes on to payment; any other type only hides progress.
        showPayPwdInputDialog(activity, 5, new CheckPayPwdCallBack() {
            @Override
            public void checkResult(int type, String password) {
                if (1 == type) {
                    try {
                        String userId = prefs.getString("id", "0");
                        UserKeypairInfo keypairInfo = UserKeypairDao.queryByUserId(userId);
                        if (keypairInfo == null) {
                            //钱包信息获取缺陷
                            AccountUtils.errorKeyPairData(activity);
                            return;
                        }
                        String ciphertext = keypairInfo.getKeypair();
                        // The stored keypair text is decrypted with the entered password; any
                        // exception from decrypting, parsing or building the request lands in the
                        // catch below and is reported as keypair data error.
                        String json = AESCoder.decrypt(ciphertext, password);
                        List<KeypairItem> keypairInfos =
                                new Gson().fromJson(json, new TypeToken<List<KeypairItem>>() {
                                }.getType());
                        // A null list and an empty list after decryption show the same toast and
                        // stop.
                        if (keypairInfos == null) {
                            mainView.showToast(activity.getResources().getString(R.string.asset_trust_toast2));
                            return;
                        }
                        if (keypairInfos.size() == 0) {
                            mainView.showToast(activity.getResources().getString(R.string.asset_trust_toast2));
                            return;
                        }

                        //遍历获取主链的地址和seed
                        KeypairItem keypair = null;
                        // There is no break, so when several items have type 1 the last one wins;
                        // when none does, address and seed are left out of the request.
                        for (KeypairItem item : keypairInfos) {
                            if (item.getType() == 1) {
                                keypair = item;
                            }
                        }

                        Map<String, String> data = new HashMap<>();
                        if (keypair != null) {
                            data.put("from_wallet_address", keypair.getAddress());
                            data.put("seed", keypair.getSeed());
                        }
                        data.put("user_id", userId);
                        data.put("partner_id", tradeNoData.getPartner_id());
                        data.put("trade_no", tradeNoData.getTrade_no());

                        Observable ff = getServerApi(activity).submitMerchantPay(data);
                        // Progress is shown once the request is built; the observer hides it on
                        // both result and error.
                        mainView.showProgress(activity.getString(R.string.store_paying));
                        convert(ff, new SimpleObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // The result is cast to WecPayData, and a non-null result triggers
                                // a query of all user assets.
                                onPayResult((WecPayData) o);
                            }

                            void onPayResult(WecPayData payData) {
                                mainView.hideProgress();
                                if (payData != null) {
                                    WalletHelper.getInstance(activity).queryAllUserAssets();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                mainView.hideProgress();
                                mainView.showToast(throwable.getMessage());
                            }
                        });

                    } catch (Exception e) {
                        // Hides any progress shown before the failure and passes control to the
                        // keypair error handling.
                        mainView.hideProgress();
                        AccountUtils.errorKeyPairData(activity);
                    }

                } else {
                    //支付被取消
                    mainView.hideProgress();
                }
            }

            @Override
            public void closeDialog() {

            }
        },
                prefs.getString("id", "-1"), assetCode, totalAmount
        );
    }

    @Override
    public void setContactImportEnabled(boolean isCheck) {
        // Turning the option off only clears the auto-import flag and asks for no permission.
        if (!isCheck) {
            //主动关闭
            prefs.put("auto_import_friend", false);
            return;
        }
        Action onGranted = new Action() {
            @Override
            public void onAction(List<String> permissions) {
                //导入联系人
                importContacts();
            }
        };

        Action onDenied = new Action() {
            @Override
            public void onAction(List<String> permissions) {
                mainView.showToast(activity.getString(R.string.without_contact_permission));
            }
        };

        // Import runs only after READ_CONTACTS is granted; a denial shows a toast and leaves the
        // flag unchanged.
        AndPermission
                .with(activity)
                .onGranted(onGranted)
                .onDenied(onDenied)
                .permission(Manifest.permission.READ_CONTACTS)
                .start();
    }

    private void importContacts() {
        // The flag is cleared before reading, so initMessageNotify stops offering the import
        // dialog even if the query or the upload then fails.
        prefs.put("auto_import_friend", false);
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
        };

        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        Cursor cursor =
                activity.getContentResolver().query(uri, projection, null, null, null);

        StringBuilder buffer = new StringBuilder();

        if (null != cursor) {
            // Walks every phone row by position; rows with an empty number are skipped entirely.
            for (int i = 0; i < cursor.getCount(); ++i) {
                cursor.moveToPosition(i);

                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                if (TextUtils.isEmpty(phoneNumber)) continue;

                String number = "0123456789";
                // Keeps only the digits 0-9, so "+1 (555) 010-99" becomes "155501099"; a number
                // with no digits still adds a comma and gives an empty entry.
                for (char item : phoneNumber.toCharArray()) {
                    if (number.contains(String.valueOf(item))) {
                        buffer.append(item);
                    }
                }

                buffer.append(",");
            }

            cursor.close();

            String value = buffer.toString();
            // 去掉末尾的逗号
            if (!value.isEmpty()) {
                // Drops the trailing comma, so two contacts give "123,456".
                value = value.substring(0, value.length() - 1);
            }

            // With no usable rows the string is empty and no request is sent.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            // All numbers go to autoImportFriend as one comma-joined request.
            Observable ff = getServerApi(activity).autoImportFriend(value);

            convert(ff, new SimpleObserver<String>() {
                @Override
                public void onNext(String upData) {
                    super.onNext(upData);
                    onImportResult(upData);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // An error whose message equals base_text_data1 stays silent; any other error
                    // shows a short data-error toast.
                    if (!activity.getString(R.string.base_text_data1)
                            .equals(throwable.getMessage())) {
                        throwable.printStackTrace();
                        String tip = activity.getString(R.string.toast_get_data_error);
                        ToastUtil.showShort(activity, tip);
                    }
                }

                void onImportResult(String content) {
                    // The response content is not used; only progress is hidden.
                    mainView.hideProgress();
                }
            });
        }
    }

    @Override
    public void loadLaunchPage() {

        // Keeps KEY_START_PAGE_INFO and the cached launcher.png or launcher.mp4 in step with the
        // server's launch page.
        Observable ff = getServerApi(activity).getLaunchPage();
        convert(ff, new SimpleObserver<LaunchPageModel>() {
            @Override
            public void onNext(LaunchPageModel model) {
                onLaunchPageData(model);
            }

            @Override
            public void onError(Throwable throwable) {
            }

            void onLaunchPageData(LaunchPageModel model) {
                //获取是否有启动页面信息 如果没有表示恢复默认
                if (model != null) {
                    //如果启动页面效果以更新 无论本地是否有缓存都会保存为最新的（覆盖）
                    String oldPageJson = prefs.getString("KEY_START_PAGE_INFO", "");
                    // Nothing stored yet, so the new model is saved and its media downloaded.
                    if (TextUtils.isEmpty(oldPageJson)) {
                        //保存新数据 如果新数据url为空 代表表明更新后的启动页为默认值 无url
                        saveLaunchPage(model);
                        return;
                    }
                    //已经存在启动页效果值 判断是否需要更新
                    LaunchPageModel old = new Gson().fromJson(oldPageJson, LaunchPageModel.class);

                    // Compares only when both the stored and the new model carry an updated value.
                    // If the values differ, the new model is saved. If they match, media is
                    // fetched again only when the cached file is missing; the file type comes from
                    // the stored 16:9 url without its query, so x.mp4?v=2 means launcher.mp4.
                    if (old != null && old.getUpdated() != null && model.getUpdated() != null) {
                        //新数据 与旧数据都有更新信息 则比较
                        //如果更新时间一致， 则判断是否保存有缓存图片
                        //如果没有保存缓存图 则需要下载
                        if (!old.getUpdated().equals(model.getUpdated())) {
                            //数据发生了变化 缓存数据
                            saveLaunchPage(model);
                        } else {
                            //判断是视频 还是图片
                            boolean isVideo = old.getSize_16_9().split("\\?")[0].endsWith(".mp4");
                            if (isVideo) {
                                String path = FileUtil.getCacheDirPath(activity)
                                        + File.separator + "cache";
                                File file = new File(path, "launcher.mp4");
                                if (!file.exists()) {
                                    saveLaunchPage(model);
                                }

                            } else {
                                String path = FileUtil.getCacheDirPath(activity)
                                        + File.separator + "cache";
                                File file = new File(path, "launcher.png");
                                if (!file.exists()) {
                                    saveLaunchPage(model);
                                }
                            }
                        }
                        // Returns after the comparison so a kept page is not cleared below.
                        return;
                    }
                }
                //清空缓存
                String cachPath = FileUtil.getCacheDirPath(activity)
                        + File.separator + "cache";
                //删除旧的缓存文件
                FileUtil.deleteFile(
                        cachPath,
                        "launcher.png");

                // Reached when the model is null, the stored JSON parses to null, or either
                // updated value is null; both cached files and the stored JSON are removed.
                FileUtil.deleteFile(
                        cachPath,
                        "launcher.mp4");

                prefs.put("KEY_START_PAGE_INFO", "");
            }
        }, false);
    }

    private void saveLaunchPage(LaunchPageModel model) {
        String json = new Gson().toJson(model);
        // The JSON is stored before the download starts, so if the download fails the model stays
        // stored without its file, and loadLaunchPage downloads again when updated is unchanged
        // but the file is missing.
        prefs.put("KEY_START_PAGE_INFO", json);
        //下载图片保存
        //首先获取设备判断是16：9还是19：9 比例

        DisplayMetrics dm =
                activity.getResources().getDisplayMetrics();
        // Integer division: 1920x1080 gives 1 and picks the 16:9 url, 2280x1080 gives 2 and picks
        // 19:9, and landscape gives 0 and also picks 16:9.
        int ratio = dm.heightPixels / dm.widthPixels;
        String show;
        if (ratio <= 1) {
            show = model.getSize_16_9();
        } else {
            show = model.getSize_19_9();
        }
        // Only the url that matches the screen shape is fetched; the other size is never
        // downloaded.
        downloadLaunchImage(show);
    }

    private void downloadLaunchImage(final String url) {
        // An empty chosen url clears both cached files and also resets the JSON that
        // saveLaunchPage just stored.
        if (TextUtils.isEmpty(url)) {
            //清空缓存
            String cachPath = FileUtil.getCacheDirPath(activity)
                    + File.separator + "cache";
            //如果数据为空 则删除旧的 新的
            FileUtil.deleteFile(
                    cachPath,
                    "launcher.png");

            FileUtil.deleteFile(
                    cachPath,
                    "launcher.mp4");

            prefs.put("KEY_START_PAGE_INFO", "");
        } else {
            //开线程下载
            Thread downLoadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The query string is removed before the extension test, so a.mp4?t=1
                        // counts as video.
                        String path = url.split("\\?")[0];
                        if (path.endsWith(".mp4")) {
                            try {
                                //视频文件 开始下载 保存

                                File file =
                                        (File) Glide.with(mContext)
                                                .downloadOnly()
                                                .load(url)
                                                .submit()
                                                .get();

                                //缓存路径
                                File fff = new File(
                                        FileUtil.getCacheDirPath(activity)
                                                + File.separator + "cache" + File.separator);
                                // Creates the cache directory before the Glide download is copied
                                // to launcher.mp4, the name loadLaunchPage checks.
                                if (!fff.exists()) {
                                    fff.mkdirs();
                                }

                                String savePath =
                                        FileUtil.getCacheDirPath(activity)
                                                + File.separator + "cache" + File.separator + "launcher.mp4";

                                FileUtil.copyFile(file.getPath(), savePath);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            //图片文件 开始下载 保存

                            Bitmap bitmap =
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(url)
                                            .submit()
                                            .get();
                            //保存图片
                            FileUtil.saveBitmapAndNotify(mContext, "cache", bitmap, "launcher",
                                    Bitmap.CompressFormat.PNG, false);
                        }

                    } catch (ExecutionException e) {
                        // Image download failures end here and are only printed; the video branch
                        // catches its own exceptions.
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            //开启线程
            downLoadThread.start();
        }
    }

    @Override
    public void loadStoreConfig() {
        // Uses the store base url rather than the main server api.
        Observable ff =
                getStoreUrl(activity).getStoreConfig();

        convert(ff, new SimpleObserver<StoreConfigBean>() {
            @Override
            public void onNext(StoreConfigBean bean) {
                onStoreConfigData(bean);
            }

            void onStoreConfigData(StoreConfigBean bean) {
                // Only a non-null consult account overwrites storeCustomerIdKey; a null keeps the
                // earlier value.
                if (bean.getConsult_account() != null) {
                    prefs.put(AppConfig.storeCustomerIdKey,
                            bean.getConsult_account());
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, false);
    }

    /**
     * 是否又添加好友消息通知
     */
    @Override
    public void initMessageNotify() {
        // The flag defaults to true, so the add-friend dialog keeps showing until the user turns
        // import off or an import runs.
        boolean isAutoImport = prefs.getBoolean("auto_import_friend", true);
        if (isAutoImport) {
            mainView.showAddFriendDialog();
        }
        // Each FriendRequestNotify posted on the bus refreshes the friend badge; exceptions inside
        // the handler are caught and printed.
        RxBusHelper.getInstance().subscribe(mainView, FriendRequestNotify.class,
                new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        try {
                            //收到推送消息
                            LogUtils.error("notify_Unread", "accept: " + IMHelper.getIMMsgUNRead());
                            mainView.refreshFriendBadge();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Refreshes once right away so the badge is current before any notification arrives.
        mainView.refreshFriendBadge();
    }

    // Not part of the contract overrides; it leads into loadNewestActivity so the activity popup
    // waits for any update dialog.
    public void checkUpdate() {
        Observable ff = getServerApi(activity).getTopVersion("android");
        convert(ff, new SimpleObserver<UpDataBean>() {
            @Override
            public void onError(Throwable throwable) {
                // On error the chain stops and loadNewestActivity is not called.
                throwable.printStackTrace();
                Log.e("========", "e " + throwable.getMessage());
            }

            @Override
            public void onNext(UpDataBean upDataBean) {
                onUpdateData(upDataBean);
            }

            void onUpdateData(UpDataBean upDataBean) {

                // A null answer also ends the chain, so no activity popup is loaded.
                if (upDataBean == null) {
                } else {
                    //如果有更新
                    boolean dialogShowed =
                            updateHelper.setUpDataBean(
                                    activity
                                    , upDataBean
                                    , new DialogInterface
                                            .OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            //UpdateHelper显示消失的监听
                                            loadNewestActivity();
                                        }
                                    });

                    // setUpDataBean reports whether it showed a dialog; if it did,
                    // loadNewestActivity runs from the dismiss listener, otherwise right away, so
                    // the popup never opens over the update dialog.
                    if (!dialogShowed) {
                        //展示最新推荐活动
                        loadNewestActivity();
                    }
                }

            }
        });
    }

    @Override
    public void loadNewestActivity() {
        Observable ff = getServerApi(activity)
                .getActivityRecommends();

        convert(ff, new SimpleObserver<ActivityBean>() {
            @Override
            public void onNext(ActivityBean bean) {
                super.onNext(bean);
                onNewestActivity(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                throwable.printStackTrace();
            }

            private void onNewestActivity(ActivityBean bean) {

                if (bean != null) {
                    //获取最近的记录进行对比 如果id不同 重置 限制画面显示 之后 隐藏
                    String userId = prefs.getString("id", "");
                    // Keys carry the user id as prefix, so each account tracks its own seen
                    // activity and daily hint.
                    int activityId =
                            prefs.getIntWithPrefix(userId,
                                    "newest_activity_id", -1);
                    // -1 means nothing is recorded; once DetailClickListener stores this bean's
                    // id, the popup is not shown for it again.
                    if (activityId == -1 || activityId != bean.getId()) {
                        String dayHint =
                                prefs.getStringWithPrefix(userId,
                                        "newest_activity_day_hint", "");
                        // Days are compared as yyyyMMdd strings in the device's default time zone.
                        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");

                        String today = s.format(new Date());
                        // The day stamp is written before the dialog is attempted, so at most one
                        // try happens per day even when the bean has no picture.
                        if (!today.equals(dayHint)) {
                            //显示提示
                            prefs.putWithPrefix(userId, "newest_activity_day_hint", today);

                            //全局在判断浏览过最新活动之前  每天只显示一次弹窗
                            showActivityDialog(bean);
                        }
                    }
                }
            }
        });
    }

    private void showActivityDialog(final ActivityBean bean) {
        // No popup picture means no dialog.
        if (TextUtils.isEmpty(bean.getPopups_pic())) {
            return;
        }

        // The fragment is kept so the body's buttons can dismiss it. Touching outside does not
        // close it, back does, and it spans the full width.
        dialogFragment = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_newest_activity,
                        new ActivityBodyViewListener(this, bean))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setInputManualClose(true)
                .setGravity(Gravity.CENTER)
                .setWidth(1.0f)
                .show(activity.getSupportFragmentManager());
    }

    @Override
    public void detachView() {
        // Only the update helper is released here.
        updateHelper.destory();
    }

    @Override
    public void loadNotifyCount() {
        String userId = prefs.getString("id", "");
        // NOTIFY_LATEST is read under the user-id prefix and is never written in this class.
        String timeStmp =
                prefs.getStringWithPrefix(userId, "NOTIFY_LATEST", "");

        // Without a stored timestamp the view loads with -1 in place of a count.
        if (TextUtils.isEmpty(timeStmp)) {
            //获取所有近期消息
            mainView.loadData(4, -1);
        } else {
            //需要取小时间戳 比时间戳后的消息要大的消息数量
            Observable ff = getServerApi(activity).getMessageCount(timeStmp);

            // With a timestamp, the server's count of messages after it is passed on; on error the
            // view is not updated.
            convert(ff, new SimpleObserver<Integer>() {
                @Override
                public void onNext(Integer aLong) {
                    super.onNext(aLong);
                    onNotifyCount(aLong);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    throwable.printStackTrace();
                }

                void onNotifyCount(Integer aLong) {
                    mainView.loadData(4, aLong);
                }
            });

        }

    }
}
