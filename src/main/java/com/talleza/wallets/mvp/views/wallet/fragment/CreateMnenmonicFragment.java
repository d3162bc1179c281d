/*
 * Shows a wallet's recovery phrase as a flow of words, the stored wallet address, and a QR code
 * built from the phrase encrypted with the pay key, and can save a screenshot of that card to
 * external storage. The host activity must implement FlowLayoutView: onAttach stores it as
 * listener, and the fragment uses it to draw the words and to hide the flow. initViews reads the
 * arguments from newInstance. In export mode it calls showMnemonic at once and hides the success
 * text and the next button. Otherwise the next button opens MainActivity. When showMnemonic runs
 * with isLocal true, it asks for storage permissions and, once they are granted, saves the card
 * after a 500 ms delay.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.util.QrCodeUtils;
import com.talleza.utilslibrary.util.StoragePathUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.mvp.views.wallet.FlowLayoutView;
import com.talleza.wallets.util.BitmapFromViewUtils;
import com.talleza.wallets.util.encrypt.AESCipher;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.widget.FlowLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateMnenmonicFragment extends BaseAppFragment {
    private TextView addressView;
    private ImageView qrImageView;
    private FlowLayout wordsLayout;
    /**
     * The view whose screenshot saveCardImage captures and writes to storage.
     */
    private View cardView;

    /**
     * Holds the last QR bitmap built by showMnemonic.
     */
    Bitmap qrBitmap;

    /**
     * Set from the host context in onAttach; the check link and showMnemonic call it, so both need
     * the fragment to be attached first.
     */
    FlowLayoutView listener;

    /**
     * Stores the export flag, phrase and pay key under the keys that initViews reads back; with
     * export true, the phrase is shown and the card is saved as soon as the views are set up.
     */
    public static CreateMnenmonicFragment newInstance(boolean export,String mnemonic,String payKey) {
        CreateMnenmonicFragment fragment = new CreateMnenmonicFragment();
        Bundle b = new Bundle();
        b.putBoolean("export", export);
        b.putString("mnemonic", mnemonic);
        b.putString("payKey", payKey);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_create_mnemonic;
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        wordsLayout = (FlowLayout) mFragmentView.findViewById(R.id.wallet_create_gp_word);
        addressView = (TextView) mFragmentView.findViewById(R.id.tv_address);
        cardView = mFragmentView.findViewById(R.id.ly_card);
        qrImageView = (ImageView)mFragmentView.findViewById(R.id.img_qr);

        TextView tvCheck = (TextView)mFragmentView.findViewById(R.id.tv_check);
        tvCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvCheck.getPaint().setAntiAlias(true);//抗锯齿
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host activity to hide the word flow.
                listener.hideFlow();
            }
        });

        mFragmentView.findViewById(R.id.wallet_create_bnt_what).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                // AgreementActivity receives "mnemonic" under goAgreementUrl;
                // ExportCodeImgFragment sends "keystore" or "privatekey" under the same key.
                intent.putExtra("goAgreementUrl","mnemonic");
                startActivity(intent);
            }
        });

        // With no arguments or export false, this fragment does not show the phrase itself; only
        // the next button is wired.
        if (getArguments() != null && getArguments().getBoolean("export")){
            // isLocal is true here, so the permission request and card save follow.
            showMnemonic(getArguments().getString("mnemonic"), getArguments().getString("payKey"), true);
            mFragmentView.findViewById(R.id.tv_register_success).setVisibility(View.INVISIBLE);
            mFragmentView.findViewById(R.id.wallet_create_bnt_next).setVisibility(View.GONE);
        } else {
            mFragmentView.findViewById(R.id.wallet_create_bnt_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(),MainActivity.class));
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FlowLayoutView.
        listener = (FlowLayoutView) context;

    }

    /**
     * On success a centered toast built from toast_save_card is shown; on failure the
     * card_save_failed text goes through showToast.
     */
    private void showSaveResult(Boolean success) {
        if (success) {
            Toast toast = new Toast(getActivity());
            toast.setGravity(Gravity.CENTER,0,0);  //setGravity方法用于设置位置，此处为居中显示
            View mView = getLayoutInflater().inflate(R.layout.toast_save_card, null, false);
            toast.setView(mView); //添加视图文件
            toast.show();
        } else {
            showToast(getString(R.string.card_save_failed));
        }
    }

    public void showMnemonic(String mnemonic, String payKey, boolean isLocal) {
        if (!StringUtils.isEmpty(mnemonic)) {
            // Splits on single spaces, so "a b c" gives three words, and a double space would add
            // an empty entry; a null or empty phrase skips the flow but still fills in the address
            // and QR.
            String[] wordsName = mnemonic.split(" ");
            ArrayList<String> words = new ArrayList<>(Arrays.asList(wordsName));
            listener.showFlowLayouts(wordsLayout,words,null,null);
        }
        SettingStore store = new SettingStore(getActivity());
        // If no user id is stored, "0" is used as the prefix, and the address falls back to an
        // empty string.
        String userId = store.getString("id","0");
        addressView.setText(store.getStringWithPrefix(userId,"wallet_address",""));

        try {
            // The QR payload is the phrase encrypted with payKey; any exception here, from
            // encryption or QR building, shows create_card_failed, and the save step below still
            // runs.
            String payload = AESCipher.aesEncryptString(mnemonic, payKey);
            Log.d("Card", "showMnemonic: qrcode");
            qrBitmap = QrCodeUtils.createQrCode(payload, 600,600, null);
            ImageLoader.with(getActivity()).load(qrBitmap).into(qrImageView);

        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.create_card_failed));
        }

        // Only local display triggers the permission request and the save.
        if (isLocal){
            AndPermission.with(getActivity())
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> list) {
                            // On denial the message is formatted with the app name, and no save is
                            // attempted.
                            showToast(String.format(getString(R.string.toast_permission_save_card),getString(R.string.app_name)));
                        }
                    })
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> list) {
                            // The Handler uses the current thread's looper, so saveCardImage runs
                            // 500 ms later on that thread rather than inside the permission
                            // callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    saveCardImage();
                                }
                            },500);
                        }
                    })
                    .permission( Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .start();
        }
    }

    public void saveCardImage() {
        boolean success;
        // A null screenshot counts as a failed save; the file is not written.
        Bitmap bitmap = BitmapFromViewUtils.getViewShot(cardView);
        if (bitmap == null) {
            success = false;
            Log.e("Card","saveCard: "+"获取助记卡截图失败");
        } else {
            // The current user's phone number goes into the card file name under the card
            // directory.
            String phone= UserInfoHelper.getCurrentUser().getTel();
            if (BitmapFromViewUtils.saveBitmapToSdCard(getActivity(), bitmap, StoragePathUtils.getCardDirectory(), StoragePathUtils.getCardFileName(getActivity(), phone),true)) {
                Log.e("Card","saveCard: "+"保存助记卡截图成功");
                success =true;
            } else {
                Log.e("Card","saveCard: "+"保存助记卡截图失败");
                success = false;
            }
        }
        showSaveResult(success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
