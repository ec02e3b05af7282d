// Stand-in for the framework the drivers are written against: the GUI's pending notifications.
package com.ur.util.event;

import java.util.ArrayList;
import java.util.List;

public class EventNotificationService {
    private static final List<String> pending = new ArrayList<String>();

    public static synchronized void post(String notification) {
        pending.add(notification);
    }

    public static synchronized List<String> pending() {
        return new ArrayList<String>(pending);
    }

    public static synchronized void testingClearAll() {
        pending.clear();
    }
}
