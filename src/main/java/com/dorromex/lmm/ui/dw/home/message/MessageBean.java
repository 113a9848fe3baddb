/*
 * Gson model of one page of notices: the reply's list array becomes Message objects with title,
 * content, creation time and read status. Gson fills fields by reflection through their names, so
 * a field may be renamed only if @SerializedName keeps its JSON key.
 */
package com.dorromex.lmm.ui.dw.home.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of notices.
 */
public class MessageBean {
    /**
     * Null when the reply has no list key, since Gson leaves absent fields unset.
     */
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public static class Message {
        private String title;
        private String content;
        /**
         * The time stays the reply's text; no date parsing happens here.
         */
        @SerializedName("create_time")
        private String createTime;
        /**
         * 0 = unread.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
