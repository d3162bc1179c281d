/*
 * Describes one group membership edit: the group code, whether members are added or deleted, and
 * the list of affected users. All three are fixed at construction.
 */
package com.talleza.wallets.util.helpers.rxbus;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class RxMemberEditBean {
    /**
     * 群Code
     */
    private String groudCode;

    /**
     * true  add
     * false delete
     */
    private boolean add;
    /**
     * 编辑成员列表
     */
    private List<EaseUser> editMembers;

    /**
     * The add flag comes first in the arguments, before the group code.
     */
    public RxMemberEditBean(boolean add,String groudCode, List<EaseUser> editMembers) {
        this.groudCode = groudCode;
        this.add = add;
        this.editMembers = editMembers;
    }

    public List<EaseUser> getEditMembers() {
        return editMembers;
    }

    public String getGroudCode() {
        return groudCode;
    }

    public boolean isAdd() {
        return add;
    }
}
