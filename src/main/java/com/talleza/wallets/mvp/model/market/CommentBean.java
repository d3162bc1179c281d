/*
 * Holds one record that combines comment fields (id, issuer id and address, content, status,
 * created and updated times) with a long set of asset fields such as name, code, logo, supply
 * figures and sort rank. Each field has a getter and setter that copy the value with no checks.
 * Only total uses BigDecimal; every other numeric-looking quantity is an int or a raw String, so
 * callers must parse flow_amount themselves before doing arithmetic with it.
 */
package com.talleza.wallets.mvp.model.market;

import java.math.BigDecimal;

public class CommentBean {
    /**
     * id is an int, so a missing value reads as 0 and cannot be told apart from a real id of 0.
     */
    private int id;

    /**
     * 代币ID
     */
    private int issuer_id;

    /**
     * 发行地址
     */
    private String issuer_address;

    /**
     * 评论内容
     */
    private String content;

    /**
     * 状态
     */
    private int status;

    /**
     * 创建时间
     */
    private String created;

    /**
     * 更新时间
     */
    private String updated;



    /**
     * block, comment, domain and most fields below are strings with no format checks; null or
     * empty text passes through the setters unchanged.
     */
    private String block;//区块
    private String comment;//备注
    private String domain;//域名
    /**
     * dtos is stored as a plain String and is never parsed in this class.
     */
    private String dtos;
    /**
     * flow_amount is a String while total below is a BigDecimal. Comparing the two needs new
     * BigDecimal(flow_amount) first, which fails on null or non-numeric text.
     */
    private String flow_amount;//流通量
    /**
     * is_counter and is_native are ints rather than booleans. This class gives no meaning to
     * particular values, so whatever is set is kept as is, defaulting to 0.
     */
    private int is_counter;//报价资产
    private int is_native;//原生资产
    private String logo;
    private String name;//资产名称
    /**
     * official and security_level are strings, not flags or numbers, so any comparison on them
     * must be textual.
     */
    private String official;//官方资产
    private String protocol;
    private String security_level;//资产等级
    /**
     * sort defaults to 0 when never set, so every unset record shares the same sort key.
     */
    private int sort;//排序
    /**
     * BigDecimal keeps the exact decimal value without the rounding a double would add. Unlike the
     * int fields, it may be null.
     */
    private BigDecimal total;//发行量
    private String code;
    private String white_paper;//白皮书


    public String getBlock() {
        return block;
    }

    public String getCode() {
        return code;
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getDomain() {
        return domain;
    }

    public String getDtos() {
        return dtos;
    }

    public String getFlow_amount() {
        return flow_amount;
    }

    public int getId() {
        return id;
    }

    public int getIs_counter() {
        return is_counter;
    }

    public int getIs_native() {
        return is_native;
    }

    public String getIssuer_address() {
        return issuer_address;
    }

    public int getIssuer_id() {
        return issuer_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOfficial() {
        return official;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getSecurity_level() {
        return security_level;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so callers cannot alter this
     * record's total through the returned reference.
     */
    public BigDecimal getTotal() {
        return total;
    }

    public String getUpdated() {
        return updated;
    }

    public String getWhite_paper() {
        return white_paper;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDtos(String dtos) {
        this.dtos = dtos;
    }

    public void setFlow_amount(String flow_amount) {
        this.flow_amount = flow_amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_counter(int is_counter) {
        this.is_counter = is_counter;
    }

    public void setIs_native(int is_native) {
        this.is_native = is_native;
    }

    public void setIssuer_address(String issuer_address) {
        this.issuer_address = issuer_address;
    }

    public void setIssuer_id(int issuer_id) {
        this.issuer_id = issuer_id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSecurity_level(String security_level) {
        this.security_level = security_level;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setWhite_paper(String white_paper) {
        this.white_paper = white_paper;
    }
}
