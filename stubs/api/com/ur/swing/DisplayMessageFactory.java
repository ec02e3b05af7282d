// Stand-in for the framework the drivers are written against.
package com.ur.swing;

import java.awt.Color;

public class DisplayMessageFactory {
    /** The one instance used as the background of a field in error. */
    public static final Color ERROR_COLOR = new Color(255, 160, 160);
}
