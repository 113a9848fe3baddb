/*
 * Plain pair of an account and one search text, with no checks. Both stay null until set, and
 * equality is by reference because equals is not overridden.
 */
package com.dorromex.lmm.ui.dw.home.search;

/**
 * One search made by an account.
 */
public class SearchHistory {
    private String account;
    private String content;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
