/*
 * Multicasts the wifi service's broadcast JSON as a UDP datagram to its group address and port
 * every service.timeout ms while service.running holds. The JSON is encoded once at start, and any
 * send failure ends the loop.
 */
package com.fenmenix.mycall.app.service;

import java.net.DatagramPacket;

class BroadcastSenderThread extends Thread {
	final MyCallWifiService service;

	BroadcastSenderThread(MyCallWifiService service) {
		this.service = service;
	}

	@Override
	public void run() {
		byte data[] = service.broadcastJson.getBytes();
		try {
			while (service.running) {
				DatagramPacket packet = new DatagramPacket(data, data.length,
						service.groupAddress, service.port);
				service.sendSocket.send(packet);

				try {
					Thread.sleep(service.timeout);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
