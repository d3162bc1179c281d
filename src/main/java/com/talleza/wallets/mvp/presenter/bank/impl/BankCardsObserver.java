package com.talleza.wallets.mvp.presenter.bank.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.bank.UserBankBindData;

import java.util.List;

class BankCardsObserver extends SimpleObserver {
    final CashPresenterImpl presenter;
    final LinearLayout layout;

    BankCardsObserver(CashPresenterImpl presenter, LinearLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    public void onBanksLoaded(List<UserBankBindData> data) {
        View itemView;
        if (data != null && data.size() > 0) {
            layout.removeAllViews();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                UserBankBindData categoryItem = data.get(i);
                itemView = LayoutInflater.from(presenter.activity).inflate(R.layout.item_choose_file_path, null);
                itemView.setTag(categoryItem);

                TextView tvFileDir = (TextView) itemView.findViewById(R.id.tvFileDir);
                tvFileDir.setTextSize(15);
                tvFileDir.setText(categoryItem.getName());
                TextView tvFileDir_docText = (TextView) itemView.findViewById(R.id.tvFileDir_docText);
                tvFileDir_docText.setVisibility(View.VISIBLE);
                String number = categoryItem.getCard_num().replaceAll(" ", "");
                tvFileDir_docText.setText(presenter.activity.getString(R.string.payee_cash_text20) + number.substring(number.length() - 4));

                ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView2);
                String imgUrl = categoryItem.getLogo();
                ImageLoader.with(presenter.activity).load(imgUrl).placeholder(R.mipmap.ic_launcher).into(imageView);
                final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                checkBox.setClickable(false);

                if (i == 0) {
                    checkBox.setChecked(true);
                    presenter.view.loadData(0, categoryItem);
                }
                layout.addView(itemView);
                itemView.setOnClickListener(new BankCardClickListener(this));
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        onBanksLoaded((List) o);
    }
}
