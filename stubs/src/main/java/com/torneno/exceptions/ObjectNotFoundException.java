// Stand-in for the platform's exception: no object has the given id.
package com.torneno.exceptions;

public class ObjectNotFoundException extends Exception {
    public ObjectNotFoundException(String message) {
        super(message);
    }
}
