/*
 * Mutable region record for the address picker. Fields come from parsing or from the setters, and
 * checked is local state set by the picker. Every field has a setter, so entries can also be built
 * by hand.
 */
package com.talleza.wallets.mvp.model.store;

import java.io.Serializable;

/**
 * One region (province, city, district or street) of the address picker. id -1 is the "skip" entry
 * of the street level. Serializable, since the picked regions go back in a HashMap extra.
 */
public class AddressItemBean implements Serializable {

    private int id;
    private String name;
    private int level;
    /**
     * These two fields hold the enclosing region's id and name as received. Nothing here checks
     * that they match an actual region.
     */
    private int parent_id;
    private String parent_name;
    /**
     * Local selection state of the picker lists.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked is not transient, so it is serialized along with the other fields. A copy passed in
     * an extra keeps its selection flag.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
