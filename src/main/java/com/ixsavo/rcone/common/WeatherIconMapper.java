/*
 * Maps weather code strings to a name and a mipmap icon through two lookup tables that the static
 * block fills side by side.
 */
package com.ixsavo.rcone.common;

import com.ixsavo.rcone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 天气代码转名称和图标。Unknown or null codes give "未知" and the unknown icon.
 */
public class WeatherIconMapper {

    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        put("0", "晴", R.mipmap.ic_weather_sunny);
        put("1", "多云", R.mipmap.ic_weather_cloudy);
        put("2", "阴", R.mipmap.ic_weather_overcast);
        put("3", "阵雨", R.mipmap.ic_weather_shower);
        put("4", "雷阵雨", R.mipmap.ic_weather_thunder);
        // Codes 7, 8 and 9 share the rain icon but keep their own names: code "8" gives "中雨" and
        // ic_weather_rain, while an unlisted code such as "5" gives the fallbacks.
        put("7", "小雨", R.mipmap.ic_weather_rain);
        put("8", "中雨", R.mipmap.ic_weather_rain);
        put("9", "大雨", R.mipmap.ic_weather_rain);
        put("13", "阵雪", R.mipmap.ic_weather_snow);
        put("14", "小雪", R.mipmap.ic_weather_snow);
        put("18", "雾", R.mipmap.ic_weather_fog);
        put("53", "霾", R.mipmap.ic_weather_haze);
    }

    /**
     * Writing both maps in one call keeps their keys identical, so a code has a name exactly when
     * it has an icon.
     */
    private static void put(String code, String name, int icon) {
        NAMES.put(code, name);
        ICONS.put(code, icon);
    }

    public static String getWeatherName(String code) {
        String name = NAMES.get(code);
        return name == null ? "未知" : name;
    }

    public static int getIconResource(String code) {
        Integer icon = ICONS.get(code);
        return icon == null ? R.mipmap.ic_weather_unknown : icon;
    }
}
