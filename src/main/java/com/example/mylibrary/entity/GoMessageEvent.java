/*
 * Carries one command string; receivers compare it with the command they handle, and the object
 * holds nothing else.
 */
package com.example.mylibrary.entity;

/** EventBus message asking the open screens to repeat their last request (e.g. "swapToken"). */
public class GoMessageEvent {
    private String message;

    public GoMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
