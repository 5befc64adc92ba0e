/*
 * Application subclass that keeps a static reference to itself and starts the app-wide libraries
 * once per process. Multidex is installed as soon as the base context attaches. onCreate then sets
 * the instance and initialises swipe-back tracking, the HTTP config, the LitePal database, the
 * city list data and Umeng, in that order.
 */
package com.ixsavo.rcone;

import android.app.Application;
import android.content.Context;

import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.common.HttpConfig;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import androidx.multidex.MultiDex;

public class App extends Application {
    /**
     * Set in onCreate, so getContext returns null if it is called before the Application has been
     * created.
     */
    private static App instance;
    public static App getContext() {
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QMUISwipeBackActivityManager.init(this);
        HttpConfig.init(this);
        LitePal.initialize(this);
        CityListLoader.getInstance().loadCityData(this);
        UMConfigure.preInit(App.this, AppConfig.umengAppKey,getString(R.string.channel));
    }

}
