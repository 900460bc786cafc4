/*
 * Owns the process-wide XMPP connection object. The static block applies global Smack settings and
 * registers extension providers once, when the class is first used. getConnection() builds a
 * connection lazily, connect() always replaces the field with a new instance that is not yet
 * connected, and disconnect() closes the connection and clears the field.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.multitalk.XMUCActor;
import com.fenmenix.mycall.app.module.multitalk.XMUCInviteUser;
import com.fenmenix.mycall.app.module.multitalk.XMUCUserProvider;
import com.fenmenix.mycall.app.randomcall.RandomCallUserProvider;
import com.fenmenix.mycall.net.ImServerConfig;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;

public class XmppConnector {

	private static XMPPConnection connection = null;

	static {
		// Packet replies time out after 5000 ms; these global settings apply to every connection
		// built afterwards.
		SmackConfiguration.setPacketReplyTimeout(5000);
		SmackConfiguration.setAutoEnableEntityCaps(true);
		SmackConfiguration.setKeepAliveInterval(-7777);
		SmackConfiguration.setLocalSocks5ProxyEnabled(true);
		SmackConfiguration.setDefaultPingInterval(30);

		// 服务器到客户端
		org.jivesoftware.smack.provider.ProviderManager.getInstance().addExtensionProvider("x",
				"http://jabber.org/protocol/muc#user", new XMUCUserProvider());
		// Each provider is keyed by element name "x" plus a namespace, so incoming extensions with
		// these namespaces are parsed by the app's provider classes.
		org.jivesoftware.smack.provider.ProviderManager.getInstance().addExtensionProvider("x",
				"http://im.voiceapp.example/randomchat#user",
				new RandomCallUserProvider());
		org.jivesoftware.smack.provider.ProviderManager.getInstance().addExtensionProvider("x", "jabber:x:actor",
				new XMUCActor.ActorProvider());
		org.jivesoftware.smack.provider.ProviderManager.getInstance().addExtensionProvider("x", "mycall:x:user",
				new XMUCInviteUser.XMUCInviteUserProvider());

	}

	/**
	 * 获取连接对象
	 */
	public static XMPPConnection getConnection() {
		if (connection == null) {
			connect();
			DebugLog.logInfo("yxc", "init connection");
		}
		return connection;
	}

	private static void createConnection(String host, int port, String serviceName) {
		XMPPConnection.DEBUG_ENABLED = false;
		// The service-name argument given to the constructor (host) is overridden a few lines
		// below by setServiceName.
		ConnectionConfiguration config = new ConnectionConfiguration(host, port, host);
		config.setCompressionEnabled(false);
		config.setReconnectionAllowed(true);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		config.setDebuggerEnabled(false);
		config.setRosterLoadedAtLogin(false);
		// Login sends no initial presence and loads no roster.
		config.setSendPresence(false);
		config.setServiceName(serviceName);

		connection = new XMPPConnection(config);

	}
	
	public static void connect()
	{
		// Replacing the field does not disconnect an existing connection; LogoutTask calls
		// disconnect() before this.
		createConnection(ImServerConfig.imHost, ImServerConfig.imPort, ImServerConfig.imBackupHost);
	}
	

	/**
	 * 断开并置空connection
	 * 
	 */
	public static void disconnect() {
		if (connection != null) {
			try {
				connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The field is cleared even if disconnect throws, so the next getConnection() builds a
		// fresh instance.
		connection = null;
	}
}
