/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * MUCUser.Item, an <item jid="" nick=""/> of a muc#user element (a room member).
 */
package org.jivesoftware.smackx.packet;

public class aj {

	private String jid;
	private String nick;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
