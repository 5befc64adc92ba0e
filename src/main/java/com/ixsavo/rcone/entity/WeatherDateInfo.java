/*
 * Serializable holder for one forecast entry: a time label, a weather description and lower and
 * upper temperature bounds, all kept as strings.
 */
package com.ixsavo.rcone.entity;

import java.io.Serializable;

public class WeatherDateInfo implements Serializable {
    /**
     * The temperatures are strings, so numeric comparison needs parsing first. temperatureFrom and
     * temperatureTo are set independently, with no check that one is below the other.
     */
    private String temperatureFrom;
    private String temperatureTo;
    private String time;
    private String weather;

    public String getTemperatureFrom() {
        return this.temperatureFrom;
    }

    public String getTemperatureTo() {
        return this.temperatureTo;
    }

    public String getTime() {
        return this.time;
    }

    public String getWeather() {
        return this.weather;
    }

    public void setTemperatureFrom(String temperatureFrom) {
        this.temperatureFrom = temperatureFrom;
    }

    public void setTemperatureTo(String temperatureTo) {
        this.temperatureTo = temperatureTo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
