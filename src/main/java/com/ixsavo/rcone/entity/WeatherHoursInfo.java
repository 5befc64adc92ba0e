package com.ixsavo.rcone.entity;

import java.io.Serializable;

/**
 * Serializable, so any field added must be serializable too. Temperature and time are strings;
 * the temperature already carries its unit.
 */
public class WeatherHoursInfo implements Serializable {
    private String temperature;
    private String time;
    private String weather;

    public String getTemperature() {
        return this.temperature;
    }

    public String getTime() {
        return this.time;
    }

    public String getWeather() {
        return this.weather;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
