/*
 * Holds one task entry: int status, finish, limit, id and authorized values, plus string name,
 * jump_type, jump_val, btn_name and remark. Each field is private with a plain getter and setter
 * and no checks.
 */
package com.talleza.wallets.mvp.model.mine;

public class TaskItem {

    private int status;
    private String name;
    /**
     * finish and limit are independent ints; nothing here compares them or caps finish at limit.
     */
    private int finish;
    private int limit;
    /**
     * jump_type and jump_val are stored as the strings given; interpreting them is left to the
     * callers.
     */
    private String jump_type;
    private int id;
    /**
     * An int, not a boolean; this class gives it no meaning of its own.
     */
    private int authorized;
    private String jump_val;
    private String btn_name;
    private String remark;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public int getFinish() {
        return finish;
    }

    public int getLimit() {
        return limit;
    }

    public String getJump_type() {
        return jump_type;
    }

    public int getId() {
        return id;
    }

    public int getAuthorized() {
        return authorized;
    }

    public String getJump_val() {
        return jump_val;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public void setJump_val(String jump_val) {
        this.jump_val = jump_val;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
