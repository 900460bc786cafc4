/*
 * Static IM connection settings: the primary host is copied from ServerUrlConfig.currentImHost
 * when the class loads, next to fixed backup and group hosts and a port.
 */
package com.fenmenix.mycall.net;

public class ImServerConfig {
	
	// For Im Server
	
	/**IM服务器地址*/
	public static String imHost = ServerUrlConfig.currentImHost;
	
	/**IM服务器备用地址*/
	public static String imBackupHost = "im.chatserver.example";
	
	/**IM群组服务器地址*/
	public static String groupImHost = "gc.im.chatserver.example";
	
	/**IM Server端口*/
	public static int imPort = 5222;
	
}
