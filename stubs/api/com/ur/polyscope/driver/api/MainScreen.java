// Stand-in for the framework the drivers are written against: the robot GUI's main frame.
package com.ur.polyscope.driver.api;

import com.ur.swing.ComponentDriver;

import javax.swing.JFrame;

import org.netbeans.jemmy.operators.JFrameOperator;

/**
 * Operates on the given frame or, when none is given, on the showing frame named urgui.URGUI.
 */
public abstract class MainScreen extends JFrameOperator {
    public static final String NAME = "urgui.URGUI";

    protected MainScreen(JFrame frame) {
        super(frame != null ? frame
                : waitJFrame(ComponentDriver.aComponent(NAME, ComponentDriver.showing())));
    }
}
