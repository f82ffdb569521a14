/*
 * Holds the parsed reply of the loan market banner request: a status code and, under response, a
 * list of banners, each with an image, a type and a target URL. Only getters exist, and nothing in
 * these classes sets a field.
 */
package lala.nolong.goaway.entity;

import java.util.List;

/** Loan market banners; bannerType 1 opens bannerUrl in the app, 2 in the browser. */
public class LoanBannerEntity {
    private int code;
    private ResponseBean response;

    public int getCode() { return code; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String bannerImg;
            private int bannerType;
            private String bannerUrl;

            public String getBannerImg() { return bannerImg; }
            public int getBannerType() { return bannerType; }
            public String getBannerUrl() { return bannerUrl; }
        }
    }
}
