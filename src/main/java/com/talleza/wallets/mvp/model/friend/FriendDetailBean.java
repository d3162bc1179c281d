/*
 * Turns one friend detail record into two database-library entities. getPerson gives the person's
 * profile, and getFriendRelation gives the link from the logged-in user to that person. Only the
 * second depends on login state.
 */
package com.talleza.wallets.mvp.model.friend;

import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.wallets.util.user.UserInfoHelper;

public class FriendDetailBean {

    String id;
    String nick;
    String head_img;
    String tel;
    int friend_id;
    String friend_remark;

    int remind;

    public PersonEntity getPerson() {
        PersonEntity personEntity = new PersonEntity();
        personEntity.setId(id);
        personEntity.setHead_img(head_img);
        personEntity.setTel(tel);
        personEntity.setNick(nick);
        return personEntity;
    }

    public FriendEntity getFriendRelation() {
        // 未登录直接返回空
        if(UserInfoHelper.getCurrentUser() == null) {
            return null;
        }
        FriendEntity friendEntity = new FriendEntity();
        friendEntity.setUser_Id(id);

        // The relation id is the current user's id followed directly by this person's id as text;
        // for example, 12 and 34 give 1234.
        friendEntity.setRelationId(UserInfoHelper.getCurrentUser().getId()+id);

        // A friend_id above 0 counts as a friend; 0 or a negative value does not.
        friendEntity.setIs_friend(friend_id>0);
        friendEntity.setRemark(friend_remark);
        friendEntity.setRemind(remind);

        friendEntity.setOwnerId(UserInfoHelper.getCurrentUser().getId());
        return friendEntity;
    }
}
