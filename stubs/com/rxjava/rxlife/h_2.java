/*
 * Stand-in for RxLife (com.rxjava.rxlife.RxLife, not served here), kept under its short
 * build-time name `com.rxjava.rxlife.h_2`: c(owner) is the converter that ties an Observable to
 * the owner's lifecycle (see f_2).
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class h_2 {
    private h_2() {
    }

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
