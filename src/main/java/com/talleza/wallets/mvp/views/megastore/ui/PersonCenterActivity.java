/*
 * Shows the shop user's profile page: avatar, name, collection and follow counts, and a badge for
 * each order state, with links to related screens. initDataRx registers with OperaController and
 * loads the data, and the presenter's PersonBean reaches showPersonInfo through showInfo.
 * onReceiveData only marks needRefresh for four event codes, and onResume then reloads once.
 * onDestroy unregisters the listener.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PersonBean;
import com.talleza.wallets.mvp.presenter.stroes.store.PersonInfoPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.megastore.BaseView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.OperaController;

public class PersonCenterActivity extends CustomActivity implements BaseView,OperaController.OperaListener {
    private ImageView avatarView;
    private TextView collectNumView,followNumView,nameView,payNumView, sendNumView,receiveNumView,evalNumView;
    private TextView serviceNumView;
    private View serviceView;
    /**
     * Set by onReceiveData and cleared by both showPersonInfo and onResume.
     */
    private boolean needRefresh;

    @Override
    public void onReceiveData(int code, Object o) {
        // Other codes are ignored. Reloading waits for the next onResume instead of happening at
        // once.
        switch (code) {
            case 3001:
            case 8001:
            case 20001:
            case 20002:
                needRefresh = true;
                break;
        }
    }

    private String formatCount(int count){
        // Caps badge text: 100 gives "99+", while 99 and any negative number are shown as they
        // are.
        if(99< count){
            return "99+";
        }
        return String.valueOf(count);
    }

    protected void showPersonInfo(PersonBean personBean) {
        // A null bean leaves the old content on screen, but needRefresh is still cleared below.
        if (null != personBean) {
            ImageLoader.with(this)
                    .load(personBean.getHead_pic())
                    .placeholder(R.mipmap.ic_person_center_head_default)
                    .error(R.mipmap.ic_person_center_head_default)
                    .into(avatarView);
            // Collection and follow counts are shown in full, without the 99+ cap.
            collectNumView.setText(String.valueOf(personBean.getGoods_collects()));
            followNumView.setText(String.valueOf(personBean.getStore_collects()));
            nameView.setText(String.valueOf(personBean.getNickname()));

            PersonBean.OrderListsBean orderListsBean = personBean.getOrderLists();
            int pay = orderListsBean.getWait_pay_num();
            int send = orderListsBean.getWait_send_num();
            int receive = orderListsBean.getWait_receive_num();
            // The evaluation badge uses the finished count and the service badge uses the refund
            // count.
            int eval = orderListsBean.getFinish_num();
            int service = orderListsBean.getRefund_num();
            payNumView.setText(formatCount(pay));
            sendNumView.setText(formatCount(send));
            receiveNumView.setText(formatCount(receive));
            evalNumView.setText(formatCount(eval));
            serviceNumView.setText(formatCount(service));
            // A zero count hides its badge; any other count shows it with the capped text.
            if (pay == 0) {
                payNumView.setVisibility(View.GONE);
            }else {
                payNumView.setVisibility(View.VISIBLE);
            }
            if (send == 0) {
                sendNumView.setVisibility(View.GONE);
            }else {
                sendNumView.setVisibility(View.VISIBLE);
            }
            if (receive == 0) {
                receiveNumView.setVisibility(View.GONE);
            }else {
                receiveNumView.setVisibility(View.VISIBLE);
            }
            if (eval == 0) {
                evalNumView.setVisibility(View.GONE);
            }else {
                evalNumView.setVisibility(View.VISIBLE);
            }
            if (service == 0) {
                serviceNumView.setVisibility(View.GONE);
            }else {
                serviceNumView.setVisibility(View.VISIBLE);
            }
        }
        needRefresh = false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_center;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    protected void initDataRx() {
        // Registered before the first load so events during loading still mark a refresh;
        // onDestroy removes it.
        OperaController.getInstance().registerOperaListener(this);
        refreshData();
    }

    @Override
    protected void initViewRx() {
        avatarView = (ImageView) findViewById(R.id.iv_user_img);
        collectNumView = (TextView) findViewById(R.id.tv_collect_num);
        followNumView = (TextView) findViewById(R.id.tv_follow_num);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        payNumView = (TextView) findViewById(R.id.tv_order_pay_num);
        sendNumView = (TextView) findViewById(R.id.tv_order_send_num);
        receiveNumView = (TextView) findViewById(R.id.tv_order_receiver_num);
        evalNumView = (TextView) findViewById(R.id.tv_order_eval_num);
        serviceNumView = (TextView) findViewById(R.id.tv_order_service_num);
        serviceView = findViewById(R.id.tv_order_service);
    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    protected void showInfo(Object o) {
        showPersonInfo((PersonBean) o);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads at most once per flagged resume.
        if(needRefresh){
            refreshData();
            needRefresh = false;
        }
    }

    public void redirectActivity(View view) {
        // Both the label and the count of a collection or follow row lead to the same list.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tag_my_collect:
            case R.id.tv_collect_num:
                intent.setClass(this, CollectActivity.class);
                break;
            case R.id.tag_my_follow:
            case R.id.tv_follow_num:
                intent.setClass(this, FollowStoreListActivity.class);
                break;
            case R.id.tv_order_service:
                intent.setClass(this, ServiceListActivity.class);
                break;
            case R.id.tv_address:
                intent.setClass(this, MyAddressListActivity.class);
                break;
            case R.id.tv_msg:
                intent.setClass(this, MainActivity.class);
                // Opens MainActivity on page 2.
                intent.putExtra("extra_intent_page", 2);
                break;
            case R.id.tv_shop_cart:
                intent.setClass(this, CartListActivity.class);
                break;
        }
        startActivity(intent);
    }

    public void redirectOrder(View view) {
        Intent intent = new Intent();
        // Pending payment, shipping, receipt and evaluation map to tabs 1 to 4; any other view
        // opens tab 0.
        int id=0;
        switch (view.getId()) {
            case R.id.tv_order_pay:
                id=1;
                break;
            case R.id.tv_order_send:
                id=2;
                break;
            case R.id.tv_order_receiver:
                id=3;
                break;
            case R.id.tv_order_eval:
                id=4;
                break;
        }
        intent.setClass(this, MyOrderListActivity.class);
        intent.putExtra("currentItem",id);
        startActivity(intent);
    }
}
