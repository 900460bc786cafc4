/*
 * Holds the relative paths of an image's original and mini versions and builds full addresses by
 * prefixing either the image or the file base URL from ServerUrlConfig.
 */
package com.fenmenix.mycall.entity;

import com.fenmenix.mycall.net.ServerUrlConfig;

import java.io.Serializable;

public class ImageEntity implements Serializable {

    private static final long serialVersionUID = -5997763872282622278L;
    private String originalPic = "";
    private String miniPic = "";

    public String getMiniPic() {
        return miniPic;
    }

    /**
     * The prefix is read on each call, so a change to the base URL shows up at once; for miniPic
     * "a.jpg" the result is currentImageUrl followed by "a.jpg".
     */
    public String getMiniPic_IMG() {
        return ServerUrlConfig.currentImageUrl + miniPic;
    }

    public String getMiniPic_PIC() {
        return ServerUrlConfig.currentFileUrl + miniPic;
    }

    public String getOriginalPic() {
        return originalPic;
    }

    public String getOriginalPic_IMG() {
        return ServerUrlConfig.currentImageUrl + originalPic;
    }

    public String getOriginalPic_PIC() {
        return ServerUrlConfig.currentFileUrl + originalPic;
    }

    public void setMiniPic(String miniPic) {
        this.miniPic = miniPic;
    }

    public void setOriginalPic(String originalPic) {
        this.originalPic = originalPic;
    }

}
