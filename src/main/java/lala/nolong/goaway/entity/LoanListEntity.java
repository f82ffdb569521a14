/*
 * Parses the loan market product reply: code and msg, then a response holding two lists of the
 * same product shape. ListBean carries one product's name, three pictures, amounts and terms as
 * text, HTML intro and requirements, tags and a link. MarketLoanTempAllBean inherits all of it, so
 * code written for ListBean takes items of either list. Only getters exist, and no field is set
 * here.
 */
package lala.nolong.goaway.entity;

import java.io.Serializable;
import java.util.List;

/** Loan market products: list for the home grid, cont.marketLoanTempAll for the full list. */
public class LoanListEntity {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private List<ListBean> list;
        private ContBean cont;

        public List<ListBean> getList() { return list; }
        public ContBean getCont() { return cont; }

        /** One product, passed to the detail screen as "detail". */
        public static class ListBean implements Serializable {
            /**
             * The id is a long, while amounts, rates and terms below stay strings exactly as
             * received, with no parsing or formatting here.
             */
            private long id;
            private String name;
            private String pictureA;
            private String pictureB;
            private String pictureC;
            private String money;
            private String loanPassRate;
            private String loanTerm;
            private String payTime;
            private String loanIntroduce;//html
            private String applyRequire;//html
            private List<String> iconList;//tags, up to 4
            private String linkUrl;

            public long getId() { return id; }
            public String getName() { return name; }
            public String getPictureA() { return pictureA; }
            public String getPictureB() { return pictureB; }
            public String getPictureC() { return pictureC; }
            public String getMoney() { return money; }
            public String getLoanPassRate() { return loanPassRate; }
            public String getLoanTerm() { return loanTerm; }
            public String getPayTime() { return payTime; }
            public String getLoanIntroduce() { return loanIntroduce; }
            public String getApplyRequire() { return applyRequire; }
            public List<String> getIconList() { return iconList; }
            public String getLinkUrl() { return linkUrl; }
        }

        /**
         * Wraps the second product list; because MarketLoanTempAllBean extends ListBean, each item
         * is also Serializable and fits any code that takes a ListBean.
         */
        public static class ContBean {
            private List<MarketLoanTempAllBean> marketLoanTempAll;

            public List<MarketLoanTempAllBean> getMarketLoanTempAll() { return marketLoanTempAll; }

            /** Same keys as ListBean. */
            public static class MarketLoanTempAllBean extends ListBean {
            }
        }
    }
}
