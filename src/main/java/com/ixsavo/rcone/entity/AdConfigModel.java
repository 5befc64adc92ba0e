/*
 * Holds one ad-switch response: a status code, a message, a string-to-string map payload, and two
 * integer flags, vacation and closeAd, each read and written through plain accessors.
 */
package com.ixsavo.rcone.entity;

import java.util.Map;

/**
 * 广告开关
 */
public class AdConfigModel {

    /**
     * Status values to compare code against: 200 for success and 0 for a server error. Nothing in
     * this class sets code from them.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    //服务器出错
    public static final int ERRORCODE = 0;



    private int code;
    private String msg;
    private Map<String,String> obj;
    private int vacation;
    private int closeAd;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }


}
