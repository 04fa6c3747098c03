package com.bj.winstar.forest.db.bean;

/**
 * 本地地图图层: a map file on the device (url is its absolute path); isload tells whether it is shown.
 */
public class Local_Map {

    private Long id;
    private String url;
    private boolean isload;

    public Local_Map(Long id, String url, boolean isload) {
        this.id = id;
        this.url = url;
        this.isload = isload;
    }

    public Local_Map() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsload() {
        return isload;
    }

    public void setIsload(boolean isload) {
        this.isload = isload;
    }
}
