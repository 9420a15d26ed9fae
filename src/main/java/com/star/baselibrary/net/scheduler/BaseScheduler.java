/*
 * Lets a subclass fix a pair of schedulers once and apply them to any Observable through
 * compose(), as RecordApiService does with NewThreadScheduler.
 */
package com.star.baselibrary.net.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Used with compose(): the upstream work runs on subscribeOnScheduler and the results are
 * delivered on observeOnScheduler.
 */
public abstract class BaseScheduler<T> implements ObservableTransformer<T, T> {

    private final Scheduler subscribeOnScheduler;
    private final Scheduler observeOnScheduler;

    protected BaseScheduler(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn moves the subscription and upstream work; observeOn then moves every later
        // emission, error and completion to the second scheduler.
        return upstream.subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler);
    }
}
