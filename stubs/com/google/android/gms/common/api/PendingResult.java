// Stand-in for Play services' PendingResult: an answer that may come later, on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class PendingResult<R> {
    private final Supplier<R> answer;

    /** answer is asked when the posted delivery runs; null means no answer comes. */
    public PendingResult(Supplier<R> answer) {
        this.answer = answer;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            R result = answer.get();
            if (result != null) {
                callback.onResult(result);
            }
        });
    }
}
