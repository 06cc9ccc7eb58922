/*
 * Event bus over one serialized PublishSubject, created once through getInstance. Post methods
 * wrap data in an RxEvent and emit it, and observers select events by class, code and key. A
 * subscriber sees only events emitted after it subscribes.
 */
package com.eldero.android.product.rx;

import io.reactivex.Observable;

public class RxBus {
    private final io.reactivex.subjects.Subject<Object> subject;

    private static volatile RxBus instance;

    private RxBus() {
        // toSerialized lets onNext be called from several threads without emissions overlapping.
        subject = io.reactivex.subjects.PublishSubject.create().toSerialized();
    }

    /** 获取单例 */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Code must match exactly and key must pass equals. postWithKey and toObservableByKey both use
     * code 0, so they pair up.
     */
    public Observable<RxEvent> toObservableByCodeAndKey(int code, String key){

        return toObservableByType(RxEvent.class).filter(event ->event.code == code && event.key.equals(key));

    }

    public <T> Observable<T> toObservableByType(Class<T> type){
        return  subject.ofType(type);
    }

    public Observable<RxEvent> toObservableByKey(String key){
        return toObservableByCodeAndKey(0,key);
    }

    public <T> void postWithCodeAndKey(int code, String key, T data) {
        RxEvent event = new RxEvent();
        event.code = code;
        event.key = key;
        event.data = data;
        postEvent(event);
    }

    public void postEvent(RxEvent<?> event){
        subject.onNext(event);
    }

    /**
     * 推送消息
     */
    public <T> void postWithKey(String key, T data) {
        postWithCodeAndKey(0, key, data);
    }
}
