/*
 * Shape of a coupon-list response: code and msg carry the result status, and response wraps the
 * list. The fields have getters only, so this class never changes an instance.
 */
package lala.nolong.goaway.entity;

import java.util.List;

/** The user's coupons of one kind (unused, used, expired, or usable for an order). */
public class CouponEntity {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        /**
         * May be null when a response has no list, since nothing here gives it a default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private long reduce;//减免金额
            private String couponTime;//有效期
            private String loanDate;//可用天数, e.g. "7/14"
            private String remark;

            public int getId() { return id; }
            public long getReduce() { return reduce; }
            public String getCouponTime() { return couponTime; }
            public String getLoanDate() { return loanDate; }
            public String getRemark() { return remark; }
        }
    }
}
