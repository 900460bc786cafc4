/*
 * Holds one country entry for a dial-code list: an icon resource id, a short country name, the
 * code shown to the user and the actual code, which are stored separately and can differ.
 */
package com.fenmenix.mycall.entity;

/**
 * 区号对象
 */
public class CountryEntity extends BaseEntity {


    private static final long serialVersionUID = 9166239004469128935L;


    private int iconResId;
    private String name;    //国家简称
    private String showNum; //显示的区号
    private String num;     //真实的区号

    /**
     * This is the only constructor, so every instance starts with all four values supplied.
     */
    public CountryEntity(int iconResId, String name, String showNum, String num) {
        super();
        this.iconResId = iconResId;
        this.name = name;
        this.showNum = showNum;
        this.num = num;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

}
