/*
 * Gson model of the picker-options reply: response.cont holds four string lists, one per picker
 * (sex, marriage, education, bank). The strings are stored exactly as sent.
 */
package com.example.mylibrary.entity;

import java.util.List;

/** Choices for the verification pickers; AllStringUtils.getListValue turns each list into picker items. */
public class OptionBean {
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
            /**
             * Each list is null when the reply leaves it out, so a caller checks before turning it
             * into picker items.
             */
            private List<String> sexList;
            private List<String> marryList;
            private List<String> eduList;
            private List<String> bankList;

            public List<String> getSexList() { return sexList; }
            public List<String> getMarryList() { return marryList; }
            public List<String> getEduList() { return eduList; }
            public List<String> getBankList() { return bankList; }
        }
    }
}
