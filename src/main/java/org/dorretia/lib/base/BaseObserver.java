/*
 * Adapts both the RxJava 2 and RxJava 1 observer interfaces to a BaseCallback. Each emitted item
 * is cast to BaseEntity and passed to success, and each error becomes a message for fail.
 */
package org.dorretia.lib.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 将结果转发给BaseCallback的Observer
 *
 */
public class BaseObserver<T> implements Observer, rx.Observer {
    private BaseCallback callback;
    private String method;

    public BaseObserver(BaseCallback<T> mCallback, String method) {
        this.callback = mCallback;
        this.method = method;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        callback.success((BaseEntity) o);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Socket timeouts are recognised from the exception text and get a fixed message; any
        // other error passes its toString.
        if (e.toString().contains("java.net.SocketTimeoutException")) {
            callback.fail("服务器连接超时");
        } else {
            callback.fail(e.toString());
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * onCompleted is the RxJava 1 completion hook and forwards to the RxJava 2 one.
     */
    @Override
    public void onCompleted() {
        onComplete();
    }
}
