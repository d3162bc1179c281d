/*
 * Gives a name to a list of TaskItem entries. The list is stored and returned exactly as given,
 * without copying, and is null until set.
 */
package com.talleza.wallets.mvp.model.mine;

import java.util.List;

public class TaskGroup {

    private String name;
    private List<TaskItem> list;

    public List<TaskItem> getList() {
        return list;
    }

    public void setList(List<TaskItem> list) {
        this.list = list;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
