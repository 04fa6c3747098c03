package com.bj.winstar.forest.models;

/**
 * Answer of the file server to an upload (not wrapped): code 0 means accepted, paths is the stored
 * file's path relative to the file server.
 */
public class UploadFileBean {

    private int code;
    private String paths;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
