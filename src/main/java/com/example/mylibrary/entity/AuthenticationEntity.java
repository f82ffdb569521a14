/*
 * Gson model of the stored verification data reply, read as response.cont. One ContBean type
 * serves every step, so only the fields of the requested step are filled and the rest stay null.
 * The nested UserBasicBean and UserIdentityBean hold the personal details and the ID photo links
 * of the identity step.
 */
package com.example.mylibrary.entity;

/**
 * Stored verification data of one step: userInfo fills userBasic and userIdentity, userBankCard
 * fills realName, bankName and bankCardNo, userVideo fills videoUrl and videoImg.
 */
public class AuthenticationEntity {
    private int code;
    private ResponseBean response;

    public int getCode() { return code; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private ContBean cont;

        public ContBean getCont() { return cont; }

        public static class ContBean {
            /**
             * Null for any reply other than the userInfo step, so callers check it before reading
             * its fields.
             */
            private UserBasicBean userBasic;
            private UserIdentityBean userIdentity;
            /**
             * All three are plain strings as sent; the card number is kept as text, so its digits
             * are never reduced to a number.
             */
            private String realName;
            private String bankName;
            private String bankCardNo;
            /**
             * Both stay null outside the userVideo reply.
             */
            private String videoUrl;
            private String videoImg;

            public UserBasicBean getUserBasic() { return userBasic; }
            public UserIdentityBean getUserIdentity() { return userIdentity; }
            public String getRealName() { return realName; }
            public String getBankName() { return bankName; }
            public String getBankCardNo() { return bankCardNo; }
            public String getVideoUrl() { return videoUrl; }
            public String getVideoImg() { return videoImg; }

            /**
             * Personal details as strings, including the birthday and the address split into
             * province, city, area and street; nothing here parses or checks them.
             */
            public static class UserBasicBean {
                private String uid;
                private String phone;
                private String name;
                private String idCardNo;
                private String address;
                private String sex;
                private String birthday;
                private String education;
                private String marriage;
                private String province;
                private String city;
                private String area;
                private String street;

                public String getUid() { return uid; }
                public String getPhone() { return phone; }
                public String getName() { return name; }
                public String getIdCardNo() { return idCardNo; }
                public String getAddress() { return address; }
                public String getSex() { return sex; }
                public String getBirthday() { return birthday; }
                public String getEducation() { return education; }
                public String getMarriage() { return marriage; }
                public String getProvince() { return province; }
                public String getCity() { return city; }
                public String getArea() { return area; }
                public String getStreet() { return street; }
            }

            /** Photo URLs: ID card front, back and the holder with the card. */
            public static class UserIdentityBean {
                /**
                 * Each is a link string and is null when the reply does not send that photo.
                 */
                private String frontImg;
                private String backImg;
                private String bodyImg;

                public String getFrontImg() { return frontImg; }
                public String getBackImg() { return backImg; }
                public String getBodyImg() { return bodyImg; }
            }
        }
    }
}
