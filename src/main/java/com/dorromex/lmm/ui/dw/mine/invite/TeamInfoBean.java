/*
 * Holds the team_info response for the invite page as plain fields with getters and setters; no
 * logic runs on them.
 */
package com.dorromex.lmm.ui.dw.mine.invite;

/**
 * Result of team_info: the user's invitation code, team size, total commission and inviter.
 */
public class TeamInfoBean {
    private String invite_code;
    private int team_count;
    /**
     * Kept as text, so the amount is shown exactly as the server sends it, and no rounding or
     * arithmetic happens in this class.
     */
    private String commission;
    /** Nickname of whoever invited this user; empty when nobody did. */
    private String parent;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getTeam_count() {
        return team_count;
    }

    public void setTeam_count(int team_count) {
        this.team_count = team_count;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
