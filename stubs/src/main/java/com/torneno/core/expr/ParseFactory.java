// Stand-in for the platform's expression language: a double-quoted string literal is the only expression it knows.
package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;

public class ParseFactory {
    private final String text;

    private ParseFactory(String text) {
        this.text = text;
    }

    public static ParseFactory create(String expression) throws ScriptException {
        if (expression == null || !expression.matches("\"[^\"]*\"")) {
            throw new ScriptException("Not a string literal: " + expression);
        }
        return new ParseFactory(expression.substring(1, expression.length() - 1));
    }

    /** The literal's text. */
    public Object eval(AppianScriptContext context) {
        return text;
    }
}
