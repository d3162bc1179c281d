/*
 * Shows a centred custom toast announcing a completed task and its reward. It is shown only when
 * the bean's task detail exists and has code 1.
 */
package com.talleza.wallets.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.news.TipTaskBean;

public class TaskTipUtil {

    public static void showHint(Activity activity, TipTaskBean bean) {
        TipTaskBean.TaskBeanDetail tipTaskBean = bean.getTask();
        // bean itself must be non-null. A missing task detail or any code other than 1 shows
        // nothing.
        if (tipTaskBean == null || tipTaskBean.getCode()!= 1) return;
        View view = View.inflate(activity, R.layout.dialog_task_tip, null);
        // The toast is built on the application context, so it is not tied to the activity's
        // window.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tv1 = view.findViewById(R.id.tv_tip_1);
        TextView tv2 = view.findViewById(R.id.tv_tip_2);
        tvTitle.setText(tipTaskBean.getTitle());
        tv1.setText(tipTaskBean.getMsg());
        // The amount and asset code are joined with no space between them, so an amount of 5 with
        // asset code "X" reads "奖励 +5X".
        tv2.setText("奖励 +"+tipTaskBean.getAmount()+tipTaskBean.getAsset_code());

        // No toast is shown while the activity is finishing.
        if (!activity.isFinishing()) toast.show();
    }
}
