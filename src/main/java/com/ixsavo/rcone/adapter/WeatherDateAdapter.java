/*
 * Fills one daily forecast row per entry with a shortened time text, an icon chosen from the
 * weather value through the shared icon mapper, and the temperature range.
 */
package com.ixsavo.rcone.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsavo.rcone.R;
import com.ixsavo.rcone.adapter.base.BaseRecyclerAdapter;
import com.ixsavo.rcone.adapter.base.CommonViewHolder;
import com.ixsavo.rcone.common.WeatherIconMapper;
import com.ixsavo.rcone.entity.WeatherDateInfo;

import java.util.List;

public class WeatherDateAdapter extends BaseRecyclerAdapter<WeatherDateInfo> {

    public WeatherDateAdapter(List<WeatherDateInfo> items, Context context) {
        super(items, context, R.layout.item_weather_date);
    }

    @Override
    public void convert(CommonViewHolder holder, WeatherDateInfo item) {
        TextView textView_time = holder.getView(R.id.tv_item_time);
        ImageView imageView_weather = holder.getView(R.id.iv_item_weather);
        TextView textView_temperature = holder.getView(R.id.tv_item_temperature);
        // Keeps only the first ten characters, so every time string must have at least ten or
        // substring throws.
        textView_time.setText(item.getTime().substring(0, 10));
        imageView_weather.setImageResource(WeatherIconMapper.getIconResource(item.getWeather()));
        // Joins the from and to values with a slash, so 12 and 20 show as 12/20.
        textView_temperature.setText(item.getTemperatureFrom() + "/" + item.getTemperatureTo());
    }
}
