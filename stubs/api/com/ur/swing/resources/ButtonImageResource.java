// Stand-in for the framework the drivers are written against. The art is missing, so the icon is a
// blank placeholder.
package com.ur.swing.resources;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ButtonImageResource {
    private static final Icon GTK_REMOVE = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    public static Icon gtkRemove() {
        return GTK_REMOVE;
    }
}
