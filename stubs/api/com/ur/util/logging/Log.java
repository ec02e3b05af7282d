// Stand-in for the framework the drivers are written against.
package com.ur.util.logging;

public class Log {

    public static void error(String message, Throwable cause) {
        System.err.println(message);
        cause.printStackTrace();
    }
}
