/*
 * Describes one face image by a zip file id, a file name, an extension and a description, and
 * derives its code and paths from them through FaceHelper and FileCacheUtils. The face code is
 * rebuilt on each call from zipFileId, fileName and extensions. The local path joins the folder
 * for zipFileId with fileName. The server address comes from fileName alone, and the GIF cache
 * path is derived from that address.
 */
package com.fenmenix.mycall.entity;

import android.content.Context;

import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.FileCacheUtils;
import com.fenmenix.mycall.common.tools.FaceHelper;

import java.io.Serializable;

public class FaceEntity implements Serializable {
    private static final long serialVersionUID = -6502544945342346218L;

    private int _id;
    private String faceCode;
    private String fileName;
    private String extensions;
    private String description;
    private String zipFileId;

    public String getDescription() {
        return description;
    }

    public String getExtensions() {
        return extensions;
    }

    /**
     * The value passed to setFaceCode is not read here; the tag comes from the three parts.
     */
    public String getFaceCode() {
        return FaceHelper.buildFaceTag(zipFileId, fileName, extensions);
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The Context argument is not used; the result depends only on fileName.
     */
    public String getGifSdPath(Context context) {
        return FileCacheUtils.getCachePath(getServerPath(), CacheFileType.IMAGE_GIF);
    }

    public String getLocalSdPath() {
        return FaceHelper.getFaceFolder(zipFileId) + fileName;
    }

    public String getServerPath() {
        return FaceHelper.getFaceIconUrl(fileName);
    }

    public String getZipFileId() {
        return zipFileId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setZipFileId(String zipFileId) {
        this.zipFileId = zipFileId;
    }

}
