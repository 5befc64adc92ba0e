/*
 * Stand-in for the city picker library's data loader (com.lljjcoder.style.citylist, not served
 * here): loadCityData(context) loads the city list that CityListSelectActivity shows. The list is
 * kept here in code: cities the weather database knows and one it does not (拉萨).
 */
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListLoader {
    private static final String[] CITY_NAMES = {"北京", "上海", "广州", "深圳", "拉萨"};

    private static final CityListLoader instance = new CityListLoader();

    private final List<CityInfoBean> cities = new ArrayList<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return instance;
    }

    public synchronized void loadCityData(Context context) {
        if (!cities.isEmpty()) {
            return;
        }
        for (String name : CITY_NAMES) {
            cities.add(new CityInfoBean(name));
        }
    }

    /** The loaded cities, in list order; empty before loadCityData. */
    public synchronized List<CityInfoBean> getCityListData() {
        return Collections.unmodifiableList(new ArrayList<>(cities));
    }
}
