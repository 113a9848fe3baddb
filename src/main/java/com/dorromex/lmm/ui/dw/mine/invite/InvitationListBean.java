/*
 * One data holder serves both list replies. Team rows fill nickname, mobile and avatar, while
 * commission rows fill object_name and amount. The fields of the other kind stay unset, and the
 * adapter reads only the ones that match the current tab.
 */
package com.dorromex.lmm.ui.dw.mine.invite;

import java.util.List;

/**
 * Result of team_list (rows with nickname, mobile, avatar) and of commission_list (rows with
 * object_name, amount); both rows carry created_at.
 */
public class InvitationListBean {
    /**
     * Null until set. The screen either assigns this list as its row list (page 1) or appends it
     * to the rows it already has.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One row of either list. amount and created_at stay as the server's text and are shown
     * without parsing.
     */
    public static class Item {
        private String nickname;
        private String mobile;
        private String avatar;
        private String object_name;
        private String amount;
        private String created_at;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getObject_name() {
            return object_name;
        }

        public void setObject_name(String object_name) {
            this.object_name = object_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
