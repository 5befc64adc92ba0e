/*
 * Part of the RxHttp stand-in (see RxHttp): what RxHttpFormParam.asClass(type) returns, an
 * Observable of the parsed reply, handed on with the Observable's `to` to a converter such as
 * RxLife.to(owner).
 */
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class ObservableCall<T> extends Observable<T> {
    private final Observable<T> source;

    ObservableCall(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
