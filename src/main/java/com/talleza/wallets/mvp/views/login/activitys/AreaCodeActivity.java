/*
 * Lets the user pick an area code from a list loaded from the asset area/area_code.json and
 * returns the choice with result code 1000 under the extra "selectAreaCode". initData parses the
 * asset into allCities and wires both adapters. Each edit of the search box starts a SearchTask
 * that filters allCities off the main thread and then swaps which list is visible. A tap in either
 * list sets the result, hides the keyboard via showHideImm and finishes the activity.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.utils.AssetUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.AreaCodeAdapter;
import com.talleza.wallets.adapter.SimpleAreaCodeAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.logins.AreaCodeBean;
import com.talleza.wallets.util.PinYin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择区号
 */
public class AreaCodeActivity extends BaseAppActivity {

    /**
     * Back finishes the activity through ActivityStack. The clear icon empties the search box,
     * which fires the text watcher and so starts a new search.
     */
    @OnClick({ R.id.iv_top_back, R.id.iv_search_clear })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
        }

    }

    @Override
    public void initDagger() {

    }

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.et_search)
    EditText            etSearch;
    @BindView(R.id.listview_all_city)
    ListView            listviewAllCity;
    @BindView(R.id.listview_search_result)
    ListView            listviewSearchResult;
    @BindView(R.id.empty_view)
    LinearLayout        emptyView;
    @BindView(R.id.iv_search_clear)
    ImageView           ivSearchClear;

    /**
     * searchAdapter is created over searchResults, which showResults refills after each finished
     * search.
     */
    private AreaCodeAdapter       cityAdapter;
    private SimpleAreaCodeAdapter searchAdapter;

    List<AreaCodeBean> searchResults = new ArrayList<>(); //保存搜索结果
    List<AreaCodeBean> allCities     = new ArrayList<>(); //保存全部城市数据

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(getResources().getString(R.string.area_code_title));
    }

    @Override
    protected void initData() {
        String allCityJson = AssetUtils.readAssetText(this, "area/area_code.json");
        List<String> cityNames = new Gson().fromJson(allCityJson, new TypeToken<List<String>>() {}.getType());
        // If the asset parses to null, the adapters and listeners are never set up, so the search
        // box and both lists stay inert.
        if (cityNames == null)
            return;
        for (String string : cityNames){
            // Each entry must split on "-" into at least three parts. For "a-b-c" the bean gets b,
            // c, a and the pinyin of b. Fewer parts throw ArrayIndexOutOfBoundsException.
            String[] splitStr = string.split("-");
            AreaCodeBean item = new AreaCodeBean(splitStr[1], splitStr[2], splitStr[0], PinYin.getPinYin(splitStr[1]));
            allCities.add(item);
        }
        cityAdapter = new AreaCodeAdapter(this, allCities);
        // Rows of the full list return the adapter-supplied string as is, whereas search hits
        // build name + "-" + code themselves.
        cityAdapter.setListener(new AreaCodeAdapter.AreaCodeSelectListener() {
            @Override
            public void onAreaCodeSelected(String authCenterName) {
                Intent intent = new Intent();
                intent.putExtra("selectAreaCode", authCenterName);
                setResult(1000, intent);
                showHideImm(etSearch);
                ActivityStack.getInstance().finishCurrentActivity();
            }
        });
        searchAdapter = new SimpleAreaCodeAdapter(this, searchResults);
        setupListeners();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_area_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * These stay empty because this screen gets its data from the asset in initData, not from
     * these callbacks.
     */
    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int code) {

    }

    /**
     * Holds the latest search so that the next keystroke can cancel it if it is still running.
     */
    private AreaCodeActivity.SearchTask searchTask;

    /**
     * The keyword arrives as params[0] and must already be trimmed and lower-cased.
     */
    class SearchTask extends AsyncTask<String, Object, Void> {

        private final List<AreaCodeBean> matches = new ArrayList<>();

        @Override
        protected Void doInBackground(String... params) {
            return filterCities(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResults(result);
        }

        //根据输入筛选地址
        protected Void filterCities(String... params) {
            // Matches are collected in a task-local list; the list shared with searchAdapter is
            // only updated on the main thread in showResults.
            for (AreaCodeBean areaCode : allCities) {
                // A match in the name, the pinyin or the code is enough. An empty keyword matches
                // every entry because indexOf("") is 0, so clearing the box puts all areas in the
                // search list.
                String cityName = areaCode.getName().toLowerCase(Locale.US);
                boolean matchedName = cityName.indexOf(params[0]) > -1;
                boolean matchedPinyin = areaCode.getPinyingname().indexOf(params[0]) > -1;
                boolean matchedCode = areaCode.getCode().indexOf(params[0]) > -1;
                if (matchedName || matchedPinyin || matchedCode) {
                    matches.add(areaCode);
                }
            }
            return null;
        }

        //展示过滤结果
        protected void showResults(Void result) {
            // This runs on the main thread, and a cancelled task never reaches onPostExecute, so
            // results from a superseded search are dropped.
            searchResults.clear();
            searchResults.addAll(matches);
            if (searchResults.size() > 0) {
                //如果有数据显示 搜索结果界面 隐藏全部结果界面
                emptyView.setVisibility(View.GONE);
                listviewAllCity.setVisibility(View.GONE);
                listviewSearchResult.setVisibility(View.VISIBLE);
                // Setting the adapter again makes the list redraw from the refilled searchResults.
                listviewSearchResult.setAdapter(searchAdapter);

            } else {
                //如果没有数据 显示 全部界面 隐藏搜索结果的界面
                listviewAllCity.setVisibility(View.VISIBLE);
                // With no hits, the full list and the empty view are shown together.
                emptyView.setVisibility(View.VISIBLE);
                listviewSearchResult.setVisibility(View.GONE);
            }
        }
    }

    private void setupListeners() {
        // The full list gets its adapter only here, after initData has filled allCities.
        listviewAllCity.setAdapter(cityAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据输入框是否有文本决定是否显示清空按钮的显示与隐藏
                if (TextUtils.isEmpty(s.toString())) {
                    ivSearchClear.setVisibility(View.GONE);
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                }
                // The keyword is trimmed and lower-cased with Locale.US before matching, so " Ab "
                // becomes "ab".
                String keyword = s.toString().trim().toLowerCase(Locale.US);
                //先判断当前搜索任务是否结束,如果没有结束,把以前的搜索任务结束掉
                if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    searchTask.cancel(true);
                }
                //重新启动一个异步任务
                searchTask = new SearchTask();
                searchTask.execute(keyword);
            }
        });

        listviewSearchResult.setAdapter(searchAdapter);
        listviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result string is name + "-" + code, so a name X with code 1 gives "X-1".
                String areaCode = searchAdapter.getAreaCode(position).getCode();
                String areaName = searchAdapter.getAreaCode(position).getName() + "-" + areaCode;
                Intent intent = new Intent();
                intent.putExtra("selectAreaCode", areaName);
                setResult(1000, intent);
                showHideImm(etSearch);
                ActivityStack.getInstance().finishCurrentActivity();
            }
        });
    }
}
