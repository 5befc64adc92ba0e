/*
 * Serializable pair of doubles for an average speed and a current speed. Both are 0.0 until they
 * are set.
 */
package com.ixsavo.rcone.entity;

import java.io.Serializable;

public final class SpeedInfo implements Serializable {
    private double aveSpeed;
    private double nowSpeed;

    public final double getAveSpeed() {
        return this.aveSpeed;
    }

    public final double getNowSpeed() {
        return this.nowSpeed;
    }

    public final void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public final void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }
}
