/*
 * Describes one entry with ids, a name and English name, a logo, an authorized value, and a jump
 * type plus jump value that together say what the entry opens. It implements Serializable, and
 * every field is a String or int.
 */
package com.talleza.wallets.mvp.model.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field makes copies serialized before the change fail to deserialize.
 */
public class HomeTabItem implements Serializable {
    private int authorized;
    private int class_id;
    private String en_name;
    private int id;
    private String jump_type;
    private String jump_val;
    private String logo;
    private String name;

    public int getAuthorized() {
        return authorized;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getEn_name() {
        return en_name;
    }

    public int getId() {
        return id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_val() {
        return jump_val;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_val(String jump_val) {
        this.jump_val = jump_val;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
