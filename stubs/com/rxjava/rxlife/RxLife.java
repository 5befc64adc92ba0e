/*
 * Stand-in for RxLife (com.rxjava.rxlife.RxLife, not served here): to(owner) is the converter that
 * ties an Observable to the owner's lifecycle (see ObservableLife).
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
