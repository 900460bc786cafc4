/*
 * Holds the settings for one cache, identified by a string key: target directory, size limit,
 * running total of cached bytes, a download callback, an enabled flag and text defaults. The key,
 * encoding and content type are fixed at construction. setDirPath also creates the directory on
 * disk, so getCacheDir returns null until it has been called.
 */
package com.fenmenix.mycall.app.module.cache;

import java.io.File;

import com.fenmenix.mycall.app.callback.DownloadCallback;

/**
 * 缓存配置
 *
 */
public class CacheConfig {

    private String name;
    private File cacheDir;
    private String cacheKey;
    private String dirPath;
    private int limit;
    /**
     * Grows only through addSize; nothing shown here resets it or compares it with limit.
     */
    private long totalSize = 0;    // 目前已多少缓存
    private DownloadCallback listener;
    private boolean enabled = true;
    private String contentType;
    private String fileName;
    private String encoding;

    public CacheConfig(String cacheKey) {
        this.cacheKey = cacheKey;
        this.encoding = "utf-8";
        this.contentType = "application/json";
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void addSize(long size) {
        totalSize = totalSize + size;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
        // mkdirs also creates missing parent folders; its result is ignored, so cacheDir is set
        // even when creation fails.
        this.cacheDir = new File(this.dirPath);
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
    }

    public DownloadCallback getListener() {
        return listener;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
