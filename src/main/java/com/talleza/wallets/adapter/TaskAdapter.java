/*
 * Binds task rows: each row shows the task name, an action button, an optional daily reward
 * counter and an optional HTML remark. A group heading appears above a row only when the task's id
 * is a key in the groupTitles map given at construction, so the caller decides which rows open a
 * group. The button is registered as a child click for the owning screen to handle.
 */
package com.talleza.wallets.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.TaskItem;

import java.util.List;
import java.util.Map;

public class TaskAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {
    private Map<Integer, String> groupTitles;

    /**
     * 任务列表适配器
     */
    public TaskAdapter(int layoutResId, List<TaskItem> data, Map<Integer, String> groupTitles) {
        super(layoutResId, data);
        this.groupTitles = groupTitles;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TaskItem item) {
        TextView tv_groupTitle = helper.getView(R.id.tv_task_group_title);
        TextView tv_task_content = helper.getView(R.id.tv_task_content);
        TextView tv_task_btn = helper.getView(R.id.tv_task_btn);
        TextView tv_limit = helper.getView(R.id.tv_limit);
        // The views are looked up before this check, so a null item returns with the recycled
        // views left as an earlier bind set them.
        if (item == null) {
            return;
        }
        //标题
        int id = item.getId();
        if (groupTitles.containsKey(id)) {
            tv_groupTitle.setVisibility(View.VISIBLE);
            tv_groupTitle.setText(groupTitles.get(id));
        } else {
            tv_groupTitle.setVisibility(View.GONE);
        }
        //内容
        tv_task_content.setText(item.getName());
        tv_task_btn.setText(item.getBtn_name());
        // The button is clickable only while the task status is 0; any other status disables it
        // but keeps its label.
        tv_task_btn.setEnabled(item.getStatus() == 0);

        // A limit of 0 hides the counter; otherwise, with limit 3 and finish 1, it reads
        // "每天最多3次奖励,已奖励1/3".
        tv_limit.setVisibility(item.getLimit() == 0 ? View.GONE : View.VISIBLE);
        tv_limit.setText(String.format("每天最多%1$s次奖励,已奖励%2$s/%3$s", String.valueOf(item.getLimit()), String.valueOf(item.getFinish()), String.valueOf(item.getLimit())));

        //点击事件
        helper.addOnClickListener(R.id.tv_task_btn);
        //备注
        View ly_task_remark = helper.getView(R.id.ly_task_remark);
        TextView tv_task_remark = helper.getView(R.id.tv_task_remark);
        String remark = item.getRemark();
        // A null or empty remark hides the whole remark container; otherwise the remark is parsed
        // as HTML before it is displayed.
        if (TextUtils.isEmpty(remark)) {
            ly_task_remark.setVisibility(View.GONE);
        } else {
            ly_task_remark.setVisibility(View.VISIBLE);
            tv_task_remark.setText(Html.fromHtml(remark));
        }
    }

}
