// Stand-in for the Moxie SDK's MoxieException: why a task could not run.
package com.moxie.client.exception;

public class MoxieException extends Exception {

    public MoxieException(String message) {
        super(message);
    }
}
