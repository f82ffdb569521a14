/*
 * Gson model of the common reply shape. ContBean's fields are grouped by reply type, and keys a
 * reply does not send keep their defaults: null for strings and 0 for numbers. The login cont goes
 * to FileUtil.saveCashUserInfo, which stores its token, phone and uid and serialises the whole
 * object.
 */
package com.example.mylibrary.entity;

import java.io.Serializable;

/**
 * Common reply {code, msg, response:{cont:{...}}}. One cont type serves the login, captcha,
 * gateway and notice replies; each fills only its own keys.
 */
public class rEntity {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private ContBean cont;

        public ContBean getCont() { return cont; }

        /** Serializable so FileUtil can keep the logged-in user's cont on disk. */
        public static class ContBean implements Serializable {
            // login
            private String phone;
            private String token;
            /**
             * A long; FileUtil stores it as its decimal text, so 1024 becomes "1024".
             */
            private long uid;
            private int isLogin;//0 新注册
            // captcha
            private String captchakey;
            private String captchacont;//Base64 image
            // gateway
            private String servicePhone;
            private String gateWay;
            private String countryCode;
            // notice
            private long id;
            /**
             * Notice fields share the object with the login fields, so a notice reply leaves token
             * null and uid 0.
             */
            private String content;
            private String img;

            public String getPhone() { return phone; }
            public String getToken() { return token; }
            public long getUid() { return uid; }
            public int getIsLogin() { return isLogin; }
            public String getCaptchakey() { return captchakey; }
            public String getCaptchacont() { return captchacont; }
            public String getServicePhone() { return servicePhone; }
            public String getGateWay() { return gateWay; }
            public String getCountryCode() { return countryCode; }
            public long getId() { return id; }
            public String getContent() { return content; }
            public String getImg() { return img; }
        }
    }
}
