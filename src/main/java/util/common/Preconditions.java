/*
 * Static argument checks that throw on bad input, plus shared instances built once when the class
 * loads: an EmptyHandler, an EmptyConsumer of kind 4, a q_2 built with 3 and a ListPool built with
 * 4.
 */
package util.common;

import handlers.EmptyHandler;

import pools.ListPool;

import io.reactivex.internal.operators.observable.q_2;

import rx.retrofit.EmptyConsumer;

public abstract class Preconditions {
    public static final EmptyHandler emptyHandler = new EmptyHandler();
    public static final EmptyConsumer emptyScheduler = new EmptyConsumer(4);
    public static final q_2 emptyQueue = new q_2(3);
    public static final ListPool listPool = new ListPool(4);

    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requirePositive(int index, String s) {
        // Zero is rejected too: requirePositive(0, "count") throws with the message "count > 0
        // required but it was 0".
        if (index <= 0) {
            throw new IllegalArgumentException(s + " > 0 required but it was " + index);
        }
    }
}
