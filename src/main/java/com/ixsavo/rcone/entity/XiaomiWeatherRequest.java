/*
 * Carries the parameters of a weather query, all as strings: a latitude, a longitude and a
 * location key for the place, a locale, a number of days, a global flag, an app key and a
 * signature. Because it is Serializable, the whole request can be passed around or stored as one
 * object.
 */
package com.ixsavo.rcone.entity;

import java.io.Serializable;

/**
 * 请求参数
 */
public class XiaomiWeatherRequest implements Serializable {
    private String appKey;
    /**
     * days and isGlobal are strings rather than an int and a boolean, so the caller chooses their
     * exact text.
     */
    private String days;
    private String isGlobal;
    private String latitude;
    private String locale;
    private String locationKey;
    private String longitude;
    /**
     * sign is stored as given. This class never computes it from the other fields, so a sign set
     * before another field changes is not recalculated.
     */
    private String sign;

    public String getAppKey() {
        return this.appKey;
    }

    public String getDays() {
        return this.days;
    }

    public String getIsGlobal() {
        return this.isGlobal;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getLocationKey() {
        return this.locationKey;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getSign() {
        return this.sign;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setIsGlobal(String isGlobal) {
        this.isGlobal = isGlobal;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
