/*
 * Shows current weather, air quality, a 23-hour forecast and a 5-day forecast for one city code,
 * starting with Beijing. initData sets up the refresh header and both lists, sends the first
 * request, then attaches the pull-to-refresh listener and the ads. requestWeather builds the
 * location key from cityCode and sends it through WeatherClient, which hands the response to
 * weatherCallback. That callback refills the lists shared with the adapters and writes every text
 * and gauge. Picking a city returns through onActivityResult, maps the name to a code with
 * WeatherDb and triggers autoRefresh, which re-requests through the listener.
 */
package com.ixsavo.rcone.activty;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.rcone.adapter.WeatherDateAdapter;
import com.ixsavo.rcone.adapter.WeatherHoursAdapter;
import com.ixsavo.rcone.common.WeatherIconMapper;
import com.ixsavo.rcone.entity.WeatherDateInfo;
import com.ixsavo.rcone.entity.WeatherHoursInfo;
import com.ixsavo.rcone.entity.XiaomiWeatherRequest;
import com.ixsavo.rcone.entity.XiaomiWeatherResponse;
import com.ixsavo.rcone.weather.service.WeatherClient;
import com.ixsavo.rcone.request.RequestSubscriber;
import com.ixsavo.rcone.request.ResultCallback;
import com.ixsavo.rcone.view.SemicircleProgressView;
import com.ixsavo.rcone.weather.WeatherDb;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_today_temperiatuie)
    TextView tv_today_temperiatuie;
    @BindView(R.id.tv_today_weather)
    TextView tv_today_weather;
    @BindView(R.id.tv_today_temperiatuie_range)
    TextView tv_today_temperiatuie_range;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_weather_hours)
    RecyclerView rvWeatherHours;
    @BindView(R.id.rv_weather_date)
    RecyclerView rvWeatherDate;
    @BindView(R.id.progress0)
    SemicircleProgressView progress0;
    @BindView(R.id.progress1)
    SemicircleProgressView progress1;
    @BindView(R.id.tv_pm10)
    TextView tvPm10;
    @BindView(R.id.tv_pm25)
    TextView tvPm25;
    @BindView(R.id.tv_no2)
    TextView tvNo2;
    @BindView(R.id.tv_so2)
    TextView tvSo2;
    @BindView(R.id.tv_o2)
    TextView tvO2;
    @BindView(R.id.tv_co)
    TextView tvCo;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_feels_like)
    TextView tvFeelsLike;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.tv_visibility)
    TextView tvVisibility;
    @BindView(R.id.tv_dirc)
    TextView tvDirc;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private WeatherHoursAdapter hourlyAdapter;
    private WeatherDateAdapter dailyAdapter;

    /**
     * Both lists are the same instances the adapters were built with. The callback clears and
     * refills them in place and then notifies the adapters, so reassigning them would detach the
     * adapters from new data.
     */
    private List<WeatherHoursInfo> hourlyList = new ArrayList<>();
    private List<WeatherDateInfo> dailyList = new ArrayList<>();
    /**
     * Passed to each RequestSubscriber. It is true for the first request and becomes false at the
     * first pull-to-refresh, and nothing resets it.
     */
    private boolean initialLoad=true;
    /**
     * Matches the default title "北京". It is replaced only after a picked city resolves to a
     * non-empty code.
     */
    String cityCode="101010100";
    private String cityName="北京";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("北京");
        // Opens the city picker; its result arrives in onActivityResult.
        topBar.addRightTextButton("切换城市", R.id.qmui_dialog_edit_right_icon).setOnClickListener(v->onCityClick(v));
        ClassicsHeader header = new ClassicsHeader(self);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.transparent
                , R.color.white);
        initRecyclerViews();
        // The first request is sent directly, before initRefresh attaches the listener, so it does
        // not go through the refresh layout.
        loadWeather();
        initRefresh();
        showAds(bannerView,findViewById(R.id.bannerView2));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCityClick(View v) {
        Intent city=new Intent(self, CityListSelectActivity.class);
        // Request code 50 is the only one onActivityResult reacts to.
        startActivityForResult(city,50);
    }

    protected void initRecyclerViews() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(self);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWeatherHours.setLayoutManager(layoutManager);
        hourlyAdapter = new WeatherHoursAdapter(hourlyList, context);
        rvWeatherHours.setAdapter(hourlyAdapter);

        LinearLayoutManager layoutManager1=new LinearLayoutManager(self);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvWeatherDate.setLayoutManager(layoutManager1);
        dailyAdapter = new WeatherDateAdapter(dailyList, self);
        rvWeatherDate.setAdapter(dailyAdapter);
    }

    protected void loadWeather() {
        requestWeather();
    }

    /**
     * 天气数据监听器
     */
    public ResultCallback weatherCallback = new ResultCallback<XiaomiWeatherResponse>() {
        @Override
        public void onResult(XiaomiWeatherResponse result) {
            // Skips the whole update, including ending the refresh, when the layout field is null.
            if(smartRefreshLayout==null){
                return;
            }
            smartRefreshLayout.finishRefresh();
            hourlyList.clear();
            dailyList.clear();
            // Reads indices 0 to 22, so each hourly list in the response needs at least 23 entries
            // or get throws. Temperature text is the value joined to the unit, e.g. 25 and "℃"
            // give "25℃". The time comes from the wind list's datetime at the same index.
            for(int i = 0;i<23;i++){
                WeatherHoursInfo info = new WeatherHoursInfo();
                info.setTemperature(result.forecastHourly.temperature.value.get(i)+result.forecastHourly.temperature.unit);
                info.setTime(result.forecastHourly.wind.value.get(i).datetime);
                info.setWeather(result.forecastHourly.weather.value.get(i));
                hourlyList.add(info);
            }
            hourlyAdapter.notifyDataSetChanged();
            // Reads indices 0 to 4, so the daily lists need at least five entries. TemperatureFrom
            // is filled from each range's to value and TemperatureTo from its from value.
            for(int i = 0;i<5;i++){
                WeatherDateInfo info = new WeatherDateInfo();
                info.setTime(result.forecastDaily.sunRiseSet.value.get(i).from);
                info.setWeather(result.forecastDaily.weather.value.get(i).from);
                info.setTemperatureFrom(result.forecastDaily.temperature.value.get(i).to+result.forecastDaily.temperature.unit);
                info.setTemperatureTo(result.forecastDaily.temperature.value.get(i).from+result.forecastDaily.temperature.unit);
                dailyList.add(info);
            }
            dailyAdapter.notifyDataSetChanged();
            tvPm10.setText(result.aqi.pm10);
            tvPm25.setText(result.aqi.pm25);
            tvNo2.setText(result.aqi.no2);
            tvSo2.setText(result.aqi.so2);
            tvO2.setText(result.aqi.o3);
            tvCo.setText(result.aqi.co);
            tvTemperature.setText(result.current.temperature.value+result.current.temperature.unit);
            tvFeelsLike.setText(result.current.feelsLike.value+result.current.feelsLike.unit);
            tvPressure.setText(result.current.pressure.value+result.current.pressure.unit);
            tvVisibility.setText(result.current.visibility.value+result.current.visibility.unit);
            tvDirc.setText(result.current.wind.direction.value+result.current.wind.direction.unit);
            tvSpeed.setText(result.current.wind.speed.value+result.current.wind.speed.unit);

            // The AQI gauge uses a maximum of 500 and the humidity gauge a maximum of 100.
            // parseInt throws on text that is not a whole number, such as "45.5".
            progress0.setProgress(Integer.parseInt(result.aqi.aqi),500);
            progress1.setProgress(Integer.parseInt(result.current.humidity.value),100);
            tv_today_temperiatuie.setText(result.current.temperature.value+result.current.temperature.unit);
            String weatherName = WeatherIconMapper.getWeatherName(result.current.weather);
            tv_today_weather.setText(weatherName);
            // Today's range is day 0's to value, then "/", then its from value, both with the
            // current unit. For example, to 30 and from 20 with "℃" give "30℃/20℃".
            tv_today_temperiatuie_range.setText(result.forecastDaily.temperature.value.get(0).to+result.current.temperature.unit+"/"
                    +result.forecastDaily.temperature.value.get(0).from+result.current.temperature.unit);
        }

        @Override
        public void onFailure() {
            // Failure only stops the refresh animation, so the last shown data stays on screen.
            smartRefreshLayout.finishRefresh();
        }
    };

    /**
     * 刷新天气
     */
    protected void initRefresh() {
        // Every pull marks later requests as not initial and re-requests for whatever cityCode
        // holds at that moment.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initialLoad=false;
                requestWeather();
            }
        });
    }

    /**
     * 请求天气
     */
    private void requestWeather() {
        XiaomiWeatherRequest request=new XiaomiWeatherRequest();
        request.setLatitude("0");
        request.setLongitude("0");
        // Latitude and longitude are sent as "0", and the city goes in the location key. For
        // example, cityCode "101010100" becomes "weathercn:101010100".
        request.setLocationKey("weathercn:"+cityCode);
        request.setDays("1");
        request.setIsGlobal("false");
        request.setLocale("zh_cn");
        request.setSign("YOUR_WEATHER_SIGN");
        request.setAppKey("YOUR_WEATHER_APP_KEY");
        // The values are passed positionally, so their order here has to match the parameter order
        // of WeatherClient.requestWeather.
        WeatherClient.getInstance().requestWeather(
                new RequestSubscriber<>(weatherCallback, self, initialLoad),
                request.getLatitude(),request.getLongitude(),
                request.getLocationKey(),request.getDays(),request.getAppKey(),
                request.getSign(),request.getIsGlobal(),request.getLocale());
    }


    /**
     * An empty code is ignored. Otherwise autoRefresh starts the refresh, whose listener calls
     * requestWeather with the new code.
     */
    public void updateCityCode(String cityCode){
        if(TextUtils.isEmpty(cityCode)){
            return;
        }
        this.cityCode=cityCode;
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored apart from the super call.
        if(requestCode==50 && resultCode==Activity.RESULT_OK) {
            if(data==null){
                return;
            }
            // The picker returns the chosen city as a parcelable under the key "cityinfo".
            CityInfoBean cityInfoBean = (CityInfoBean) data.getExtras().getParcelable("cityinfo");
            if(cityInfoBean==null){
                return;
            }
            // Only names found in WeatherDb are supported. An empty code leaves the title, name
            // and code unchanged and shows a toast instead.
            String cityCode=WeatherDb.getCityCode(cityInfoBean.getName());
            if(!TextUtils.isEmpty(cityCode)){
                this.cityName=cityInfoBean.getName();
                topBar.setTitle(cityName);
                updateCityCode(cityCode);
            }else{
                Toast.makeText(self,"暂不支持该城市",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
