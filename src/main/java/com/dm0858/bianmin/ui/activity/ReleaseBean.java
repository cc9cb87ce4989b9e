package com.dm0858.bianmin.ui.activity;

/**
 * One filled-in field of the release form: its title and the text entered.
 */
public class ReleaseBean {

    /**
     * Both fields start null; the setters store values as given, without trimming or checks.
     */
    private String title;
    private String content;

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
}
