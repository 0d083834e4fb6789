/*
 * Creates threads named by a fixed prefix followed by the current time in milliseconds, so two
 * threads made in the same millisecond get the same name.
 */
package com.xt.common;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
    final String prefix;

    NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, prefix + System.currentTimeMillis());
    }
}
