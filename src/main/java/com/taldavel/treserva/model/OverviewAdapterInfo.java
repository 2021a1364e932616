/*
 * Row data that pairs a tag with a count held as text and with the loading state of the API call
 * behind it, which is one of the three status constants below.
 */
package com.taldavel.treserva.model;

public class OverviewAdapterInfo {

    private String tag;
    private String count;
    private int apiLoadingStatus;

    public OverviewAdapterInfo(String tag, int count, int apiLoadingStatus) {
        this.tag = tag;
        // Converted to text, so a count of 5 becomes "5"; setCount takes a string directly.
        this.count = count + "";
        this.apiLoadingStatus = apiLoadingStatus;
    }

    public static final int sAPI_REQUESTING = 0;
    public static final int sAPI_SUCCESS = 1;
    public static final int sAPI_FAILED = 2;

    public int getApiLoadingStatus() {
        return apiLoadingStatus;

    }

    public void setApiLoadingStatus(int apiLoadingStatus) {
        this.apiLoadingStatus = apiLoadingStatus;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
