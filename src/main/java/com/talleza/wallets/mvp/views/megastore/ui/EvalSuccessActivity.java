/*
 * Reuses the PaySuccessActivity screen for a finished evaluation: it looks up the title, hint and
 * button views after the base setup, relabels them with evaluation strings, and makes the button
 * open MyEvalListActivity and close this screen.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.PaySuccessActivity;

public class EvalSuccessActivity extends PaySuccessActivity {
    private TextView titleText;
    private TextView hintText;
    private TextView orderListButton;

    @Override
    protected void initViewRx() {
        // The base setup runs first, before these views are looked up.
        super.initViewRx();
        titleText = (TextView) findViewById(R.id.tv_title);
        hintText = (TextView) findViewById(R.id.tv_hint);
        orderListButton = (TextView) findViewById(R.id.btn_order_list);
    }

    @Override
    protected void initDataRx() {
        titleText.setText(getString(R.string.store_eval_success_title));
        hintText.setText(getString(R.string.store_eval_success_title));
        orderListButton.setText(getString(R.string.store_eval_browse));
    }

    @Override
    public void redirectActivity(View view) {
        Intent intent = new Intent(this, MyEvalListActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from the evaluation list does not return here.
        finish();
    }
}
