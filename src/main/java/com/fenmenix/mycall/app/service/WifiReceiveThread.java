/*
 * Receives multicast datagrams on the service's receiving socket while service.running is true.
 * Each datagram is decoded as WifiBroadData JSON and sent to the service handler as message 0. One
 * 2048-byte buffer and one packet are reused for every receive.
 */
package com.fenmenix.mycall.app.service;

import android.os.Message;

import com.fenmenix.mycall.entity.WifiBroadData;

import java.net.DatagramPacket;

class WifiReceiveThread extends Thread {

    final MyCallWifiService service;
    private byte[] buffer = new byte[2048];
    private DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

    WifiReceiveThread(MyCallWifiService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.running) {
            try {
                // Blocks until a datagram arrives. Any failure, such as malformed JSON or a closed
                // socket, is printed and the loop checks running again.
                service.receiveSocket.receive(packet);
                String json = new String(new String(buffer, 0, packet.getLength()).getBytes(), "utf8");
                WifiBroadData data = service.gson.fromJson(json, WifiBroadData.class);
                Message msg = new Message();
                // Message 0 carries the decoded WifiBroadData in obj.
                msg.what = 0;
                msg.obj = data;
                service.handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
