/*
 * Gson model of the verification-progress reply. response.cont carries a status that decides how
 * steps may be opened, one done-flag per step and a frozen-days count. Fields are set by name from
 * the JSON and only read through getters.
 */
package com.example.mylibrary.entity;

/** Verification progress: each step is 1 when done. */
public class AuthInfoEntity {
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
            private int authStatus;//1 全部开放 0 按顺序 其他 冻结
            /**
             * A step missing from the reply keeps the int default 0, which reads the same as not
             * done.
             */
            private int userInfo;
            private int lifeInfo;
            private int userVideo;
            private int userBankCard;
            private int frozenDays;

            public int getAuthStatus() { return authStatus; }
            public int getUserInfo() { return userInfo; }
            public int getLifeInfo() { return lifeInfo; }
            public int getUserVideo() { return userVideo; }
            public int getUserBankCard() { return userBankCard; }
            public int getFrozenDays() { return frozenDays; }
        }
    }
}
