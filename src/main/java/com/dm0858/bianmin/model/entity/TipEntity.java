/*
 * Gson target describing a tip prompt: what to show, how long to show it, and which app or web
 * address it links to.
 */
package com.dm0858.bianmin.model.entity;

public class TipEntity {
    public String app_name;
    public int display_duration;
    public String display_info;
    public String display_template;
    public String download_url;
    public String open_url;
    public String package_name;
    public String type;
    public String web_url;
}
