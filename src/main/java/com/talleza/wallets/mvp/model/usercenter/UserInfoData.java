/*
 * Write-only request body: the constructor sets all five fields and no getters exist, so nothing
 * in this class reads them back.
 */
package com.talleza.wallets.mvp.model.usercenter;

/**
 * Body of the profile edit request.
 */
public class UserInfoData {

    private int id;
    private String head_img;
    private String nick;
    private String email;
    private String gender;

    public UserInfoData(int id, String head_img, String nick, String email, String gender) {
        this.id = id;
        this.head_img = head_img;
        this.nick = nick;
        this.email = email;
        this.gender = gender;
    }
}
