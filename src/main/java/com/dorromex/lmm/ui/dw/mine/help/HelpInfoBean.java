/*
 * Data holder for the body of a single help topic, kept in one text field.
 */
package com.dorromex.lmm.ui.dw.mine.help;

/**
 * Text of one help topic (HTML).
 */
public class HelpInfoBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
