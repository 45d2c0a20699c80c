package com.dormetia.propertyeditor.utils;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Checks and wrappers of calls that may throw.
 */
public class CommonUtils {

    /**
     * An action that may throw.
     */
    public interface Proc {
        void run() throws Throwable;
    }

    /**
     * A call that may throw.
     */
    public interface Func {
        Object call() throws Throwable;
    }

    /**
     * Throws the supplied exception unless the condition holds.
     */
    public static void check(boolean condition, Supplier<? extends RuntimeException> exception) {
        if (!condition) {
            throw exception.get();
        }
    }

    /**
     * Runs the action; any failure is thrown as what the mapper makes of it.
     */
    public static void wrapProc(Proc action, Function<Throwable, ? extends RuntimeException> mapper) {
        try {
            action.run();
        } catch (Throwable thr) {
            throw mapper.apply(thr);
        }
    }

    /**
     * Returns the call's value, unchecked, as R; any failure is thrown as what the mapper makes of it.
     */
    @SuppressWarnings("unchecked")
    public static <R> R wrapFunc(Func call, Function<Throwable, ? extends RuntimeException> mapper) {
        try {
            return (R) call.call();
        } catch (Throwable thr) {
            throw mapper.apply(thr);
        }
    }

}
