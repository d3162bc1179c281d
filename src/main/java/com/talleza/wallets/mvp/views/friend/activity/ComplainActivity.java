/*
 * Lets the user pick a complaint reason from a radio group and submit it. Picking an option
 * records that button's label as the complaint type and restyles the submit button. Submitting
 * without a choice only shows a prompt. A valid submit shows a thank-you toast and closes the
 * screen three seconds later.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * 描述： 投诉反馈
 */

public class ComplainActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.rg_complain)
    RadioGroup rb;
    @BindView(R.id.rb_complain_nick)
    RadioButton rbNick;
    @BindView(R.id.rb_complain_content)
    RadioButton rbContent;
    @BindView(R.id.btn_complain)
    Button btn;

    /**
     * Label text of the checked radio button. It is null until the user picks one, and submit
     * treats that as no choice.
     */
    private String complaintType;

    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed finish runs
     * there.
     */
    private Handler handler = new Handler();

    @Override
    public void initDagger() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_complain);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initViewsAndListener() {
        tvTitle.setText("投诉反馈");
        rb.setOnCheckedChangeListener((group, checkedId) -> {
            onComplainTypeChanged(group, checkedId);
        });
        btn.setOnClickListener(this::submit);
    }


    @Override
    protected void initData() {
    }

    @Override
    public void loadData(int tag, Object o) {

    }

    @Override
    public void loadMoreData(int tag, Object o) {

    }

    @Override
    public void loadNoData(int tag) {

    }


    private void onComplainTypeChanged(RadioGroup group, int checkId) {
        // Colors are applied on every check change, so the button takes its active look as soon as
        // any option is picked.
        btn.setBackground(getResources().getDrawable(R.color.color1984D1));
        btn.setTextColor(getResources().getColor(R.color.white));
        // Stores the button's visible text rather than its id. A checked id outside both cases
        // leaves the previous type in place.
        switch (checkId) {
            case R.id.rb_complain_nick:
                complaintType = rbNick.getText().toString();
                break;
            case R.id.rb_complain_content:
                complaintType = rbContent.getText().toString();
                break;
        }
    }

    private void submit(View view) {
        Log.e("======", "type = " + complaintType);
        // TextUtils.isEmpty covers both the initial null and an empty label.
        if (TextUtils.isEmpty(complaintType)) {
            showToast("请选择举报内容！");
            return;
        }
        showToast("举报成功，感谢您对平台做出的贡献！");
        // Finish is delayed 3000 ms so the toast can be read first. Each further tap within that
        // window posts another finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }
}
