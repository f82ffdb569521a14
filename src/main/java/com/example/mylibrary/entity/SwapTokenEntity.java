/*
 * Gson model of the token-swap reply: a code and, under response.cont, a single string.
 */
package com.example.mylibrary.entity;

/** Token swap reply: cont is the new token. */
public class SwapTokenEntity {
    private int code;
    private ResponseBean response;

    public int getCode() { return code; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private String cont;

        public String getCont() { return cont; }
    }
}
