/*
 * Holds at most one running subscription: interval cancels the previous one before it starts, and
 * cancel disposes it and clears the field. Calling cancel twice, or before interval, does nothing.
 */
package com.lanlanix.youtan.newcall;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Repeating timer on the main thread: action(n) is called every interval with the tick count n = 1, 2, ... */
public class RxTimer {
    private Disposable disposable;

    public interface RxAction {
        void action(long number);
    }

    public void interval(long milliseconds, final RxAction action) {
        cancel();
        // The first tick comes after one full interval, not at once; ticks are counted off the
        // main thread and delivered on it. Example: 500 ms gives action(1) at about 0.5 s and
        // action(2) at about 1 s.
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long n) {
                        if (action != null) action.action(n + 1);
                    }
                });
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable = null;
    }
}
