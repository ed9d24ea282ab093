// Stand-in for the platform's tracer; there is no tracing backend here.
package com.torneno.tracing;

public class SafeTracer {
    public CloseableSpan createDebugCloseableSpan(String name) {
        return new CloseableSpan(name);
    }
}
