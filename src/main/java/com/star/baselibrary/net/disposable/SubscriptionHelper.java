/*
 * Contract for tracking Disposables so they can be cancelled one at a time or all together.
 */
package com.star.baselibrary.net.disposable;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHelper<T>{
    void add(Disposable rxManage);

    void cancelAll();

    void cancel(Disposable disposable);
}
