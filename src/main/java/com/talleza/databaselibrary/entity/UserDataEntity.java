/*
 * Holds one user's account record: identity and profile strings, a login token, password strings,
 * device details, and several int and boolean status fields. Each field has a plain getter and
 * setter, and there is no logic beyond them.
 */
package com.talleza.databaselibrary.entity;

/**
 * 用户表，存储用户数据
 *
 */
public class UserDataEntity {
    private String id;         //用户id
    /**
     * Kept as a String and never parsed or checked in this class.
     */
    private String created;    //用户创建时间
    private String nick;       //用户昵称
    private String tel;        //用户手机
    private String pwd;        //用户密码
    private String chat_pwd;   //用户聊天密码
    private String head_img;   //用户头像uri
    private String email;      //用户邮箱
    private String gender;     //用户性别
    /**
     * A plain int with no named values in this class. It stays 0 until set.
     */
    private int authorized;    //授权状态
    private String device_sn;  //设备sn
    private String device_type;//设备类型
    /**
     * Read through both getHas_pay_pwd and isHas_pay_pwd, which return this same field. It is
     * false until set.
     */
    private boolean has_pay_pwd;//是否已设置支付密码
    private String openid;     //用户第三方授权openID
    /**
     * An int, so it is 0 when unset rather than null.
     */
    private int recommend_id;  //推荐码信息
    private String auth_user_id;//用户关联user_id

    /**
     * Stored exactly as given; nothing in this class checks or changes it.
     */
    private String token;      //用户登录凭证

    /**
     * An int rather than a boolean, and 0 until set. Any meaning of non-zero values is left to
     * callers.
     */
    private int is_set_pwd;    //是否设置过密码
    /**
     * An int whose values are not interpreted here. It defaults to 0.
     */
    private int wallet_status; //钱包状态


    /**
     * Leaves every String null, every int 0, and has_pay_pwd false.
     */
    public UserDataEntity() {
    }

    /**
     * Takes 19 arguments, assigned by position. Several neighbours share a type, such as pwd and
     * chat_pwd (both String) or is_set_pwd and wallet_status (both int), so swapped arguments
     * compile without error.
     */
    public UserDataEntity(String id, String created, String nick, String tel, String pwd, String chat_pwd, String head_img, String email, String gender, int authorized, String device_sn, String device_type, boolean has_pay_pwd, String openid, int recommend_id, String auth_user_id, String token, int is_set_pwd, int wallet_status) {
        this.id = id;
        this.created = created;
        this.nick = nick;
        this.tel = tel;
        this.pwd = pwd;
        this.chat_pwd = chat_pwd;
        this.head_img = head_img;
        this.email = email;
        this.gender = gender;
        this.authorized = authorized;
        this.device_sn = device_sn;
        this.device_type = device_type;
        this.has_pay_pwd = has_pay_pwd;
        this.openid = openid;
        this.recommend_id = recommend_id;
        this.auth_user_id = auth_user_id;
        this.token = token;
        this.is_set_pwd = is_set_pwd;
        this.wallet_status = wallet_status;
    }

    public String getAuth_user_id() {
        return auth_user_id;
    }

    public void setAuth_user_id(String auth_user_id) {
        this.auth_user_id = auth_user_id;
    }

    public int getWallet_status() {
        return wallet_status;
    }

    public void setWallet_status(int wallet_status) {
        this.wallet_status = wallet_status;
    }

    public int getIs_set_pwd() {
        return is_set_pwd;
    }

    public void setIs_set_pwd(int is_set_pwd) {
        this.is_set_pwd = is_set_pwd;
    }

    /**
     * Returns the same value as isHas_pay_pwd, so either name can be used.
     */
    public boolean getHas_pay_pwd() {
        return this.has_pay_pwd;
    }

    public void setHas_pay_pwd(boolean has_pay_pwd) {
        this.has_pay_pwd = has_pay_pwd;
    }

    /**
     * Second accessor for has_pay_pwd. It has no setter of its own; setHas_pay_pwd changes what
     * both accessors return.
     */
    public boolean isHas_pay_pwd() {
        return this.has_pay_pwd;
    }

    public int getRecommend_id() {
        return this.recommend_id;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getDevice_type() {
        return this.device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_sn() {
        return this.device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public int getAuthorized() {
        return this.authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHead_img() {
        return this.head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * Returns whatever was last set, or null after the no-argument constructor.
     */
    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChat_pwd() {
        return this.chat_pwd;
    }

    public void setChat_pwd(String chat_pwd) {
        this.chat_pwd = chat_pwd;
    }

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCreated() {
        return this.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
