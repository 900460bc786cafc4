/*
 * Describes one configurable item as a serializable record: its display name, image path, uri,
 * module name, sort number and its edit, enable, show and new-tip flags, with a View slot beside
 * them. The View field is marked transient for xUtils, so it is excluded from storage, and after
 * loading, view is null until setView attaches one.
 */
package com.fenmenix.mycall.db;

import android.view.View;

import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

public class MycallPlusItemTable6 implements Serializable {

    private static final long serialVersionUID = 6652534386230074826L;

    /**
     * NotNull on a primitive int only adds a column constraint; the field itself always has a
     * value, 0 by default.
     */
    @NotNull
    private int id;

    private String disname;

    private int type;// 类型

    private String imgPath;

    private String uri;

    private String moduleName;// 模块唯一标识

    private String languageName;

    private int level;

    private int number;// 排序号

    /**
     * isEdit, isEnable and isShow start true and isNewTip starts false, so a new item is editable,
     * enabled and shown with no tip until changed.
     */
    private boolean isEdit = true;// 是否可以删除

    private boolean isEnable = true;// 是否可用

    private boolean isShow = true;// 是否显示

    private boolean isNewTip = false;// 是否显示最新的通知

    @Transient
    private View view;

    public MycallPlusItemTable6() {
    }

    /**
     * Sets only id and the display name; every other field keeps its default, so type, level and
     * number are 0.
     */
    public MycallPlusItemTable6(int id, String name) {
        this.id = id;
        disname = name;
    }

    public String getDisname() {
        return disname;
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getLevel() {
        return level;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public View getView() {
        return view;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isNewTip() {
        return isNewTip;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDisname(String disname) {
        this.disname = disname;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNewTip(boolean isNewTip) {
        this.isNewTip = isNewTip;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setView(View view) {
        this.view = view;
    }

}
