package com.bj.winstar.forest.helpers;

import com.amap.api.maps.model.LatLng;

/**
 * A point marker on the map. type is a TrackPointStatus value; a record marker carries its record
 * (a db Record or a PlatformForestBean.RecordsBean) and the text of its info window.
 */
public class DotMarker {
    public int type;
    public LatLng latLng;
    private Object obj;
    private String remark;

    public DotMarker(LatLng latLng, int type) {
        this.latLng = latLng;
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
