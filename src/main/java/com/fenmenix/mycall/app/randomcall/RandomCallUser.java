/*
 * Holds a random-chat user's profile as strings and doubles as a Smack packet extension, so
 * RandomCallUserProvider can return it from parsed stanzas. Its fields are filled by the full
 * constructor, by the setters, or by Gson reflection when the provider decodes JSON text.
 * RandomCallManager.registerUser reads six of the getters to build its parameter map.
 */
package com.fenmenix.mycall.app.randomcall;

import android.text.TextUtils;

import java.io.Serializable;

import org.jivesoftware.smack.packet.PacketExtension;

public class RandomCallUser implements Serializable, PacketExtension{
	
	private String uid;
	private String avatar;
	private String subject;
	private String city;
	private String sex;
	private String phone;
	/**
	 * This field is not checked by isComplete and is not among the fields registerUser sends.
	 */
	private String calling; //是否正在通话

	public RandomCallUser() {
		
	}

	public RandomCallUser(String uid, String avatar, String subject,
			String city, String sex, String phone, String calling) {
		super();
		this.uid = uid;
		this.avatar = avatar;
		this.subject = subject;
		this.city = city;
		this.sex = sex;
		this.phone = phone;
		this.calling = calling;
	}



	public String getAvatar() {
		return avatar;
	}


	public String getCalling() {
		return calling;
	}


	public String getCity() {
		return city;
	}

	/**
	 * RandomCallUserProvider stops parsing at the closing tag with this same name, x.
	 */
	@Override
	public String getElementName() {
		return "x";
	}
	
	@Override
	public String getNamespace() {
		return "http://im.voiceapp.example/randomchat#user";
	}

	public String getPhone() {
		return phone;
	}


	public String getSex() {
		return sex;
	}


	public String getSubject() {
		return subject;
	}


	public String getUid() {
		return uid;
	}

	
	/**
	 * True only when uid, avatar, subject, sex, city and phone are all non-null and non-empty;
	 * calling plays no part. For example, a user with every field set but city equal to an empty
	 * string gives false.
	 */
	public boolean isComplete() {
		if(
				!TextUtils.isEmpty(uid) &&
				!TextUtils.isEmpty(avatar) &&
				!TextUtils.isEmpty(subject) &&
				!TextUtils.isEmpty(sex) &&
				!TextUtils.isEmpty(city) &&
				!TextUtils.isEmpty(phone)
				) {
			return true;
		}
		return false;
	}


	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}


	public void setCalling(String calling) {
		this.calling = calling;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public void setSubject(String subject) {
		this.subject = subject;
	}


	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "RandomCallUser [uid=" + uid + ", avatar=" + avatar
				+ ", subject=" + subject + ", city=" + city + ", sex=" + sex
				+ ", phone=" + phone + ", calling=" + calling + "]";
	}

	@Override
	public String toXML() {
		return null;
	}
}
