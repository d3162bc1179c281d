/*
 * Runs a five-question quiz: initData fetches the question list from the server, and a list
 * adapter shows it and reports each answer selection back here. answeredCount, reset by
 * initViewsAndListener, counts distinct answered questions and sets the finish button's label and
 * color. Finishing passes all questions to ExamineFinishActivity with request code 0x33. Its
 * result either closes this screen, restarts the quiz, or closes the screen with result 0x44,
 * which WecStudyActivity checks for.
 */
package com.talleza.wallets.mvp.views.examine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.WecTestBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.WallteBrowserAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class WecStudyTestList extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.test_listRecycler)
    RecyclerView testListRecycler;
    @BindView(R.id.test_listFinish)
    TextView testListFinish;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * Number of distinct questions answered in the current round, compared against a fixed total
     * of 5.
     */
    private int answeredCount;
    /**
     * Null until the first non-empty question list arrives; the finish button does nothing while
     * it is null.
     */
    private WallteBrowserAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wec_study_test_list);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        RetrofitManager manager=RetrofitManager.getInstance(this);
        loadTestList(manager);
    }

    @Override
    public void initViewsAndListener() {
        answeredCount = 0;
        // The label reads text12 followed by "(0/5)"; the total of 5 is fixed in code and not
        // taken from the list size.
        testListFinish.setText(getString(R.string.wec_study_text12)+"("+answeredCount+"/5)");
        testListFinish.setBackgroundColor(getResources().getColor(R.color.text_color_tier_one));
        topNormalCenterName.setText(R.string.wec_study_text13);
        testListRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadTestList(RetrofitManager manager){
        BaseRequestPresenter baseRequestPresenter = new BaseRequestPresenter();
        Observable observable = baseRequestPresenter.getServerApi(this).getQuestions("mnemonic");
        showProgress(getString(R.string.store_page_error3));
        // onNext casts each item to a list of WecTestBean and hands it to handleResponse.
        BaseRequestPresenter.convert(observable, new SimpleObserver() {
            public void handleResponse(List<WecTestBean> responseBody) {
                hideProgress();
                // A null or empty list leaves the adapter unset, so the finish button stays inert.
                if(responseBody!=null&&responseBody.size()>0) {
                    empty.setVisibility(View.GONE);
                    adapter=new WallteBrowserAdapter(R.layout.item_wec_test_list, responseBody, 4);
                    testListRecycler.setAdapter(adapter);
                    adapter.setListener(new WallteBrowserAdapter.OnAnswerSelectListener() {
                        // Each new list gets a new listener with its own empty set; contains
                        // relies on WecTestBean's equals.
                        private List<WecTestBean> selectedBeans = new ArrayList<>();
                        @Override
                        public void onAnswerSelected(WecTestBean testBean) {
                            // A question counts only once; e.g. selections on beans A, B, A, C
                            // give a count of 3.
                            if (!selectedBeans.contains(testBean)) {
                                selectedBeans.add(testBean);
                                answeredCount++;
                                // At exactly 5 the label switches to text12 and the button turns
                                // blue_two; below that it shows text11 with the running count.
                                if (WecStudyTestList.this.answeredCount == 5) {
                                    testListFinish.setText(getString(R.string.wec_study_text12) + "(" + answeredCount + "/5)");
                                    testListFinish.setBackgroundColor(getResources().getColor(R.color.blue_two));
                                } else {
                                    testListFinish.setText(getString(R.string.wec_study_text11) + "(" + answeredCount + "/5)");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                // On failure the empty view is shown and the toast carries the exception message.
                empty.setVisibility(View.VISIBLE);
                showToast(e.getMessage());
            }

            @Override
            public void onNext(Object responseBody) {
                handleResponse((List<WecTestBean>)responseBody);
            }
        });
    }

    @OnClick({R.id.iv_top_back, R.id.test_listFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.test_listFinish:
                if(null==adapter){
                    return;
                }
                // Proceeding requires exactly 5 counted answers; otherwise text14 is shown as a
                // toast.
                if(answeredCount!=5){
                    showToast(getString(R.string.wec_study_text14));
                    return;
                }
                Intent intent = new Intent(this, ExamineFinishActivity.class);
                List<Object> data = adapter.getData();
                ArrayList<WecTestBean> list = new ArrayList<>();
                // The adapter's data is Object-typed, so it is recast to WecTestBean to build the
                // ArrayList that putParcelableArrayListExtra needs.
                for ( WecTestBean datum : (List<WecTestBean>) (List) data) {
                    list.add(datum);
                }
                intent.putParcelableArrayListExtra("wecTestBeanList", list);
                startActivityForResult(intent,0x33);

                break;
        }
    }


    @Override
    public void initDagger() {
    }

    @Override
    public void loadData(int what, Object result) {
    }

    @Override
    public void loadMoreData(int what, Object result) {
    }

    @Override
    public void loadNoData(int what) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0x55 closes this screen without setting a result, 0x66 starts another round, and 0x77
        // closes it with 0x44 so WecStudyActivity closes too.
        if (requestCode == 0x33 && resultCode == 0x55) {
            ActivityStack.getInstance().finishCurrentActivity();
        }
        if (requestCode == 0x33 && resultCode == 0x66) {
            // initViewsAndListener runs first to reset answeredCount and the label, then initData
            // fetches a fresh list with a new adapter and an empty selection set.
            initViewsAndListener();
            initData();
        }
        if (requestCode == 0x33 && resultCode == 0x77) {
            setResult(0x44);
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }
}
