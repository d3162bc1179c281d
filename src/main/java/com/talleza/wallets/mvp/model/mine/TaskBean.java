/*
 * Pairs one TaskSign with a list of TaskGroup entries. Both fields are private, null until set,
 * and exposed through plain getters and setters that neither copy nor check them.
 */
package com.talleza.wallets.mvp.model.mine;

import java.util.List;

public class TaskBean {

    private TaskSign activitySign;
    private List<TaskGroup> task;

    public TaskSign getActivitySign() {
        return activitySign;
    }

    public void setActivitySign(TaskSign activitySign) {
        this.activitySign = activitySign;
    }

    public List<TaskGroup> getTask() {
        return task;
    }

    public void setTask(List<TaskGroup> task) {
        this.task = task;
    }

}
