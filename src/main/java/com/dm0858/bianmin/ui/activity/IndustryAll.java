package com.dm0858.bianmin.ui.activity;

/**
 * One category of the getClass reply.
 */
public class IndustryAll {

    /**
     * No setters or constructor; id and name stay null until something fills the fields.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
