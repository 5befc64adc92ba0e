/*
 * Stand-in for RxHttp's form request (RxHttpFormParam, not served here). asClass(type) sends the request on the io scheduler, parses the JSON reply
 * with Gson into type and delivers it on the Android main thread.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String path) {
        super(path);
    }

    public <T> ObservableCall<T> asClass(final Class<T> type) {
        Observable<T> call = Observable.<T>create(emitter -> {
            okhttp3.Call http = newCall();
            emitter.setCancellable(http::cancel);
            try {
                T value = new Gson().fromJson(bodyOf(http), type);
                if (value == null) {
                    throw new IOException("empty response from " + http.request().url());
                }
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Throwable e) {
                // A request cancelled by dispose fails here too; it is dropped quietly.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return new ObservableCall<>(call);
    }
}
