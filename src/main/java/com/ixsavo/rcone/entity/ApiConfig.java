/*
 * Holds the server base URL and relative endpoint paths. The paths have no leading slash because
 * baseUrl already ends with one.
 */
package com.ixsavo.rcone.entity;

public class ApiConfig {

    public static final String baseUrl = "http://203.0.113.10/m/";
    //获取用户政策
    public static final  String getPolicy="api/getPolicy";

    //按key查询配置接口
    public static final String queryConfigByKey="api/queryConfigByKey";

}
