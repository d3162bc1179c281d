/*
 * View contract for a group screen: it shows group details, a page of members with a start offset
 * and total count, and an error message with a status.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;

import java.util.List;

public interface FriendGroupView extends BaseView {
  void showGroupDetail(GroupDetailBean bean);

  void showGroupMembers(List<PersonEntity> data, int start, int totalCount);

  void showGroupStatus(String error, int status);
}
