/*
 * Public fields for a count of finished bytes, the total bytes and a speed.
 */
package com.ixsavo.rcone.entity;

public class Info {
    public int hadfinishByte;
    public int totalByte;
    public double speed;
}
