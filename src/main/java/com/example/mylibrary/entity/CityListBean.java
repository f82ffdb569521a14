/*
 * Gson model of a region-list reply: response.list holds the regions, each with an id and a
 * display name. CityAdapter shows the names and hands back a tapped region's id, which is the id
 * for asking for the next level.
 */
package com.example.mylibrary.entity;

import java.util.List;

/** Regions one level below the given id (province, city, district, subdistrict). */
public class CityListBean {
    private int code;
    private String msg;
    private ResponseBean response;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public String getName() { return name; }
        }
    }
}
