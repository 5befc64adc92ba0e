package com.ixsavo.rcone.entity;

import java.util.List;

/**
 * 天气接口返回（weather/all）。Only the parts the weather screen reads. Values are strings, weather
 * values are weather codes (see WeatherIconMapper), times are "yyyy-MM-ddTHH:mm:ss+08:00".
 */
public class XiaomiWeatherResponse {

    public Current current;
    public Aqi aqi;
    public ForecastHourly forecastHourly;
    public ForecastDaily forecastDaily;

    public static class Current {
        public UnitValue temperature;
        public UnitValue feelsLike;
        public UnitValue humidity;
        public UnitValue pressure;
        public UnitValue visibility;
        public Wind wind;
        public String weather;
    }

    public static class Wind {
        public UnitValue direction;
        public UnitValue speed;
    }

    public static class UnitValue {
        public String unit;
        public String value;
    }

    public static class Aqi {
        public String aqi;
        public String pm10;
        public String pm25;
        public String no2;
        public String so2;
        public String o3;
        public String co;
    }

    /**
     * One entry per hour, starting at the current hour.
     */
    public static class ForecastHourly {
        public HourlyValues temperature;
        public HourlyValues weather;
        public HourlyWind wind;
    }

    public static class HourlyValues {
        public String unit;
        public List<String> value;
    }

    public static class HourlyWind {
        public List<HourlyWindValue> value;
    }

    public static class HourlyWindValue {
        public String datetime;
    }

    /**
     * One entry per day, starting today. temperature: from = high, to = low; weather: from = day,
     * to = night; sunRiseSet: from = sunrise, to = sunset.
     */
    public static class ForecastDaily {
        public DailyValues temperature;
        public DailyValues weather;
        public DailyValues sunRiseSet;
    }

    public static class DailyValues {
        public String unit;
        public List<FromTo> value;
    }

    public static class FromTo {
        public String from;
        public String to;
    }
}
