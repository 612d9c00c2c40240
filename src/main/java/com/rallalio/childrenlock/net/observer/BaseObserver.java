package com.rallalio.childrenlock.net.observer;

import com.rallalio.childrenlock.net.HttpEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the data of a successful answer; a server refusal (its msg) or a failed call both
 * reach onFail.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof HttpEngine.ApiException ? e.getMessage() : "网络请求失败");
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String message);
}
