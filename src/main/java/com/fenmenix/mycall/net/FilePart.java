/*
 * Describes one file field of a multipart upload: the field name, file name and content type, plus
 * an input stream that the constructor opens on the file straight away.
 */
package com.fenmenix.mycall.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FilePart {
    private File file;
    private String fileName;
    private String fieldName;
    /**
     * Kept whenever the constructor receives a null content type.
     */
    private String contentType = "application/octet-stream";
    private byte[] data;
    private InputStream stream;

    public FilePart(String fieldName, File file, String fileName, String contentType) {
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.file = file;
        try {
            // The stream is opened here, and FilePart never closes it; whoever reads the stream
            // owns closing it.
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // A missing file is only logged; stream then stays null and getStream returns null, so
            // callers must check it.
            e.printStackTrace();
        }
        if (null != contentType)
            this.contentType = contentType;
    }

    public InputStream getStream() {
        return stream;
    }

    public byte[] getData() {
        return data;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }
}
