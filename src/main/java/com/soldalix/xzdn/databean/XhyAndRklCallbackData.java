/*
 * Gson fills these beans from the getRkl reply through XZDNApi.getData. It sets the private fields
 * by their names, so a renamed field stays empty. ListBean sits in the outer class, not inside
 * ResultBean.
 */
package com.soldalix.xzdn.databean;

import java.util.List;

/**
 * The server's reply to getRkl: {"result": {"list": [{"title": .., "content": ..}]}}.
 */
public class XhyAndRklCallbackData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String title;
        /**
         * HTML.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
