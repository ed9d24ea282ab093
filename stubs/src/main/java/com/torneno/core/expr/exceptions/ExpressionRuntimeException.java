// Stand-in for the platform's exception: an expression failed while it ran.
package com.torneno.core.expr.exceptions;

public class ExpressionRuntimeException extends RuntimeException {
    public ExpressionRuntimeException(String message) {
        super(message);
    }
}
