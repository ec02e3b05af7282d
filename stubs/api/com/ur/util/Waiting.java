// Stand-in for the framework the drivers are written against.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public class Waiting {
    private static final long POLL_MILLIS = 100;

    public interface ItHappens {
        boolean itHappened();
    }

    /**
     * Polls until it happens or the time is up, and says which.
     */
    public static boolean until(ItHappens condition, long timeout, TimeUnit unit) {
        return poll(condition, unit.toMillis(timeout), POLL_MILLIS);
    }

    public static boolean until(ItHappens condition, long timeout, long pollEvery, TimeUnit unit) {
        return poll(condition, unit.toMillis(timeout), unit.toMillis(pollEvery));
    }

    private static boolean poll(ItHappens condition, long timeoutMillis, long pollMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.itHappened()) {
            if (System.currentTimeMillis() >= end) return false;
            try {
                Thread.sleep(pollMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
