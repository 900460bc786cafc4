/*
 * One folder row: its name, the first photo id used as its thumbnail, and its photo count.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

class FolderInfo
{
    
    String name;
    Integer firstPhotoId;
    int photoCount;
    
}
