/*
 * Pairs a local File with the name it gets after upload; both fields are null until set and are
 * stored as given.
 */
package com.lanlanix.youtan.personal.model;

/** A local file waiting for the batch upload, with the name it gets on the storage. */
public class QiniuFileBean {
    private java.io.File file;
    private String fileName;

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
