/*
 * Gson model of the level-detail result: curLevelInfo holds the user's current level and its
 * experience numbers, and desc lists each level with its name, experience range text and logo.
 * SerializedName maps the snake-case JSON keys, and the capitalised "Level", onto camel-case
 * fields; fields without it use their own names as keys. Keys absent from the JSON leave objects
 * and strings null and ints 0.
 */
package com.dorromex.lmm.ui.dw.mine.level;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelDetail {

    @SerializedName("cur_level_info")
    private UserLevelInfo curLevelInfo;
    /**
     * May be null or empty; the activity checks both before adding rows.
     */
    private List<LevelInfo> desc;

    public UserLevelInfo getCurLevelInfo() {
        return curLevelInfo;
    }

    public void setCurLevelInfo(UserLevelInfo curLevelInfo) {
        this.curLevelInfo = curLevelInfo;
    }

    public List<LevelInfo> getDesc() {
        return desc;
    }

    public void setDesc(List<LevelInfo> desc) {
        this.desc = desc;
    }

    /**
     * The activity reads exp as the start of the current level, nextExp as the start of the next
     * one and curExp as the user's total, and derives the progress bar value from these three.
     */
    public static class UserLevelInfo {

        private int exp;
        @SerializedName("Level")
        private String level;
        @SerializedName("cur_exp")
        private int curExp;
        private String name;
        @SerializedName("next_exp")
        private int nextExp;
        private String logo;

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getCurExp() {
            return curExp;
        }

        public void setCurExp(int curExp) {
            this.curExp = curExp;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNextExp() {
            return nextExp;
        }

        public void setNextExp(int nextExp) {
            this.nextExp = nextExp;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * expRange stays a plain string and is shown unparsed, so its format is whatever the server
     * sends.
     */
    public static class LevelInfo {

        @SerializedName("level_name")
        private String levelName;
        @SerializedName("exp_range")
        private String expRange;
        private String logo;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getExpRange() {
            return expRange;
        }

        public void setExpRange(String expRange) {
            this.expRange = expRange;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
