/*
 * Shows the user's tasks grouped under headings, together with today's sign-in state. onResume
 * asks TaskPresenter, which initPresenter attached to this view, to load the tasks each time the
 * screen returns to the foreground. loadData handles only type 3: it casts the data to a TaskBean,
 * flattens every group into taskItems and records each group's name against its first item's id in
 * groupNames. It then refreshes the TaskAdapter and the sign-in header. A task's button routes by
 * that item's jump settings, and the sign button opens a Weex page.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.TaskAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.mine.TaskBean;
import com.talleza.wallets.mvp.model.mine.TaskGroup;
import com.talleza.wallets.mvp.model.mine.TaskItem;
import com.talleza.wallets.mvp.model.mine.TaskSign;
import com.talleza.wallets.mvp.presenter.TaskPresenter;
import com.talleza.wallets.util.RouterUtil;
import com.talleza.wallets.util.webexpand.weexexpand.WeexExpandActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TasksActivity extends BaseAppActivity {


    @BindView(R.id.img_sign_status)
    ImageView ivSighStatus;
    @BindView(R.id.tv_sign_tatus)
    TextView tvSignStatus;
    @BindView(R.id.tv_btn_sign)
    TextView tvGoSign;
    @BindView(R.id.recyclerView_task)
    RecyclerView rv;
    @BindView(R.id.tv_top_title)
    TextView tvTitle;

    /**
     * Flat list of all tasks across groups, passed to the adapter when it is built. It is cleared
     * and refilled in place rather than reassigned.
     */
    private List<TaskItem> taskItems = new ArrayList<>();
    /**
     * Maps the id of a group's first item to the group's name. Entries are only added or
     * overwritten, never removed.
     */
    private Map<Integer, String> groupNames = new HashMap<>();
    private TaskAdapter adapter;

    private TaskPresenter taskPresenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_tasks);
    }

    @Override
    protected void initViewsAndListener() {
        tvTitle.setText(R.string.user_task);

    }

    @Override
    protected void initData() {


    }

    @Override
    public void initPresenter() {
        taskPresenter = new TaskPresenter();
        taskPresenter.setView(this);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void loadData(int type, Object data) {
        switch (type) {
            case 3:
                // Clearing first keeps repeated loads on resume from duplicating rows.
                taskItems.clear();
                TaskBean bean = (TaskBean) data;
                List<TaskGroup> taskGroups = bean.getTask();
                List<TaskItem> list;
                TaskGroup group;
                // Groups with a null or empty list add neither rows nor a heading. Example: groups
                // A [id 5, id 6] and B [] give taskItems [5, 6] and groupNames {5: A}.
                if (null != taskGroups) {
                    for (int i = 0; i < taskGroups.size(); i++) {
                        group = taskGroups.get(i);
                        list = group.getList();
                        if (null != list && list.size() > 0) {
                            // the group's name is shown above its first item
                            TaskItem item = list.get(0);
                            // If two groups' first items share an id, only the later name is kept.
                            groupNames.put(item.getId(), group.getName());
                            taskItems.addAll(list);
                        }

                    }
                }

                refreshAdapter();
                showSignStatus(bean);
                break;

        }
    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    private void refreshAdapter() {
        // The adapter is built once around taskItems and groupNames, and every later call only
        // notifies it. That is why those collections must be refilled in place.
        if (null == adapter) {
            adapter = new TaskAdapter(R.layout.item_task, taskItems, groupNames);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_task_btn) {
                        // Reads the tapped item from taskItems at the adapter position.
                        TaskItem item = taskItems.get(position);
                        if (null != item) {
                            // Passes the item's jump type, jump value and authorized flag, with
                            // null as the fourth argument.
                            RouterUtil.jump(TasksActivity.this,
                                    item.getJump_type(), item.getJump_val(), null, item.getAuthorized());
                        }

                    }
                }
            });
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void showSignStatus(TaskBean bean) {

        // A null bean or missing sign info leaves the header as laid out.
        if (null == bean)
            return;
        TaskSign sign = bean.getActivitySign();
        if (null != sign) {
            // Statuses other than 1 and 2 leave the header unchanged.
            switch (sign.getStatus()) {
                case 1:  //1.已签到（有奖励）

                    ivSighStatus.setVisibility(View.GONE);
                    tvGoSign.setText(R.string.signed);
                    tvGoSign.setEnabled(false);

                    tvSignStatus.setTextColor(getResources().getColor(R.color.color_32BEBB));
                    // The amount's own string length is passed as the second argument of
                    // formatNumericString. The result and the asset code then fill the
                    // signed_with_reward format string.
                    String amount = String.valueOf(sign.getAmount());
                    tvSignStatus.setText(String.format(getString(R.string.signed_with_reward),
                            StringUtils.formatNumericString(amount, amount.length(), true),
                            sign.getAsset_code()));
                    break;
                case 2: //2.已签到（无奖励）

                    // Unlike status 1, this case keeps the status icon visible and swaps it to the
                    // sad drawable, and it does not change the status text color.
                    tvGoSign.setText(R.string.signed);
                    tvGoSign.setEnabled(false);
                    tvSignStatus.setText(R.string.signed_whitout_reward);
                    ivSighStatus.setImageResource(R.drawable.ic_sad);
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list and sign state refresh after returning from a
        // routed task or the sign-in page.
        taskPresenter.loadTask();
    }

    @OnClick(R.id.tv_btn_sign)
    public void onViewClicked(View view) {
        // Only the sign button is bound to this handler, so bound clicks pass this check.
        if (view.getId() != R.id.tv_btn_sign)
            return;
        // Opens the Weex page identified by the schema version from AppConfig.
        WeexExpandActivity.startWeexAppById(
                TasksActivity.this, AppConfig.schemaVersion(this), "");
    }
}
