/*
 * Fills WeatherActivity's @BindView fields by looking up each id inside the given root view and
 * assigning the result straight into the field. The fields must not be private for this to work
 * from the same package.
 */
package com.ixsavo.rcone.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.view.SemicircleProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Must run after the activity's layout is set, since every lookup searches source. Each lookup
   * is independent, so their order here has no effect.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    // findRequiredViewAsType throws when the id is absent or the view has another class. The
    // quoted field description names the culprit in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tv_today_temperiatuie = Utils.findRequiredViewAsType(source, R.id.tv_today_temperiatuie, "field 'tv_today_temperiatuie'", TextView.class);
    target.tv_today_weather = Utils.findRequiredViewAsType(source, R.id.tv_today_weather, "field 'tv_today_weather'", TextView.class);
    target.tv_today_temperiatuie_range = Utils.findRequiredViewAsType(source, R.id.tv_today_temperiatuie_range, "field 'tv_today_temperiatuie_range'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvWeatherHours = Utils.findRequiredViewAsType(source, R.id.rv_weather_hours, "field 'rvWeatherHours'", RecyclerView.class);
    target.rvWeatherDate = Utils.findRequiredViewAsType(source, R.id.rv_weather_date, "field 'rvWeatherDate'", RecyclerView.class);
    // The two semicircle gauges are bound here and further down. The activity fills progress0 with
    // AQI on a 500 scale and progress1 with humidity on a 100 scale.
    target.progress0 = Utils.findRequiredViewAsType(source, R.id.progress0, "field 'progress0'", SemicircleProgressView.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tvPm10'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", TextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tvNo2'", TextView.class);
    target.tvSo2 = Utils.findRequiredViewAsType(source, R.id.tv_so2, "field 'tvSo2'", TextView.class);
    target.tvO2 = Utils.findRequiredViewAsType(source, R.id.tv_o2, "field 'tvO2'", TextView.class);
    target.tvCo = Utils.findRequiredViewAsType(source, R.id.tv_co, "field 'tvCo'", TextView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", SemicircleProgressView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvFeelsLike = Utils.findRequiredViewAsType(source, R.id.tv_feels_like, "field 'tvFeelsLike'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.tvVisibility = Utils.findRequiredViewAsType(source, R.id.tv_visibility, "field 'tvVisibility'", TextView.class);
    target.tvDirc = Utils.findRequiredViewAsType(source, R.id.tv_dirc, "field 'tvDirc'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // Only the first banner container is bound here. The activity finds bannerView2 itself with
    // findViewById when it shows ads.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  /**
   * Nothing is released, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
