/*
 * Gson model of one page of shop comments: commentList holds Evaluate objects, each with author,
 * time, text, one image, a score and a list of Reply objects. Fields match JSON keys by name or by
 * @SerializedName, and a missing key leaves null or 0.
 */
package com.dorromex.lmm.ui.dw.home.store.evaluate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of comments on a shop.
 */
public class StoreEvaluateBean {
    /**
     * Null when the reply has no comment_list key.
     */
    @SerializedName("comment_list")
    private List<Evaluate> commentList;

    public List<Evaluate> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Evaluate> commentList) {
        this.commentList = commentList;
    }

    public static class Evaluate {
        @SerializedName("user_name")
        private String userName;
        private String avatar;
        @SerializedName("create_time")
        private String createTime;
        private String content;
        /**
         * A single image string per comment, not a list.
         */
        private String img;
        /**
         * Read from the key reply into Reply objects; as a list it lets one comment carry several
         * replies, and it is null when the key is missing.
         */
        private List<Reply> reply;
        /**
         * Parsed as a float; a value that is not a number makes Gson fail the whole page.
         */
        private float score;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<Reply> getReply() {
            return reply;
        }

        public void setReply(List<Reply> reply) {
            this.reply = reply;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        /**
         * A reply of the shop to the comment.
         */
        public static class Reply {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
