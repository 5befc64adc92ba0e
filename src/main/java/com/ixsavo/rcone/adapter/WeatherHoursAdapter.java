/*
 * Fills one hourly forecast row per entry with a five-character slice of the time, an icon looked
 * up from the weather value, and the single temperature.
 */
package com.ixsavo.rcone.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsavo.rcone.R;
import com.ixsavo.rcone.adapter.base.BaseRecyclerAdapter;
import com.ixsavo.rcone.adapter.base.CommonViewHolder;
import com.ixsavo.rcone.common.WeatherIconMapper;
import com.ixsavo.rcone.entity.WeatherHoursInfo;

import java.util.List;

public class WeatherHoursAdapter extends BaseRecyclerAdapter<WeatherHoursInfo> {

    public WeatherHoursAdapter(List<WeatherHoursInfo> items, Context context) {
        super(items, context, R.layout.item_weather_hours);
    }

    @Override
    public void convert(CommonViewHolder holder, WeatherHoursInfo item) {
        TextView textView_time = holder.getView(R.id.tv_item_time);
        ImageView imageView_weather = holder.getView(R.id.iv_item_weather);
        TextView textView_temperature = holder.getView(R.id.tv_item_temperature);
        // Takes the characters at indexes 11 through 15, so a time string shorter than sixteen
        // characters makes substring throw.
        textView_time.setText(item.getTime().substring(11,16));
        imageView_weather.setImageResource(WeatherIconMapper.getIconResource(item.getWeather()));
        textView_temperature.setText(item.getTemperature());
    }
}
