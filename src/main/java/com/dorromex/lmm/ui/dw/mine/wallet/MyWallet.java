/*
 * Gson model of the wallet reply: the balance, the list of recharge choices and the rules text.
 * Annotated fields read snake-case JSON keys, while explain and the Recharge fields are read under
 * their own names.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wallet balance, recharge choices and the wallet rules.
 */
public class MyWallet {
    /**
     * Balance, as text.
     */
    @SerializedName("cur_score")
    private String curScore;
    /**
     * Stays null when the reply has no recharge_list key, so callers must check it before
     * iterating.
     */
    @SerializedName("recharge_list")
    private List<Recharge> rechargeList;
    /**
     * Rules as HTML; never null.
     */
    private String explain;

    public String getCurScore() {
        return curScore;
    }

    public void setCurScore(String curScore) {
        this.curScore = curScore;
    }

    public List<Recharge> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<Recharge> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * One recharge choice: money paid and the amount credited.
     */
    public static class Recharge {
        /**
         * money and score are both kept as the server's text; nothing here parses them into
         * numbers.
         */
        private String money;
        private String score;
        /**
         * Client-side selection flag.
         */
        private boolean isSelect;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
