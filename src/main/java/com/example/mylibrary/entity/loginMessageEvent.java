/*
 * Carries one command string to the main screen, which acts by its value; nothing else travels
 * with it.
 */
package com.example.mylibrary.entity;

/** EventBus command to the main screen: goLogin, swapToken, callPhone, loginOut, setHomeRlGone, setHomeRlVisible. */
public class loginMessageEvent {
    private String message;

    public loginMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
