// Stand-in for the platform's tracing span; there is no tracing backend here.
package com.torneno.tracing;

public class CloseableSpan implements AutoCloseable {
    private final String name;

    CloseableSpan(String name) {
        this.name = name;
    }

    @Override
    public void close() {
    }
}
