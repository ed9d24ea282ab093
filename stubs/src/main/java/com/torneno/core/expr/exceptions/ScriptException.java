// Stand-in for the platform's exception: an expression cannot be evaluated.
package com.torneno.core.expr.exceptions;

public class ScriptException extends Exception {
    public ScriptException(String message) {
        super(message);
    }
}
