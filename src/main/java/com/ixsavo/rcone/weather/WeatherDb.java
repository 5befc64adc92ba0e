/*
 * Looks up a city's code in a SQLite database bundled in the app's assets. On first use
 * openDatabase copies that asset into the app's databases directory, then calls itself again to
 * open the copy; later calls open the existing file. getCityCode removes every 市 from the name,
 * queries the citys table by exact name and returns the city_num of the first match, closing
 * cursor and database on each call.
 */
package com.ixsavo.rcone.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ixsavo.rcone.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WeatherDb {

    public static String getCityCode(String cityName) {
        // Null or empty names return null without opening the database.
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        if (cityName.contains("市")) {
            cityName = cityName.replace("市", "");
        }
        // openDatabase keeps no state, so a fresh instance per call is enough; each lookup opens
        // and closes its own connection.
        WeatherDb weatherDb = new WeatherDb();
        SQLiteDatabase database = weatherDb.openDatabase(App.getContext());
        // openDatabase gives null when the database could not be copied: no city has a code then.
        if (database == null) {
            return null;
        }
        String cityCode = null;
        Cursor cursor = database.rawQuery("select * from citys where name=?", new String[]{cityName});
        if (cursor.moveToFirst()) {
            cityCode = cursor.getString(cursor.getColumnIndex("city_num"));
        }
        cursor.close();
        database.close();
        return cityCode;
    }

    /**
     * 获取城市代码数据库，本地不存在时先从assets复制
     */
    public SQLiteDatabase openDatabase(Context context) {
        //数据库在手机端的存放目录
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";

        String sqlPath = pathStr + "/xiaomi_weather.db";
        File sqlfile = new File(sqlPath);

        //如果本地存在此“.db”文件则直接返回
        if (sqlfile.exists()) {
            Log.i("test", "存在数据库");
            //返回一个对象
            return SQLiteDatabase.openOrCreateDatabase(sqlfile, null);
        } else {
            //不存在，得到指向这个位置的对象
            File file = new File(pathStr);
            Log.i("test", "pathStr=" + file);
            // The result is only logged: when the directory already exists mkdir returns false and
            // the copy still goes ahead.
            boolean isCreate = file.mkdir();
            Log.i("test", isCreate ? "创建成功" : "创建失败");
            //从apk的assets中打开数据库文件的输入流
            try (InputStream inputStream = context.getAssets().open("xiaomi_weather.db");
                 //写入到本地数据库文件
                 FileOutputStream fos = new FileOutputStream(sqlfile)) {
                Log.i("test", "" + inputStream);

                //然后把内容拿到这里来
                byte[] bt = new byte[1024];
                int len = 0;
                // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                while ((len = inputStream.read(bt)) > 0) {
                    fos.write(bt, 0, len);
                }
                //释放资源
                fos.flush();
                fos.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // If the copy fails, a partly written file is removed so the next call copies
                // again, and the caller gets null instead of a database.
                sqlfile.delete();
                return null;
            }
            //递归
            return openDatabase(context);
        }

    }
}
