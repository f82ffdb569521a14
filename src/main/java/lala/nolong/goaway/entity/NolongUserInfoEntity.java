/*
 * Parses the user's home state reply. ContBean holds status flags as ints plus nested beans: where
 * repayments go, the data-source tasks with how many must be finished, the current order with its
 * due date, amounts and overdue figures, and the products the user may pick. All fields arrive
 * from the reply and are read through getters. Only SpildersBean's status and ifGray and
 * LoanProductListBean's select have setters, so the client can change them in place after parsing.
 */
package lala.nolong.goaway.entity;

import java.util.List;

/** The user's home state: login and verification status, current order, products, data sources. */
public class NolongUserInfoEntity {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        /**
         * Every state field sits one level down, so readers go through getResponse().getCont() and
         * must allow for either level being absent from the reply.
         */
        private ContBean cont;

        public ContBean getCont() { return cont; }

        public static class ContBean {
            private int loginStatus;//1 已登录
            private int userStatus;//0 未认证 1 激活 2 冻结 3 认证通过 4 已放款 5 注册
            private int isSetDealPwd;//1 已设置交易密码
            private int isViewMarket;//1 显示贷款超市
            /**
             * A plain count of days, read as given; nothing in this class derives it from
             * userStatus.
             */
            private int frozenDays;
            private int userSpilder;
            /**
             * The nested beans below stay null when the reply leaves them out, so each must be
             * checked before use.
             */
            private RepayConfigBean repayConfig;
            private UserSpilderVoBean userSpilderVo;
            private LoanAuditOrderVoBean loanAuditOrderVo;
            private List<LoanProductListBean> loanProductList;

            public int getLoginStatus() { return loginStatus; }
            public int getUserStatus() { return userStatus; }
            public int getIsSetDealPwd() { return isSetDealPwd; }
            public int getIsViewMarket() { return isViewMarket; }
            public int getFrozenDays() { return frozenDays; }
            public int getUserSpilder() { return userSpilder; }
            public RepayConfigBean getRepayConfig() { return repayConfig; }
            public UserSpilderVoBean getUserSpilderVo() { return userSpilderVo; }
            public LoanAuditOrderVoBean getLoanAuditOrderVo() { return loanAuditOrderVo; }
            public List<LoanProductListBean> getLoanProductList() { return loanProductList; }

            /** Where repayments go. */
            public static class RepayConfigBean {
                private String bankName;
                private String bankCode;
                private String channel;

                public String getBankName() { return bankName; }
                public String getBankCode() { return bankCode; }
                public String getChannel() { return channel; }
            }

            /** Data-source tasks: requireTimes of the spilders must be done. */
            public static class UserSpilderVoBean {
                private RequireChooseBean requireChooseBean;
                /**
                 * The count the client compares against the spilders whose status is 1.
                 */
                private int requireTimes;
                private List<SpildersBean> spilders;

                public RequireChooseBean getRequireChooseBean() { return requireChooseBean; }
                public int getRequireTimes() { return requireTimes; }
                public List<SpildersBean> getSpilders() { return spilders; }

                public static class RequireChooseBean {
                    private String tip;

                    public String getTip() { return tip; }
                }

                public static class SpildersBean {
                    private String type;//"telkomsel" or a Moxie task type
                    private String img;
                    private int status;//1 已完成
                    /**
                     * Not part of the reply. It starts false after parsing and changes only
                     * through setIfGray.
                     */
                    private boolean ifGray;//client side: greyed once enough are done

                    public String getType() { return type; }
                    public String getImg() { return img; }
                    public int getStatus() { return status; }
                    /**
                     * Lets the client mark a source's state locally without a new reply; nothing
                     * in this class calls it.
                     */
                    public void setStatus(int status) { this.status = status; }
                    public boolean isIfGray() { return ifGray; }
                    public void setIfGray(boolean ifGray) { this.ifGray = ifGray; }
                }
            }

            /** The current order. status: 0 审核中 1 待放款 2 待还款 3 还款中 4 逾期 */
            public static class LoanAuditOrderVoBean {
                private int status;
                private long repayMoneyDate;
                /**
                 * repayAmount and fineAmount are longs, so they hold whole values only, and no
                 * scaling is applied here.
                 */
                private long repayAmount;
                private int repayDays;
                private long fineAmount;
                private int overDueDays;

                public int getStatus() { return status; }
                public long getRepayMoneyDate() { return repayMoneyDate; }
                public long getRepayAmount() { return repayAmount; }
                public int getRepayDays() { return repayDays; }
                public long getFineAmount() { return fineAmount; }
                public int getOverDueDays() { return overDueDays; }
            }

            /** A product the user can apply for; loanAmount is integer digits, dayRate a fraction. */
            public static class LoanProductListBean {
                private long id;
                private String loanAmount;
                /**
                 * Kept as text like loanAmount, so it must be parsed to a number before any
                 * arithmetic with dayRate or punishRate.
                 */
                private String loanDate;//days, e.g. "14"
                private double dayRate;
                private String showDayRate;//活动利率, shown as is
                private double punishRate;
                /**
                 * receiveAmount, repayAmount and showRepayAmount come ready from the reply; this
                 * class computes none of them from loanAmount or the rates.
                 */
                private long receiveAmount;
                private long repayAmount;
                private long showRepayAmount;
                private int isActivity;
                private int isOpenLimit;
                private int isCanSell;//1 还能销售 0 达到上限
                /**
                 * Client-side pick flag; it has a setter but no getter in this class.
                 */
                private boolean select;//client side

                public long getId() { return id; }
                public String getLoanAmount() { return loanAmount; }
                public String getLoanDate() { return loanDate; }
                public double getDayRate() { return dayRate; }
                public String getShowDayRate() { return showDayRate; }
                public double getPunishRate() { return punishRate; }
                public long getReceiveAmount() { return receiveAmount; }
                public long getRepayAmount() { return repayAmount; }
                public long getShowRepayAmount() { return showRepayAmount; }
                public int getIsActivity() { return isActivity; }
                public int getIsOpenLimit() { return isOpenLimit; }
                public int getIsCanSell() { return isCanSell; }
                public void setSelect(boolean select) { this.select = select; }
            }
        }
    }
}
