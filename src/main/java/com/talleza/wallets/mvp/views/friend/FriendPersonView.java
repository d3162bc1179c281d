/*
 * View contract that shows a list of person entities or reports a failure message.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.view.BaseView;

import java.util.List;

public interface FriendPersonView extends BaseView {

  void showPerson(List<PersonEntity> personEntities);

  void showGetPresonFailed(String error);
}
