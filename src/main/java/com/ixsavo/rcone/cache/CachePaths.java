/*
 * Builds absolute cache paths once, when the class loads, so App.getContext() must already return
 * a context by the first access.
 */
package com.ixsavo.rcone.cache;

import com.ixsavo.rcone.App;

import java.io.File;

public class CachePaths {
    // 缓存目录下的data子目录路径
    public static final String cacheDataPath = App.getContext().getCacheDir().getAbsolutePath() + File.separator + "data";

    public static final String cacheSubDirPath = cacheDataPath + "/zhangshangqiji" ;
}
