/*
 * Gson model of one page of loan orders: response.list holds the orders and response.cont a link
 * string. Each ListBean carries one order's status, rates, amounts, term and timestamps. Screens
 * read it through getters, and a whole order can travel between screens because it is
 * Serializable.
 */
package com.example.mylibrary.entity;

import java.io.Serializable;
import java.util.List;

/** One page of the user's loan orders; cont is the repay page URL. */
public class BorrowListEntity {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private String cont;
        /**
         * Null when the reply has no list, so callers check it before iterating.
         */
        private List<ListBean> list;

        public String getCont() { return cont; }
        public List<ListBean> getList() { return list; }

        /**
         * One order. status: 0 待审核 1 待放款 2 待还款 3 还款中 4 逾期 5 放款失败 6 审核失败 7 已还款.
         * Amounts in rupiah, dates in ms.
         */
        public static class ListBean implements Serializable {
            private String auditOrderNo;
            private int status;
            private int isOverDue;//1 逾期
            private int isActivity;
            /**
             * Rates are doubles as sent; the model does not scale or round them.
             */
            private double dayRate;
            private double punishRate;
            /**
             * Amounts are long, so a total such as 3,000,000,000 fits, where an int tops out at
             * 2,147,483,647.
             */
            private long loanAmount;
            private int loanDate;//days
            private long receiveAmount;
            private long repayAmount;
            private long fineAmount;
            private int overDueDays;
            private String bankName;
            private String bankCardNo;
            /**
             * A boxed Long, unlike the other dates, so it is null when the reply leaves it out,
             * and unboxing it into a long then throws NullPointerException. The other dates read 0
             * when absent.
             */
            private Long applyMoneyDate;
            private long loanMoneyDate;
            private long repayMoneyDate;
            private long actualRepayMoneyDate;

            public String getAuditOrderNo() { return auditOrderNo; }
            public int getStatus() { return status; }
            public int getIsOverDue() { return isOverDue; }
            public int getIsActivity() { return isActivity; }
            public double getDayRate() { return dayRate; }
            public double getPunishRate() { return punishRate; }
            public long getLoanAmount() { return loanAmount; }
            public int getLoanDate() { return loanDate; }
            public long getReceiveAmount() { return receiveAmount; }
            public long getRepayAmount() { return repayAmount; }
            public long getFineAmount() { return fineAmount; }
            public int getOverDueDays() { return overDueDays; }
            public String getBankName() { return bankName; }
            public String getBankCardNo() { return bankCardNo; }
            public Long getApplyMoneyDate() { return applyMoneyDate; }
            public long getLoanMoneyDate() { return loanMoneyDate; }
            public long getRepayMoneyDate() { return repayMoneyDate; }
            public long getActualRepayMoneyDate() { return actualRepayMoneyDate; }
        }
    }
}
