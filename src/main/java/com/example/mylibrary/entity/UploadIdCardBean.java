/*
 * Gson model of the ID-card reading reply: response.cont holds the name, card number, sex and
 * birthday as strings. The birthday stays text, so a caller that needs a date parses it with the
 * stated pattern.
 */
package com.example.mylibrary.entity;

/** What the server read from the uploaded ID card photo. */
public class UploadIdCardBean {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private ContBean cont;

        public ContBean getCont() { return cont; }

        public static class ContBean {
            private String name;
            private String idCardNo;
            private String sex;
            private String birthday;//yyyy-MM-dd

            public String getName() { return name; }
            public String getIdCardNo() { return idCardNo; }
            public String getSex() { return sex; }
            public String getBirthday() { return birthday; }
        }
    }
}
