package com.dm0858.bianmin.utils;

import com.dm0858.bianmin.model.entity.NewsRecord;
import com.dm0858.bianmin.model.entity.NormalListData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded list responses as numbered records (pages from 1), held in memory.
 */
public class NormalListRecordHelper {

    /**
     * Held in memory only and never removed while the process lives.
     */
    private static final List<NewsRecord> sRecords = new ArrayList<NewsRecord>();

    /** Stores json as a new record whose page follows the last one. */
    public static synchronized void save(String json) {
        // Empty gives page 1; after page 3 comes 4.
        int page = sRecords.isEmpty() ? 1 : sRecords.get(sRecords.size() - 1).getPage() + 1;
        sRecords.add(new NewsRecord(page, json));
    }

    /** The record of the page before the given one, or null. */
    public static synchronized NewsRecord getPreNewsRecord(int page) {
        // Page 1 looks for 0, which save never creates, so it returns null.
        for (NewsRecord record : sRecords) {
            if (record.getPage() == page - 1) {
                return record;
            }
        }
        return null;
    }

    public static List<NormalListData> convertToNewsList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<NormalListData>>() {}.getType());
    }
}
