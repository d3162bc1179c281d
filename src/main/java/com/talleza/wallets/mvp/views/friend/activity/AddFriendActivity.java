/*
 * Looks up a person by phone number so they can be added as a friend. Text typed in the search bar
 * is echoed into a tappable result row, and tapping that row sends "00", the area code and the
 * trimmed number to the presenter. The presenter answers through showPerson, which opens the
 * profile screen for the first match, or through showGetPresonFailed, which swaps the result row
 * for an error view. The area code comes from AreaCodeActivity via request code 999. The presenter
 * is attached in initContentView and detached in onDestroy.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.c.FriendPresenter;
import com.talleza.wallets.mvp.views.friend.FriendPersonView;
import com.talleza.wallets.mvp.views.login.activitys.AreaCodeActivity;
import com.talleza.wallets.widget.FriendSearchBar;

import java.util.List;

public class AddFriendActivity extends BaseActivity implements FriendPersonView {
    FriendPresenter presenter;
    private TextView areaCodeView;
    private TextView searchTelText;
    private FriendSearchBar searchBar;
    /**
     * Digits only, without "+" or the "00" prefix; replaced whenever the picker returns a code.
     */
    private String areaCode = "86";
    private View searchView,errorResultView;

    /**
     * The error view is always hidden first, so a failed lookup does not stay on screen once the
     * query changes. An empty query also hides the result row.
     */
    public void showSearchResult(String nameOrTel) {
        errorResultView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(nameOrTel)) {
            searchView.setVisibility(View.GONE);
        } else {

            searchView.setVisibility(View.VISIBLE);
            searchTelText.setText(nameOrTel);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_add_friend);
        presenter = new FriendPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViewsAndListener() {

        View navigateBar = this.findViewById(R.id.titleBarGroup);
        TextView navigateTitle = this.findViewById(R.id.tv_top_title);
        searchTelText = this.findViewById(R.id.add_friend_search_tel);
        searchView = this.findViewById(R.id.add_friend_search_view);
        errorResultView = this.findViewById(R.id.add_frien_error_result_view);
        areaCodeView = this.findViewById(R.id.add_friend_area);

        searchBar = this.findViewById(R.id.friend_search_bar);
        // repeated clicks on this listener are filtered by the ClickFilterHook aspect
        areaCodeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddFriendActivity.this, AreaCodeActivity.class);
                startActivityForResult(intent,999);
            }
        });
        mImmersionBar.statusBarColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();//状态栏黑字
        navigateBar.setVisibility(View.GONE);
        navigateTitle.setText(R.string.add_friend);
        navigateTitle.setTextColor(Color.BLACK);

        areaCodeView.setVisibility(View.VISIBLE);

        searchBar.setInputType(InputType.TYPE_CLASS_TEXT);
        searchBar.setCancelEnable(true);
        searchBar.setQueryListener(new FriendSearchBar.QueryListener() {
            @Override
            public void onQueryChanged(String q) {
                showSearchResult(q);
            }
        }).setClearListener(new FriendSearchBar.ClearListener() {
            @Override
            public void onClear() {
                showHideImm(searchBar.getQueryView());
            }
        }).setCancelListener(new FriendSearchBar.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 999 with result code 1000 is handled. The extra is split on "-" and the
        // second part is taken as the code, so "X-852" sets areaCode to "852" and the label to
        // "+852".
        if(requestCode==999&&resultCode==1000){
            String code=data.getStringExtra("selectAreaCode");
            String[] c=code.split("-");
            areaCode=c[1];
            areaCodeView.setText("+"+c[1]);
        }
    }

    public void onClick(View v) {
        if(v.getId() == R.id.add_friend_search_view){
            String contactTel = searchTelText.getText().toString().trim();
            // With areaCode "86" and the row showing " 13800000000 ", the query string becomes
            // "008613800000000".
            presenter.queryFriendByTel(AddFriendActivity.this, "00" + areaCode + contactTel);
    }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showGetPresonFailed(String error) {
        showToast(error);
        // The result row and error view are shown one at a time. The next query change hides the
        // error view again.
        searchView.setVisibility(View.GONE);
        errorResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPerson(List<PersonEntity> personEntities) {
        // Only the first entry's tel is passed on, even if several people match. A null or empty
        // list goes to the failure path with an empty message.
        if(personEntities!=null&&personEntities.size()>0){
                        Intent intent=new Intent(AddFriendActivity.this, ProfileActivity.class);
                        intent.putExtra("extra_profile_tel", personEntities.get(0).getTel());
                        startActivity(intent);

        }
        else {
            showGetPresonFailed("");
        }
    }
}
