/*
 * RxJava mapping from a countdown tick to the seconds the view shows.
 */
package com.ad.ad2;

import io.reactivex.functions.Function;

/**
 * Maps the countdown's tick (0, 1, 2, ...) to the seconds left: the view's count less the tick.
 */
public final class CountdownFunction implements Function<Long, Integer> {
    public final SkipView view;

    public CountdownFunction(SkipView view) {
        this.view = view;
    }

    @Override
    public Integer apply(Long tick) {
        // view.count is read on every tick; count 5 and tick 2 give 3.
        return view.count - tick.intValue();
    }
}
