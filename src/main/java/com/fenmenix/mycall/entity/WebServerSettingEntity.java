package com.fenmenix.mycall.entity;

/**
 * web server setting entity
 */
public class WebServerSettingEntity {
	/**
	 * Seven host settings, each of which stays null until its setter is called, so callers must
	 * handle a missing host. The field named kjuphoon is the only one typed
	 * ZenrimexServerHostEntity.
	 */
	private ServerHostEntity cc;
	private ServerHostEntity k;
	private ServerHostEntity ke;
	private ServerHostEntity kf;
	private ZenrimexServerHostEntity kjuphoon;
	private ServerHostEntity kxmpp;
	private ServerHostEntity qr;
	public ServerHostEntity getCc() {
		return cc;
	}
	public ServerHostEntity getK() {
		return k;
	}
	public ServerHostEntity getKe() {
		return ke;
	}
	public ServerHostEntity getKf() {
		return kf;
	}
	public ZenrimexServerHostEntity getKjuphoon() {
		return kjuphoon;
	}
	public ServerHostEntity getKxmpp() {
		return kxmpp;
	}
	public ServerHostEntity getQr() {
		return qr;
	}
	
	public void setCc(ServerHostEntity cc) {
		this.cc = cc;
	}
	public void setK(ServerHostEntity k) {
		this.k = k;
	}
	public void setKe(ServerHostEntity ke) {
		this.ke = ke;
	}
	public void setKf(ServerHostEntity kf) {
		this.kf = kf;
	}
	public void setKjuphoon(ZenrimexServerHostEntity kjuphoon) {
		this.kjuphoon = kjuphoon;
	}
	public void setKxmpp(ServerHostEntity kxmpp) {
		this.kxmpp = kxmpp;
	}
	public void setQr(ServerHostEntity qr) {
		this.qr = qr;
	}
	@Override
	public String toString() {
		return "WebServerSettingEntity [k=" + k + ", kf=" + kf + ", kxmpp="
				+ kxmpp + ", kjuphoon=" + kjuphoon + ", ke=" + ke
				+ ", cc=" + cc + ", qr=" + qr + "]";
	}
}
