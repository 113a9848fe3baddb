/*
 * Gson model of one page of wallet history: a single list under the key wallet. Each entry holds
 * an object name, a creation time, an amount and a type telling the direction.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of wallet transactions.
 */
public class WalletBean {
    /**
     * Null when the reply has no wallet key, because Gson does not create an empty list by itself.
     */
    private List<Wallet> wallet;

    public List<Wallet> getWallet() {
        return wallet;
    }

    public void setWallet(List<Wallet> wallet) {
        this.wallet = wallet;
    }

    public static class Wallet {
        /**
         * The annotation ties this field to the snake-case key object_name.
         */
        @SerializedName("object_name")
        private String objectName;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Amount, as text.
         */
        private String score;
        /**
         * "in" for money received; never null.
         */
        private String type;

        /**
         * Getters and setters below return and store fields directly, with no checks or copies.
         */
        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
