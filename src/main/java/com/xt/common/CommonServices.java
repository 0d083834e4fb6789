package com.xt.common;

public class CommonServices {

    /**
     * Stops the shared background pool when the app terminates; queued work is dropped.
     */
    public static void shutdown() {
        ThreadUtils.getExecutor("app background work thread").shutdownNow();
    }
}
