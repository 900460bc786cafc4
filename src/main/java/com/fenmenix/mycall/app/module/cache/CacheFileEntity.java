/*
 * Serializable record for one cached file: a tag, its local path, its file and extension types
 * stored as ints, and an MD5 string. The xUtils Id annotation makes fileTag the primary key when
 * the entity is saved through that library's database layer, so entities with the same tag map to
 * one row. The class only holds values and does no checking of its own.
 */
package com.fenmenix.mycall.app.module.cache;

import java.io.Serializable;

public class CacheFileEntity implements Serializable{

	private static final long serialVersionUID = -5590281157956590197L;

	@com.lidroid.xutils.db.annotation.Id
    private String fileTag;			//缓存文件的标示
    private String localPath;		//缓存文件的存放路径
 	private int fileType;			//缓存文件的类型
 	private int extensionType;  	//文件的扩展名类型
    private String md5;
    
	public int getExtensionType() {
		return extensionType;
	}
	public String getFileTag() {
		return fileTag;
	}
	public int getFileType() {
		return fileType;
	}
	public String getLocalPath() {
		return localPath;
	}
	public String getMd5() {
		return md5;
	}
	public void setExtensionType(int extensionType) {
		this.extensionType = extensionType;
	}
	public void setFileTag(String fileTag) {
		this.fileTag = fileTag;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}

}
