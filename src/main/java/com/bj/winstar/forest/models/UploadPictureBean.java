/*
 * Upload payload of Picture records, with three path strings that fastjson leaves out of the
 * serialized JSON. clone returns a copy holding a new list of cloned Pictures, so changing the
 * copy's list does not touch the original.
 */
package com.bj.winstar.forest.models;

import com.alibaba.fastjson.annotation.JSONField;
import com.bj.winstar.forest.db.bean.Picture;

import java.util.ArrayList;
import java.util.List;

public class UploadPictureBean implements Cloneable {

    private List<Picture> records;
    @JSONField(serialize = false)
    private String trimPath;
    @JSONField(serialize = false)
    private String trimZipPath;
    @JSONField(serialize = false)
    private String zipPlatformPath;

    public List<Picture> getRecords() {
        return records;
    }

    public void setRecords(List<Picture> records) {
        this.records = records;
    }

    public String getTrimPath() {
        return trimPath;
    }

    public void setTrimPath(String trimPath) {
        this.trimPath = trimPath;
    }

    public String getTrimZipPath() {
        return trimZipPath;
    }

    public void setTrimZipPath(String trimZipPath) {
        this.trimZipPath = trimZipPath;
    }

    public String getZipPlatformPath() {
        return zipPlatformPath;
    }

    public void setZipPlatformPath(String zipPlatformPath) {
        this.zipPlatformPath = zipPlatformPath;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        UploadPictureBean uploadPictureBean = (UploadPictureBean) super.clone();
        uploadPictureBean.setRecords(new ArrayList<>(records));
        for (int i = 0; i < records.size(); i++) {
            uploadPictureBean.records.set(i, (Picture) records.get(i).clone());
        }
        return uploadPictureBean;
    }
}
