/*
 * Checks that the user can rebuild their mnemonic: the phrase from newInstance is split on spaces,
 * shuffled, and passed with both flow layouts and the shared answerWords list to the host's
 * showFlowLayouts. checkAnswer joins answerWords with single spaces and compares the result with
 * the original phrase; on confirming the dialog, a match calls showFlowEmpty and a mismatch
 * reshuffles through resetAll. The host must implement FlowLayoutView, and initViews must have run
 * before initData, because resetAll touches both layouts.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.views.wallet.FlowLayoutView;
import com.talleza.wallets.widget.FlowLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CheckMnemonicFragment extends BaseAppFragment {

    FlowLayout supplyLayout;
    FlowLayout answerLayout;
    TextView    clearInput;
    TextView    nextButton;

    FlowLayoutView callback;
    private String mnemonic;

    /**
     * Null until initData finds a non-empty mnemonic; shuffled in place on every reset, so only
     * the mnemonic string keeps the original order.
     */
    private ArrayList<String> words = null;
    /**
     * Passed by reference to showFlowLayouts, so entries added there are what checkAnswer reads;
     * emptied on every clear or reset.
     */
    private ArrayList<String> answerWords = new ArrayList<>();

    public static CheckMnemonicFragment newInstance(String mnemonic) {

        CheckMnemonicFragment fragment = new CheckMnemonicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mnemonic", mnemonic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_check_mnemonic;
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initData() {
        // Missing arguments give an empty phrase, which skips word setup and leaves words null.
        mnemonic = getArguments() != null ? getArguments().getString("mnemonic") : "";
        if (!StringUtils.isEmpty(mnemonic)) {
            // Splits on single spaces; for "apple bird cat", words becomes [apple, bird, cat]
            // before shuffling.
            String[] wordsArray = mnemonic.split(" ");
            words = new ArrayList<>();
            words.addAll(Arrays.asList(wordsArray));
            resetAll();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {

        this.clearInput = mFragmentView.findViewById(R.id.wallet_create_clear_input);
        this.nextButton = mFragmentView.findViewById(R.id.wallet_create_bnt_next);

        this.supplyLayout = mFragmentView.findViewById(R.id.wallet_create_checkSupply);
        this.answerLayout = mFragmentView.findViewById(R.id.wallet_create_checkAdd);
        clearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        mFragmentView.findViewById(R.id.wallet_create_bnt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FlowLayoutView, otherwise this cast throws
        // ClassCastException during attach.
        callback = (FlowLayoutView) context;
    }

    final void clearSelection() {

        //清空答案
        answerWords.clear();
        answerLayout.removeAllViews();
        // Only restores each supply word's default colour and background; the shuffled order
        // stays, unlike resetAll.
        for (int i = 0; i < supplyLayout.getChildCount(); i++) {

            try {
                TextView tv_word = (TextView) supplyLayout.getChildAt(i);

                if (tv_word == null) continue;

                tv_word.setTextColor(getResources().getColor(R.color.black));
                tv_word.setBackground(getResources().getDrawable(R.drawable.shape_check_menmonic_ward_normal));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    final void checkAnswer() {

        // Too few picked words shows a hint toast and stops without a dialog; extra words pass
        // this check but fail the comparison.
        if (answerWords.size() < words.size()) {
            showToast(getString(R.string.create_keystore_text1));
            return;
        }

        StringBuilder strAnswer = new StringBuilder();
        // Puts one space between words and none at the end, e.g. [apple, bird] gives "apple bird",
        // matching how initData split the phrase.
        for (int i = 0; i < answerWords.size(); i++) {
            String answerWord = answerWords.get(i);

            if (i != answerWords.size() - 1)
                answerWord += " ";

            strAnswer.append(answerWord);
        }

        boolean isCorrect = false;
        //验证
        if (mnemonic.equals(strAnswer.toString())) {
            isCorrect = true;
        } else {
            isCorrect = false;

        }

        final boolean finalIsCorrect = isCorrect;
        new CircleDialog.Builder()
                .setText(getString(isCorrect ? R.string.create_keystore_text2 : R.string.create_keystore_text4))
                .setNegative(getResources().getString(R.string.create_wallet_dialog_bnt_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only when the confirm button is pressed; a wrong answer reshuffles
                        // and starts over.
                        if (finalIsCorrect) {
                            callback.showFlowEmpty();
                        } else {
                            resetAll();
                        }
                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.blue_dark);
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMaxHeight(1.0f)
                .setWidth(0.8f)
                .show(getChildFragmentManager());

    }

    /**
     * 重置全部设置并随机生成助记词的顺序
     */
    final void resetAll() {
        answerWords.clear();
        answerLayout.removeAllViews();
        supplyLayout.removeAllViews();
        // Both layouts are emptied first, so the callback rebuilds them from scratch in the new
        // order.
        shuffleAndPopulate();
    }

    private void shuffleAndPopulate() {
        if (words != null) {
            Collections.shuffle(words);
            callback.showFlowLayouts(supplyLayout, words, answerLayout, answerWords);
        }
    }

}
