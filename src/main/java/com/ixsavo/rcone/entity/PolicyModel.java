/*
 * Maps a user-policy response: a status code, a message, and a nested Obj whose privContent holds
 * the policy text.
 */
package com.ixsavo.rcone.entity;

/**
 * 用户政策
 */
public class PolicyModel {

    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    //服务器出错
    public static final int ERRORCODE = 0;



    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {

        public String privContent;

    }
}
