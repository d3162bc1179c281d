package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.ChargeBean;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeBean;
import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.presenter.c.ProfilePresenter;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeCreateActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.assest.WalletListener;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigDecimal;
import java.util.List;

public class RedEnvelopeCreatePresenter extends BaseOperationPresenter implements ProfilePresenter {
    private final SettingStore businessHelper;
    final RxAppCompatActivity rxActivity;
    RedEnvelopeCreateActivity activity;
    private double amount;
    private int count = 1;
    private int maxCount = 2000;
    private SeedCallback seedCallback;
    DialogFragment dialog;
    private WalletHelper walletHelper;
    AssetItemData selectedAsset;
    private WalletListener walletListener = new WalletListener() {
        @Override
        public void onWalletEmpty() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void getAsset(List<AssetTrustBean> assetTrustBeans) {

        }

        @Override
        public void getWallet(AccountAssetBean walletAsset) {
            if (selectedAsset == null && walletAsset != null) {
                List<AssetItemData> assets = walletAsset.getAssets();
                if (activity != null && assets != null) {
                    selectedAsset = assets.get(0);
                    activity.showAssetCode(selectedAsset);
                }
            }
        }
    };

    private void loadTransactionFee(int type) {
        convert(getServerApi(rxActivity).getWalletSettings(), new SimpleObserver<ChargeBean>() {
            public void handleFee(ChargeBean chargeBean) {
                super.onNext(chargeBean);

                String fee = chargeBean != null ? String.format(rxActivity.getString(R.string.dialog_msg_trans_fee),
                        chargeBean.getTransaction_fee(), chargeBean.getNative_asset()) : "";
                showPasswordDialog(fee, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.showToast(e.getMessage());
            }

            @Override
            public void onNext(ChargeBean chargeBean) {
                handleFee(chargeBean);
            }
        });
    }

    private void showPasswordDialog(String fee, int type) {
        showPwdInputDialog(rxActivity, businessHelper.getString("id", "0"),
                rxActivity.getString(R.string.send_red_envelope),
                String.valueOf(type == 1 ? amount * count : amount),
                selectedAsset.asset_code,
                fee, new CheckPayPwdCallBack() {
                    @Override
                    public void checkResult(int resultCode, String resultMsg) {
                        try {
                            String seed = AccountUtils.decrySeed(businessHelper.getString("id", "0"),
                                    resultMsg,
                                    1);
                            if (seedCallback != null)
                                seedCallback.onSeedReady(seed);
                        } catch (Exception e) {
                            AccountUtils.errorKeyPairData(rxActivity);
                        }
                    }

                    @Override
                    public void closeDialog() {

                    }
                });
    }

    public void loadSelectedAsset() {
        if (walletHelper.getWalletAssetBean() != null) {
            List<AssetItemData> assets = walletHelper.getWalletAssetBean().getAssets();
            if (activity != null && assets != null) {
                selectedAsset = assets.get(0);
                activity.showAssetCode(selectedAsset);
            }
        } else {
            activity.showToast(rxActivity.getString(R.string.toast_waiting_for_loading_asset));
        }
    }

    public RedEnvelopeCreatePresenter(SettingStore businessHelper, Activity activity) {
        this.businessHelper = businessHelper;
        this.rxActivity = (RxAppCompatActivity) activity;

    }

    public void attachView(BaseView view) {
        this.activity = (RedEnvelopeCreateActivity) view;
        walletHelper = WalletHelper.getInstance(rxActivity);
        walletHelper.addListener(walletListener);
    }

    public void addInputWatchers(String assetCode, final EditText etMoney, final EditText etCount) {

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s == null || TextUtils.isEmpty(s.toString()))
                    return;

                String value = s.toString();
                if (value.contains(".")) {
                    int index = value.indexOf(".");
                    if (index > 0) {
                        int len = value.length() - 1 - index;
                        if (len > 2) {
                            value = value.substring(0, index + 2 + 1);
                            etMoney.setText(value);
                            etMoney.setSelection(value.length());
                        }
                    } else {
                        value = "0" + value;
                        etMoney.setText(value);
                        etMoney.setSelection(value.length());
                    }
                }

                try {
                    amount = Double.valueOf(value);
                    activity.setAmountAndCount(amount, count);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    count = Integer.valueOf(s.toString());
                    activity.setAmountAndCount(amount, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void createRedEnvelope(boolean isLuckest,
                                  EditText etMoney,
                                  EditText etCount,
                                  EditText etComment,
                                  int type) {
        if (selectedAsset == null) {
            activity.showToast(rxActivity.getString(R.string.toast_waiting_for_loading_asset));
            return;
        }

        double balance = Double.valueOf(StringUtils.calculateToPlainString(0, 0, -1, new BigDecimal(selectedAsset.getBalance())));

        if (balance <= (type == 1 ? amount * count : amount)) {
            etMoney.requestFocus();
            activity.showToast(rxActivity.getString(R.string.asset_lack));
            return;
        }

        String strMoney = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(strMoney)) {
            etMoney.requestFocus();
            activity.showToast(rxActivity.getString(R.string.toast_import_account));
            return;
        }

        if ((type == 1 ? amount : amount / count) < 0.01) {
            etMoney.requestFocus();
            activity.showToast(rxActivity.getString(R.string.toast_red_enve_money_too_less));
            return;
        }

        if (count > maxCount) {
            etCount.requestFocus();
            activity.showToast(String.format(rxActivity.getString(R.string.toast_red_enve_count_too_large),
                    String.valueOf(maxCount)));
            return;
        }

        if (!isLuckest && TextUtils.isEmpty(etCount.getText().toString().trim()) || count <= 0) {
            etCount.requestFocus();
            activity.showToast(rxActivity.getString(R.string.toast_impit_red_enve_amount));
            return;
        }


        final String remark = TextUtils.isEmpty(etComment.getText().toString().trim()) ?
                rxActivity.getString(R.string.default_red_envelope_msg) :
                StringUtils.toUnicodeEscape(etComment.getText().toString().trim());

        // 创建红包
        seedCallback = new SeedCallback() {
            @Override
            public void onSeedReady(String seed) {
                RedEnvelopeBean bean = new RedEnvelopeBean();
                bean.setUser_id(Integer.valueOf(UserInfoHelper.getCurrentUser().getId()));
                bean.setType(type);
                bean.setNum(isLuckest ? 1 : count);
                bean.setAmount(amount);
                bean.setAsset_code(selectedAsset.getAsset_code());
                bean.setAddress(walletHelper.getWalletAssetBean().getAddress());
                bean.setSeed(seed);
                bean.setRemark(remark);

                io.reactivex.Observable requestObservable = getServerApi(
                        rxActivity).createRedEnvelope(bean);

                activity.showProgress("");
                convert(requestObservable,
                        new SimpleObserver<Integer>() {
                            public void handleId(Integer id) {
                                super.onNext(id);
                                if (activity != null) {
                                    activity.hideProgress();
                                }

                                Intent intent = new Intent();
                                intent.putExtra("extra_red_envelope_id", id);
                                intent.putExtra("extra_red_envelope_msg", remark);
                                rxActivity.setResult(Activity.RESULT_OK, intent);
                                ActivityStack.getInstance().finishCurrentActivity();

                                WalletHelper.getInstance(rxActivity).queryAllUserAssets();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (activity != null) {
                                    activity.hideProgress();
                                    e.printStackTrace();
                                    activity.showToast(rxActivity.getString(R.string.create_red_envelope_failed));
                                }
                            }

                            @Override
                            public void onNext(Integer result) {
                                handleId(result);
                            }
                        });
            }
        };

        loadTransactionFee(type);
    }

    public interface SeedCallback {
        public void onSeedReady(String seed);
    }

    public void showAssetDialog() {
        if (walletHelper.getWalletAssetBean() == null) {
            activity.showToast(rxActivity.getString(R.string.toast_waiting_for_loading_asset));
            return;
        }
        List<AssetItemData> assets = walletHelper.getWalletAssetBean().getAssets();
        if (assets == null) {
            activity.showToast(rxActivity.getString(R.string.toast_get_asset_failet));
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new CircleDialog.Builder()
                .setBodyView(R.layout.dialog_body_myreceipt, new AssetSelectBodyListener(this, assets))
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setInputManualClose(true)
                .setGravity(Gravity.BOTTOM)
                .setMaxHeight(0.7f)
                .setWidth(1f)
                .show(rxActivity.getSupportFragmentManager());

    }

    @Override
    public void detachView() {
        walletHelper.removeListener(walletListener);
    }
}
