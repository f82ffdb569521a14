/*
 * Gson model of the home banner reply: response.list holds banners, each with an image link, a
 * type and a target link. The type decides what url means, and the model stores all three as sent.
 */
package com.example.mylibrary.entity;

import java.util.List;

/** Home banners; type "h5" opens url in the web screen. */
public class HomeBannerEntity {
    private int code;
    private ResponseBean response;

    public int getCode() { return code; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        /**
         * Null when the reply has no banners.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String img;
            private String type;
            private String url;

            public String getImg() { return img; }
            public String getType() { return type; }
            public String getUrl() { return url; }
        }
    }
}
