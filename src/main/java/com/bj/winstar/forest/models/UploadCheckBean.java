/*
 * Upload payload of check records grouped by id: records holds DataBean entries, each with a long
 * id and a list of Check objects. The three path strings are kept beside the payload but skipped
 * by fastjson serialization, so only records reaches the JSON. clone builds a copy with new lists
 * and cloned elements, going from the outer list to each DataBean and on to each Check.
 */
package com.bj.winstar.forest.models;

import com.alibaba.fastjson.annotation.JSONField;
import com.bj.winstar.forest.db.bean.Check;

import java.util.ArrayList;
import java.util.List;

public class UploadCheckBean implements Cloneable {

    private List<DataBean> records;
    /**
     * serialize = false keeps this field and the two path fields below out of the JSON that
     * fastjson produces; they stay available in memory.
     */
    @JSONField(serialize = false)
    private String trimPath;
    @JSONField(serialize = false)
    private String trimZipPath;
    @JSONField(serialize = false)
    private String zipPlatformPath;

    @Override
    public String toString() {
        return "UploadCheckBean{" +
                "records=" + records +
                ", trimPath='" + trimPath + '\'' +
                ", trimZipPath='" + trimZipPath + '\'' +
                ", zipPlatformPath='" + zipPlatformPath + '\'' +
                '}';
    }

    public static class DataBean implements Cloneable {

        private long id;

        private List<Check> data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public List<Check> getData() {
            return data;
        }

        public void setData(List<Check> data) {
            this.data = data;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            DataBean dataBean = (DataBean) super.clone();
            dataBean.setData(new ArrayList<>(data));
            for (int i = 0; i < data.size(); i++) {
                dataBean.data.set(i, (Check) data.get(i).clone());
            }
            return dataBean;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", checks=" + data +
                    '}';
        }
    }

    public List<DataBean> getRecords() {
        return records;
    }

    public void setRecords(List<DataBean> records) {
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
        UploadCheckBean uploadCheckBean = (UploadCheckBean) super.clone();
        uploadCheckBean.setRecords(new ArrayList<>(records));
        for (int i = 0; i < records.size(); i++) {
            uploadCheckBean.records.set(i, (DataBean) records.get(i).clone());
        }
        return uploadCheckBean;
    }
}
