// Stand-in for the platform's exception: the user lacks the privileges for an object.
package com.torneno.exceptions;

public class InsufficientPrivilegesException extends Exception {
    public InsufficientPrivilegesException(String message) {
        super(message);
    }
}
