package com.dm0858.bianmin.model.entity;

/**
 * One saved page of a list: its page number and the list as JSON. A new record is page 0.
 */
public class NewsRecord {

    private int page;
    private String json;

    public NewsRecord() {
    }

    /**
     * NormalListRecordHelper.save creates records here, with pages numbered from 1.
     */
    public NewsRecord(int page, String json) {
        this.page = page;
        this.json = json;
    }

    public int getPage() {
        return page;
    }

    public String getJson() {
        return json;
    }
}
