/*
 * Pairs a value string with a message string; the fields are package-private and have no setters.
 */
package com.callavel.taka;

public class UserValue {
    String value;
    String message;

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
