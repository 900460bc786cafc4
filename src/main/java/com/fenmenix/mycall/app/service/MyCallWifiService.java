/*
 * Announces this user on the local network by multicast and listens for other users'
 * announcements. onCreate builds a JSON announcement from the stored profile, with uid and phone
 * passed through CipherHelper.encrypt. It opens a receiving socket on port 4333 joined to the
 * multicast group, plus a sending socket, then starts WifiReceiveThread and BroadcastSenderThread.
 * Both threads read the running flag, the sockets and the shared Gson from this service. A timer
 * task stops the service after 600000 ms.
 */
package com.fenmenix.mycall.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.CipherHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.WifiBroadData;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Timer;

/**
 * Wifi自动搜索设备服务
 */
public class MyCallWifiService extends Service {
    Handler handler;
    /**
     * Loop flag for the worker threads; onDestroy, stopService and unbindService set it to false.
     */
    boolean running = true;
    int port = 4333;
    private String groupIp = "224.0.0.2"; // multicast groupIp
    int timeout = 5000;
    MulticastSocket sendSocket;
    MulticastSocket receiveSocket;
    InetAddress groupAddress;
    Gson gson = new Gson();
    /**
     * This user's WifiBroadData as JSON, built once in setupSockets and null before then.
     */
    String broadcastJson = null;
    private WifiServiceBinder binder = new WifiServiceBinder(this);

    private void setupSockets() {
        UserInfoTable game = UserInfoPrefs.getUserInfo(this);
        WifiBroadData data = new WifiBroadData();
        data.setUid(CipherHelper.encrypt(game.getUid()));
        data.setHeadpic(game.getHeadPicObj());
        data.setName(game.getName());
        data.setPhnum(CipherHelper.encrypt(game.getPhone()));

        broadcastJson = gson.toJson(data);
        // Socket errors are only printed. A failure leaves the sockets created so far in place and
        // the remaining fields null.
        try {
            receiveSocket = new MulticastSocket(port);
            sendSocket = new MulticastSocket();
            groupAddress = InetAddress.getByName(groupIp);
            receiveSocket.joinGroup(groupAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sockets and the handler are created before the threads start, because both threads read
        // them from the service fields.
        setupSockets();
        handler = new WifiBroadHandler(this);
        new WifiReceiveThread(this).start();
        new BroadcastSenderThread(this).start();
        Timer timer = new Timer();
        timer.schedule(new StopServiceTask(this), 600000L);//10分钟后停止服务
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing running first lets the loops exit. Closing receiveSocket also makes a blocked
        // receive throw, after which the receive loop sees running is false.
        running = false;
        if (sendSocket != null) {
            sendSocket.close();
            sendSocket = null;
        }
        if (receiveSocket != null) {
            receiveSocket.close();
            receiveSocket = null;
        }
    }

    @Override
    public boolean stopService(Intent name) {
        running = false;
        return super.stopService(name);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        running = false;
    }
}
