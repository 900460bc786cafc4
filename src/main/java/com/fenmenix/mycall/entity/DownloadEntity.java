/*
 * Carries what one download needs: an int id, a target directory and file name, the source URL and
 * a title, all given to the single constructor and changeable through setters.
 */
package com.fenmenix.mycall.entity;

public class DownloadEntity {
    private int id;
    private String fileDir;
    private String fileName;
    private String downloadUrl;
    private String downloadTitle;

    /**
     * There is no no-argument constructor, so every instance starts with all five values supplied,
     * though any string may be null.
     */
    public DownloadEntity(int id, String fileDir, String fileName,
            String downloadUrl, String downloadTitle) {
        super();
        this.id = id;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        this.downloadTitle = downloadTitle;
    }

    public String getDownloadTitle() {
        return downloadTitle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public void setDownloadTitle(String downloadTitle) {
        this.downloadTitle = downloadTitle;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

}
