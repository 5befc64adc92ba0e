/*
 * Part of the RxHttp stand-in (see m.f.i.p): what r.b(type) returns, an Observable of the parsed
 * reply whose g(converter) hands it to a converter such as com.rxjava.rxlife.h_2.c(owner) (the
 * Observable's `to`).
 */
package m.f.i;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;

public final class ObservableCall<T> extends Observable<T> {
    private final Observable<T> source;

    ObservableCall(Observable<T> source) {
        this.source = source;
    }

    public <R> R g(ObservableConverter<T, ? extends R> converter) {
        return to(converter);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
