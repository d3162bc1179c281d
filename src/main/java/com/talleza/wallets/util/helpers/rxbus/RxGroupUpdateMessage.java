/*
 * Pairs a group code with its GroupEntity. Both are set once in the constructor and are read only
 * through getters.
 */
package com.talleza.wallets.util.helpers.rxbus;

import com.talleza.databaselibrary.entity.GroupEntity;

public class RxGroupUpdateMessage {
    /**
     * 群Code
     */
    private String groudCode;
    private GroupEntity groupEntity;

    public RxGroupUpdateMessage(String groudCode, GroupEntity groupEntity) {
        this.groudCode = groudCode;
        this.groupEntity = groupEntity;
    }

    public String getGroudCode() {
        return groudCode;
    }

    public GroupEntity getGroupEntity() {
        return groupEntity;
    }
}
