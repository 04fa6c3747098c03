/*
 * Groups three plain data classes under one outer class: a named group holding a list of layer
 * beans, the layer bean itself, and a ranking entry. The nested classes are inner, not static, so
 * each instance belongs to an OtherBean and must be created as outer.new WmsBean(). This also
 * means they have no constructor without parameters, because the enclosing instance is passed
 * implicitly.
 */
package com.bj.winstar.forest.models;

import java.util.List;

public class OtherBean {
    /**
     * The group keeps the given list itself, and wmsList is null until set.
     */
    public class WmsListBean {

        private String groupName;
        private List<WmsBean> wmsList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<WmsBean> getWmsList() {
            return wmsList;
        }

        public void setWmsList(List<WmsBean> wmsList) {
            this.wmsList = wmsList;
        }
    }

    public class WmsBean {

        private String layerName;
        private String showName;
        /**
         * visible, groupId and index are boxed Integers, so each may hold null.
         */
        private Integer visible;
        private String workspace;
        private Integer groupId;
        private String srs;
        private Integer index;

        public String getWorkspace() {
            return workspace;
        }

        public void setWorkspace(String workspace) {
            this.workspace = workspace;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public Integer getVisible() {
            return visible;
        }

        public void setVisible(Integer visible) {
            this.visible = visible;
        }

        public String getSrs() {
            return srs;
        }

        public void setSrs(String srs) {
            this.srs = srs;
        }

        /**
         * Returns an int by unboxing the Integer field, so while groupId is null this throws
         * NullPointerException, and getIndex behaves the same way. getVisible returns the Integer
         * unchanged and so can return null.
         */
        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public String getLayerName() {
            return layerName;
        }

        public void setLayerName(String layerName) {
            this.layerName = layerName;
        }
    }

    /**
     * The ids here are long, unlike the int ids in the other beans. dScore and position are ints
     * that read 0 until set, and nothing keeps position in step with dScore.
     */
    public class RankingBean {

        private long iPersonId;
        private String vPersonName;
        private long iDeptId;
        private String vDeptName;
        private int dScore;
        private int position;

        public long getIPersonId() {
            return iPersonId;
        }

        public void setIPersonId(long iPersonId) {
            this.iPersonId = iPersonId;
        }

        public String getVPersonName() {
            return vPersonName;
        }

        public void setVPersonName(String vPersonName) {
            this.vPersonName = vPersonName;
        }

        public long getIDeptId() {
            return iDeptId;
        }

        public void setIDeptId(long iDeptId) {
            this.iDeptId = iDeptId;
        }

        public String getVDeptName() {
            return vDeptName;
        }

        public void setVDeptName(String vDeptName) {
            this.vDeptName = vDeptName;
        }

        public int getDScore() {
            return dScore;
        }

        public void setDScore(int dScore) {
            this.dScore = dScore;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
