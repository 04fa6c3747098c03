/*
 * Holds the parsed cloud-side patrol data: one page of patrol summaries with its paging state, the
 * form records of one patrol, and the files and field values of one record. Most fields have
 * getters but no setters, so only reflective filling, such as a JSON parser, can set them.
 * ListBean and RecordsBean are Serializable so they can travel in an Intent, and every field they
 * add must stay serializable too. YunRecordsAdapter, YunDetailsAdapter and YunMediaAdapter render
 * the records, the field values and the files.
 */
package com.bj.winstar.forest.models;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud data: patrols kept on the platform (pdata/list), their records and a record's contents.
 */
public class PlatformForestBean {

    /**
     * One page of cloud patrols, newest first.
     */
    public static class ForestBean {
        /**
         * Stays null unless the parsed answer carries a list, so callers must check it before
         * iterating.
         */
        private List<ListBean> list;
        /**
         * Paging state of this answer; hasNextPage is the flag that tells whether further pages
         * exist.
         */
        private PageBean page;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * A cloud patrol; passed between screens in an Intent.
         */
        public static class ListBean implements Serializable {
            private long id;
            private String taskname;
            private String d_start;//ISO
            private String wechat;//分享路径
            /**
             * The one writable field of a patrol; because the class is Serializable, a value set
             * before the patrol is put in an Intent travels with it.
             */
            private boolean showTitle;

            public long getId() {
                return id;
            }

            public String getTaskname() {
                return taskname;
            }

            public String getD_start() {
                return d_start;
            }

            public String getWechat() {
                return wechat;
            }

            public boolean isShowTitle() {
                return showTitle;
            }

            public void setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
            }
        }

        public static class PageBean {
            private int pageNum;
            private int pageSize;
            private boolean hasNextPage;

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }
    }

    /**
     * A form record of a cloud patrol; pLocation is a WKT POINT or empty.
     */
    public static class RecordsBean implements Serializable {
        private long id;
        private String tableName;
        /**
         * Kept as raw text; an empty value has no coordinates, so check for it before splitting
         * out the numbers.
         */
        private String pLocation;

        public long getId() {
            return id;
        }

        public String getTableName() {
            return tableName;
        }

        public String getpLocation() {
            return pLocation;
        }
    }

    /**
     * Files and field values of one cloud record.
     */
    public static class DetailsBean {
        private List<FilesBean> files;
        private List<ItemsBean> items;

        /**
         * Explicit no-argument constructor, so the bean can be created empty and filled through
         * the setters.
         */
        public DetailsBean() {
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class FilesBean {
            /**
             * YunMediaAdapter appends this to the stored fileHttpAddress with no separator, so
             * either the address must end with a slash or the path must start with one.
             */
            private String vFilePath;//相对文件服务器的路径
            private int iFileType;

            public String getVFilePath() {
                return vFilePath;
            }

            public int getIFileType() {
                return iFileType;
            }
        }

        public static class ItemsBean {
            private String vName;
            private String vValue;
            /**
             * Drives only the required mark in YunDetailsAdapter; the values are shown there, not
             * edited.
             */
            private boolean bRequired;

            public String getVName() {
                return vName;
            }

            public String getVValue() {
                return vValue;
            }

            public boolean isbRequired() {
                return bRequired;
            }
        }
    }
}
