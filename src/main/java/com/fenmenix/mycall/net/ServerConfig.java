/*
 * Static SIP server settings: the host is copied from ServerUrlConfig.currentSipHost when the
 * class loads, alongside a main port and a backup port.
 */
package com.fenmenix.mycall.net;

public class ServerConfig {
	
	/**服务器地址*/
	public static String serverHost = ServerUrlConfig.currentSipHost;
	
	/**服务器端口*/
	public static int port = 6060;
	
	/**备份端口*/
	public static int backupPort = 6061;
}
