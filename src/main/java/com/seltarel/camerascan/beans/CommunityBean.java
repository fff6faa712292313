/*
 * Gson target for the comment list reply. data holds one DataBean per comment, and each exposes
 * only its content text.
 */
package com.seltarel.camerascan.beans;

import java.util.List;

//评论列表
public class CommunityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
