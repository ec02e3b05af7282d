// Stand-in for the framework the drivers are written against.
package com.ur.swing;

import java.util.concurrent.TimeUnit;

import org.netbeans.jemmy.QueueTool;
import org.netbeans.jemmy.TimeoutExpiredException;

public class JemmyUtils {

    /**
     * Waits until the AWT event queue is empty, but never longer than the timeout.
     */
    public static void waitForIdle(long timeout, TimeUnit unit) {
        QueueTool queue = new QueueTool();
        queue.getTimeouts().setTimeout("QueueTool.WaitQueueEmptyTimeout", unit.toMillis(timeout));
        try {
            queue.waitEmpty();
        } catch (TimeoutExpiredException e) {
            // Still busy: the caller goes on all the same.
        }
    }
}
