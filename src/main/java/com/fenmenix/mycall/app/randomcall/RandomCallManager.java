/*
 * Sends random-chat presence and IQ requests over an existing Smack connection. Each request is
 * built with a from address of uid, the backup IM host and the openFireUser resource. Presence
 * updates are fire-and-forget: they return true once the packet is handed to the connection.
 * Subject updates and registration send a SET IQ, then block up to five seconds for the reply that
 * carries the same packet id. Every method returns false when the connection is not connected.
 */
package com.fenmenix.mycall.app.randomcall;

import android.util.Log;

import com.fenmenix.mycall.net.ImServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class RandomCallManager {
	
	/**
	 * Returns true as soon as the available presence is passed to sendPacket, so true does not
	 * mean the server got it. Any exception while building or sending is printed and becomes
	 * false.
	 */
	public static boolean sendOnline(Connection connection, String uid, String openFireUser) {
		if (connection.isConnected()) {
            try {
            	String to =  uid + "@" + ImServerConfig.imBackupHost + "/" + openFireUser;
                final Presence presence = new Presence(Presence.Type.available);
                presence.setTo("randomchat.im.voiceapp.example");
                presence.setFrom(to);
                connection.sendPacket(presence);
                return true;
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        } 
		return false;
	}
	
	/**
	 * Follows the same steps as sendOnline, but sends an unavailable presence.
	 */
	public static boolean sendOffline(Connection connection, String uid, String openFireUser) {
		if (connection.isConnected()) {
            try {
            	String to = uid + "@" + ImServerConfig.imBackupHost + "/" + openFireUser;
                final Presence presence = new Presence(Presence.Type.unavailable);
                presence.setTo("randomchat.im.voiceapp.example");
                presence.setFrom(to);
                connection.sendPacket(presence);
                return true;
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        } 
		return false;
	}
	
	public static boolean updateSubject(Connection connection, String uid, String openFireUser, String subject) {
		if(connection.isConnected()) {
			// A fresh packet id is generated so the collector below only matches the reply to this
			// request.
			String packetId = Packet.nextID();
			RandomCallUpdateIQ update = new RandomCallUpdateIQ("randomchat.im.voiceapp.example", packetId);
			String to = uid + "@" + ImServerConfig.imBackupHost + "/" + openFireUser;
			update.setFrom(to);
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("subject", subject);
			update.setParams(params);
			// The collector is created before sending, so a reply that arrives at once is still
			// caught by the id filter.
			PacketCollector collector = connection
					.createPacketCollector(new PacketIDFilter(packetId));
			connection.sendPacket(update);
            // Waits at most 5000 ms, and a timeout gives null. The collector is cancelled before
            // the result is inspected, so it stops collecting either way.
            IQ result = (IQ) collector.nextResult(5000L);
            collector.cancel();
            if (result == null) {
                return false;
            }
            if (result.getError() != null) {
                return false;
            }
			return true;
		}
		return false;
	}
	
	public static boolean registerUser(Connection connection, String uid, String openFireUser, RandomCallUser user) {
		if (!connection.isConnected()) {
			return false;
		}
		// A null user is rejected before a packet id is taken or anything is sent.
		if (user == null) {
			return false;
		}
		String packetId = Packet.nextID();
		RandomCallRegisterIQ registerIQ = new RandomCallRegisterIQ("randomchat.im.voiceapp.example", packetId);
        String to =  uid + "@" + ImServerConfig.imBackupHost + "/" + openFireUser;
        registerIQ.setFrom(to);
		// Each profile field becomes one string entry in the map, which RandomCallRegisterIQ turns
		// into JSON.
		Map<String, String> params = new HashMap<String, String>();
		params.put("avatar", user.getAvatar());
		params.put("subject", user.getSubject());
		params.put("uid", user.getUid());
		params.put("city", user.getCity());
		params.put("sex", user.getSex());
		params.put("phone", user.getPhone());
		registerIQ.setParams(params);
		Log.e("tracer", "xml = " + registerIQ.toXML());
		PacketCollector collector = connection
				.createPacketCollector(new PacketIDFilter(packetId));
		connection.sendPacket(registerIQ);
        IQ result = (IQ) collector.nextResult(5000L);
        collector.cancel();
        if (result == null) {
            return false;
        }
        if (result.getError() != null) {
            return false;
        }
		return true;
	}
	
}
