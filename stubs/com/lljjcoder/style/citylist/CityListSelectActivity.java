/*
 * Stand-in for the city picker library's screen (com.lljjcoder.style.citylist, not served here):
 * a list, built in code, of the cities loaded by CityListLoader; a tap returns that city as a
 * CityInfoBean under the extra "cityinfo" with RESULT_OK. Must be registered in the manifest.
 */
package com.lljjcoder.style.citylist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;

/**
 * Lists the loaded cities under a fixed title in a plain scrolling column; unlike the library's
 * picker, which offers a search box and an alphabet index, this stub has neither.
 */
public class CityListSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CityListLoader.getInstance().loadCityData(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("选择城市");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setPadding(padding, padding, padding, padding);
        list.addView(title);

        for (final CityInfoBean city : CityListLoader.getInstance().getCityListData()) {
            TextView item = new TextView(this);
            item.setText(city.getName());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.DKGRAY);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("cityinfo", city);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
