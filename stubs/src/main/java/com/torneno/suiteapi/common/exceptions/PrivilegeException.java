// Stand-in for the platform's exception: the user may not see an object.
package com.torneno.suiteapi.common.exceptions;

public class PrivilegeException extends Exception {
    public PrivilegeException(String message) {
        super(message);
    }
}
