/*
 * Lets the user choose which news tabs appear on the home screen. A catalog of tab groups from
 * NewsTabPresenter fills the main list, and a header holds the chosen tabs as a draggable 4-column
 * grid plus a small horizontal preview. The chosen list myTabs starts from the intent's "MY_TAB"
 * extra. Picking a catalog tab appends it, and removing one from the grid drops it; after each
 * change reloadTabs re-parses the catalog snapshot in tabsJson and strips every chosen id, so the
 * catalog does not list a chosen tab. Confirm sends the ids through the presenter, onRetry commits
 * myTabs as originalTabs, and cancel restores originalTabs.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.app.Service;
import android.graphics.Rect;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.HomeAppAdapter;
import com.talleza.wallets.adapter.HomeTabItemEditAdapter;
import com.talleza.wallets.adapter.TabEditAdapter;
import com.talleza.wallets.mvp.model.home.HomeTabItem;
import com.talleza.wallets.mvp.model.home.HomeTabListBean;
import com.talleza.wallets.mvp.presenter.home.NewsTabPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListActivity;
import com.talleza.wallets.mvp.views.news.NewsView;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.drag.ItemDragHelperCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HomeTabEditActivity extends ListActivity<List<HomeTabListBean>> implements View.OnClickListener, TabEditAdapter.OnTabItemClickListener, NewsView{
    /**
     * Static join point for onClick(View), built once in the static initializer and passed to the
     * click filter on every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private List<HomeTabListBean> listData;
    private HomeAppAdapter smallTabAdapter;
    private HomeTabItemEditAdapter myTabAdapter;
    private RecyclerView smallTabRecycler;
    private RecyclerView myTabRecycler;
    /**
     * JSON of the last batch given to showItems; reloadTabs parses it to get whole groups back,
     * because removeSelectedTabs deletes entries from listData's groups in place.
     */
    private String tabsJson;
    /**
     * Chosen tabs in grid order; once it holds more than seven tabs, placeholderItem sits at index
     * 7.
     */
    private ArrayList<HomeTabItem> myTabs;
    /**
     * Preview list: the first seven entries of myTabs in reverse order, rebuilt only in
     * initListData and onRetry, not on each edit.
     */
    private ArrayList<HomeTabItem> smallTabs;
    private View headerView;
    private View editButton;
    private View defaultLayout;
    private View emptyView2;
    private View dividerLine;
    private View smallListContainer;
    private View editContentView;
    /**
     * Marker with id -1 kept at index 7 of myTabs; confirm skips it when building the id string.
     */
    private HomeTabItem placeholderItem;
    private View editTitleLayout;
    /**
     * Tabs as last committed: the intent extra at first, then a copy of myTabs made in onRetry;
     * null if the extra is absent.
     */
    private ArrayList<HomeTabItem> originalTabs;

    static {
        ajc$preClinit();
    }

    /**
     * Uses the AspectJ runtime Factory to describe onClick(View) as a method-execution join point;
     * onClick builds a JoinPoint from it on each click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeTabEditActivity.java", HomeTabEditActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.activitys.HomeTabEditActivity", "android.view.View", "v", "", "void"), 284);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_app_edit;
    }

    @Override
    public void onRetry() {
        // Leaves edit mode and commits the current myTabs: switches back to the normal title and
        // default layout and turns off the catalog's edit mode.
        hideProgress();
        editTitleLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.VISIBLE);
        editContentView.setVisibility(View.GONE);
        ((TabEditAdapter)adapter).setEditMode(false);
        adapter.notifyDataSetChanged();
        smallTabs.clear();
        // Example: with 9 entries (8 tabs plus the placeholder at index 7), subList(0,7) takes the
        // first seven tabs, so the placeholder never reaches the preview.
        smallTabs.addAll(myTabs.size() > 7 ? myTabs.subList(0,7): myTabs);
        Collections.reverse(smallTabs);
        smallTabAdapter.notifyDataSetChanged();
        updateEmptyState();
        // The copy keeps the placeholder when present, so a later cancel restores it at index 7.
        originalTabs = new ArrayList<>(myTabs);
        showToast(getString(R.string.save_success));
        // Posts event 20007 with no payload to OperaController's listeners.
        OperaController.getInstance().doPost(20007,null);
    }

    @Override
    protected BaseListPresenter<List<HomeTabListBean>> createPresenter() {
        return new NewsTabPresenter(this);
    }

    @Override
    public void onTabItemClick(int parentPosition, int childPosition, HomeTabItem itemBean) {
        // Example: with 7 tabs, adding one gives 8, so the placeholder goes in at index 7 and the
        // new tab moves to index 8; once the placeholder is present, later picks are appended
        // after it.
        myTabs.add(itemBean);
        if(myTabs.size() > 7 && !myTabs.contains(placeholderItem)){
            myTabs.add(7,placeholderItem);
        }
        if(myTabs.size() > 0 && dividerLine.getVisibility() == View.GONE){
            dividerLine.setVisibility(View.VISIBLE);
        }
        // Rebuilds the catalog so the picked tab disappears from it.
        reloadTabs();
    }



    @Override
    public void onLoadFailed(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }


    @Override
    protected void showItems(List<HomeTabListBean> list, int page) {
        if(null == list || list.size() == 0){
            if(null != listData){
                listData.clear();
                adapter.notifyDataSetChanged();
            }
            showEmpty("");
            return;
        }
        if(page == 1){
            listData.clear();
        }
        this.page++;
        listData.addAll(list);
        // Only this batch is saved, not the accumulated listData, so reloadTabs rebuilds from the
        // latest page alone.
        tabsJson = new Gson().toJson(list);
        // Chosen tabs are stripped before the catalog is shown.
        removeSelectedTabs();
        adapter.addHeaderView(headerView);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initListData() {
        setTitle2(getString(R.string.more_program));
        myTabs = new ArrayList<>();
        smallTabs = new ArrayList<>();
        originalTabs = (ArrayList<HomeTabItem>)getIntent().getSerializableExtra("MY_TAB");
        placeholderItem = new HomeTabItem();
        placeholderItem.setId(-1);
        if(null != originalTabs){
            myTabs.addAll(originalTabs);
            if(myTabs.size() > 7){
                myTabs.add(7,placeholderItem);
            }
            smallTabs.addAll(myTabs.size() > 7 ? myTabs.subList(0,7): myTabs);
            Collections.reverse(smallTabs);
        }
        smallTabAdapter = new HomeAppAdapter(smallTabs);
        smallTabRecycler.setAdapter(smallTabAdapter);
        updateEmptyState();
        // listData must exist before createAdapter, which hands it to TabEditAdapter.
        listData = new ArrayList<>();
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        ItemDragHelperCallback myCallBack = new ItemDragHelperCallback();
        ItemTouchHelper itemDragHelper = new ItemTouchHelper(myCallBack);
        // The same helper is handed to the grid adapter below.
        itemDragHelper.attachToRecyclerView(myTabRecycler);
         final Vibrator vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE); //震动效果
        myTabAdapter = new HomeTabItemEditAdapter(this,itemDragHelper,myTabs, new com.chad.library.adapter.base.listener.OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                // Vibrates for 100 ms and stops the refresh layout's overscroll drag while an item
                // is dragged; drag end turns it back on.
                vibrator.vibrate(100);
                refreshLayout.setEnableOverScrollDrag(false);
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

                refreshLayout.setEnableOverScrollDrag(true);
            }
        });
        myTabAdapter.setShowClear(true);
        myTabAdapter.setOnItemClickListener(new HomeTabItemEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on ll_content remove a tab. Example: 9 entries, remove index 2,
                // leaving 8; dropping the placeholder leaves 7 tabs, not more than seven, so no
                // placeholder returns.
                if(view.getId() == R.id.ll_content){
                    myTabs.remove(position);
                    if(myTabs.contains(placeholderItem)){
                        myTabs.remove(placeholderItem);
                    }
                    if(myTabs.size() > 7){
                        myTabs.add(7,placeholderItem);
                    }
                    dividerLine.setVisibility(myTabs.size() == 0 ? View.GONE : View.VISIBLE);
                    reloadTabs();
                }
            }
        });

        myTabRecycler.setAdapter(myTabAdapter);
        // The result arrives in showItems.
        requestFirstPage();
    }

    @Override
    protected void initListViews() {
        // Inflates the header and finds its views; both refresh and load-more are turned off, so
        // only the first page is loaded.
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.bg_main));
        headerView = getLayoutInflater().inflate(R.layout.activity_tab_edit_header,null,false);
         editButton = headerView.findViewById(R.id.iv_edit);
        defaultLayout = headerView.findViewById(R.id.ll_default);
        emptyView2 = headerView.findViewById(R.id.ll_empty);
        smallListContainer = headerView.findViewById(R.id.ll_small_list);
        myTabRecycler = headerView.findViewById(R.id.rv_my_app_list);
        smallTabRecycler = headerView.findViewById(R.id.rv_apps_small);
        editContentView = headerView.findViewById(R.id.ll_content_edit);
        dividerLine = headerView.findViewById(R.id.line);
        myTabRecycler.setLayoutManager(new GridLayoutManager(this,4));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Reverse layout puts adapter position 0 at the right end; since smallTabs is reversed, a
        // left-to-right screen shows the tabs in myTabs order.
        llm.setReverseLayout(true);
        smallTabRecycler.setLayoutManager(llm);
        editContentView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = (int)getResources().getDimension(R.dimen.x15);
        recyclerView.setPadding(padding,padding,padding,0);
        editButton.setOnClickListener(this);
        emptyView2.setOnClickListener(this);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Found in the activity layout, not in the header.
        editTitleLayout = findViewById(R.id.ll_title_edit);
        smallTabRecycler.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int layoutParamSize = 0;
                // Every item except position 0 gets a negative right offset of x7, so it overlaps
                // its right-hand neighbour by that amount.
                if(parent.getChildAdapterPosition(view) != 0){
                    layoutParamSize = (int)-getResources().getDimension(R.dimen.x7);
                    outRect.right = layoutParamSize;
                }

            }
        });
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        // This activity receives catalog tab clicks through onTabItemClick.
        return new TabEditAdapter(listData,this);
    }

    @Override
    public void onClick(View v) {
        // handleClick runs only if handleClickWithFilter lets the click through.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        handleClickWithFilter(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * tv_cancel puts back the tabs as last saved (at first those passed in the intent),
     * tv_confirm posts the chosen ids, and iv_edit or ll_empty enters edit mode. Cancel reads
     * originalTabs directly.
     */
    private static final void handleClick(HomeTabEditActivity activity, View v, JoinPoint joinPoint) {
        if(v.getId() == R.id.tv_cancel){
            activity.editTitleLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.defaultLayout.setVisibility(View.VISIBLE);
            activity.editContentView.setVisibility(View.GONE);
            // Restores the last committed tabs; if originalTabs is null, the grid is left empty.
            activity.myTabs.clear();
            if(null != activity.originalTabs){
                activity.myTabs.addAll(activity.originalTabs);
            }
            activity.myTabAdapter.notifyDataSetChanged();
            ((TabEditAdapter)activity.adapter).setEditMode(false);
            // Re-parsing the catalog brings back tabs removed from the catalog during the edit.
            activity.reloadTabs();
        }
        if(v.getId() == R.id.tv_confirm){
            activity.showProgress("");
            // Example: entries with ids 3, -1, 5 give "3,5," and the trailing comma is then
            // dropped to give "3,5".
            StringBuilder selectedIds = new StringBuilder();
            for(int i = 0; i < activity.myTabs.size(); i ++){
                HomeTabItem item = activity.myTabs.get(i);
                if(item.getId() == -1){
                    continue;
                }
                selectedIds.append(item.getId()).append(",");
            }
            // An empty myTabs leaves the builder empty, and an empty string is posted.
            if(selectedIds.length() > 1){
                selectedIds.delete(selectedIds.length() - 1,selectedIds.length());
            }
           ((NewsTabPresenter)activity.presenter).postNews(selectedIds);
        }
        if(v.getId() == R.id.iv_edit || v.getId() == R.id.ll_empty){
            activity.editTitleLayout.setVisibility(View.VISIBLE);
            activity.titleLayout.setVisibility(View.INVISIBLE);
            activity.defaultLayout.setVisibility(View.GONE);
            activity.editContentView.setVisibility(View.VISIBLE);
            // The divider shows only when at least one tab is chosen.
            activity.dividerLine.setVisibility(activity.myTabs.size() != 0 ? View.VISIBLE : View.GONE);
            ((TabEditAdapter)activity.adapter).setEditMode(true);
            activity.adapter.notifyDataSetChanged();
        }
    }

    // Drops a click that follows the last one within the hook's filter time; views tagged -100 are never filtered.
    private static final void handleClickWithFilter(HomeTabEditActivity activity, View view, JoinPoint joinPoint, ClickFilterHook hook,
            ProceedingJoinPoint proceedingJoinPoint) {
        View view2;
        // The view is read from the join point's first argument; its tag counts only when it is an
        // Integer, otherwise 0.
        Object[] args = proceedingJoinPoint.getArgs();
        int tag;
        if (args.length == 0) {
            view2 = null;
        }
        else {
            view2 = (View) args[0];
        }

        if (view2 != null) {
            Object object = view2.getTag();
            tag = 0;
            if(object != null && object instanceof Integer){
                tag = (Integer)object;
            }
        }
        else {
            tag = 0;
        }

        if (-100 == tag) {
            try {
                handleClick(activity, view, proceedingJoinPoint);
                return;
            } catch (Throwable exception) {
                exception.printStackTrace();
                return;
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
            return;
        }
        // The time is stored before handleClick runs, so a click that throws still counts toward
        // the throttle.
        ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
        try {
            // Exceptions from handleClick are printed and not rethrown.
            handleClick(activity, view, proceedingJoinPoint);
            return;
        } catch (Throwable exception) {
            exception.printStackTrace();
            return;
        }
    }

    private void removeSelectedTabs(){
        // Each catalog item whose id matches any entry in myTabs is removed, including matches for
        // the placeholder's id -1; cost is the number of chosen tabs times all catalog items.
        for(HomeTabItem myTabItem : myTabs){
            for(HomeTabListBean parent : listData){
                Iterator<HomeTabItem> iterator = parent.getList().iterator();
                while (iterator.hasNext()){
                    HomeTabItem newsListBean = iterator.next();
                    if(newsListBean.getId() == myTabItem.getId()){
                        iterator.remove();
                    }
                }
            }
        }
        // Groups emptied by the removal are dropped from the list.
        removeEmptyGroups();
    }

    private void removeEmptyGroups(){
        Iterator<HomeTabListBean> iterator = listData.iterator();
        while (iterator.hasNext()){
            HomeTabListBean parent = iterator.next();
            // Groups with a null list are dropped as well.
            if(null == parent.getList() || parent.getList().size() == 0){
                iterator.remove();
            }
        }
    }

    private void updateEmptyState(){
        // With no preview tabs, ll_empty shows instead of the preview row; clicking it also enters
        // edit mode.
        if(smallTabs.size() == 0){
            emptyView2.setVisibility(View.VISIBLE);
            smallListContainer.setVisibility(View.GONE);
        }else {
            emptyView2.setVisibility(View.GONE);
            smallListContainer.setVisibility(View.VISIBLE);
        }
    }

    private void reloadTabs(){
        try {
            // Rebuilds listData in place from tabsJson, then strips chosen tabs and refreshes both
            // the grid and the catalog.
            listData.clear();
            List<HomeTabListBean> tempData = new Gson().fromJson(tabsJson,
                    new TypeToken<List<HomeTabListBean>>(){}.getType());
            listData.addAll(tempData);
            removeSelectedTabs();
            myTabAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
    }
}
