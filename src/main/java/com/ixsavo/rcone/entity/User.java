/*
 * Holds one user account record as plain fields with getters and setters: identity and contact
 * data, login details, account state and VIP status. Most fields are strings, including the dates,
 * the verification flags, the old-user flag and the VIP day count. Only isVip is an int and only
 * openVipFaild is a boolean. Nothing is validated or defaulted, so unset strings read as null,
 * isVip as 0 and openVipFaild as false.
 */
package com.ixsavo.rcone.entity;

public class User {
    private String appid;
    /**
     * createDate and updateDate are raw strings; no format is enforced, so anyone who compares or
     * sorts them must parse them first.
     */
    private String createDate;
    private String email;
    /**
     * The verification values are strings, not booleans, so a check has to compare against
     * whatever text the source wrote into them.
     */
    private String emailVerified;
    private String fromType;
    private String isOldUser;
    /**
     * isVip is the only int among the status values. It reads 0 whenever it was never set, so 0
     * cannot be told apart from absent.
     */
    private int isVip;
    private String loginType;
    private String mobilePhoneNumber;
    private String mobilePhoneNumberVerified;
    private String nickName;
    /**
     * The spelling openVipFaild is part of the accessor names isOpenVipFaild and setOpenVipFaild,
     * so any name-based mapping must use that exact spelling.
     */
    private boolean openVipFaild;
    private String orderNo;
    private String password;
    private String remark;
    private String state;
    private String updateDate;
    private String username;
    /**
     * vipDay and vipDeadline are strings, so a day count or a deadline must be parsed before any
     * arithmetic or date comparison.
     */
    private String vipDay;
    private String vipDeadline;
    private String vipType;

    public String getAppid() {
        return this.appid;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmailVerified() {
        return this.emailVerified;
    }

    public String getFromType() {
        return this.fromType;
    }

    public String getIsOldUser() {
        return this.isOldUser;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public String getMobilePhoneNumber() {
        return this.mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return this.mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getPassword() {
        return this.password;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getState() {
        return this.state;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public String getUsername() {
        return this.username;
    }

    public String getVipDay() {
        return this.vipDay;
    }

    public String getVipDeadline() {
        return this.vipDeadline;
    }

    public String getVipType() {
        return this.vipType;
    }

    /**
     * Because the field is a boolean, the getter uses the is prefix, not get, which matters for
     * tools that find properties by accessor name.
     */
    public boolean isOpenVipFaild() {
        return this.openVipFaild;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
