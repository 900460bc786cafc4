/*
 * Runs forever as a background watcher over MessageManager.pendingChecks, guarded by
 * MessageManager.lock. Each pass collects the entries that are more than 10 seconds old, then
 * completes each one with status 3 outside the lock. While the map is empty the thread parks on
 * lock.wait(); otherwise it sleeps 5 seconds and scans again. A parked thread wakes only on a
 * notify on that same lock or on an interrupt.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.entity.message.CheckMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息发送确认超时检查任务
 */
final class CheckMessageTimeoutTask implements Runnable {

    @Override
    public void run() {
        // Reused on every pass and cleared at the start of each.
        List<String> removeMessageIds = new ArrayList<>();// 待删除的超时检测消息ID列表
        while (true) {
            removeMessageIds.clear();
            long currentTimeMillis = System.currentTimeMillis();// 当前时间

            // 收集已经超时的消息ID
            synchronized (MessageManager.lock) {
                for (Map.Entry<String, CheckMessageEntity> entry : MessageManager.pendingChecks.entrySet()) {
                    String messageId = entry.getKey();
                    CheckMessageEntity checkMsg = entry.getValue();
                    // Check whether this message has waited longer than 10 seconds
                    if (checkMsg.getCurrentTimeMillis() + 10000L < currentTimeMillis) {
                        removeMessageIds.add(messageId);
                    }
                }
            }

            // 对超时消息进行处理（即发送失败，更改消息ui状态） ...
            for (String messageId : removeMessageIds) {
                // IDs are gathered first and completed afterwards, so the map is not being
                // iterated while these calls run.
                MessageManager.completePendingCheck(messageId, 3);
            }

            // 若检测列表为空，则让该线程继续等待...
            synchronized (MessageManager.lock) {
                if (MessageManager.pendingChecks.size() == 0) {
                    try {
                        // An interrupt is only printed; the loop then goes on to the sleep and the
                        // next pass.
                        MessageManager.lock.wait();
                    } catch (InterruptedException waitInterrupted) {
                        waitInterrupted.printStackTrace();
                    }
                }
            }
            // 在循环体结之前让线程休眠一会
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException sleepInterrupted) {
                sleepInterrupted.printStackTrace();
            }
        }
    }
}
