/*
 * A plain holder with setters and getters. The adapter reads viewType to choose a holder, then
 * reads either data or adPosition.
 */
package com.wk.wallpaper.realpage.middlepage.data;

/** One row of MiddlePaperAdapter: viewType 2 = a wallpaper (data), 3 = an ad slot (adPosition). */
public class AdapterData<T> {
    /**
     * Cast by the adapter to a wallpaper record for viewType 2 rows.
     */
    private T data;
    private int viewType;
    /**
     * Read only for ad rows, where it becomes the ad request's position.
     */
    private String adPosition;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }
}
