package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.gripper.swing.standin.GripperScreen;

import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;

/**
 * Drives the stand-in program node view: chooses a gripper, sets two values and Grip, then
 * prints what the driver reads back.
 */
public class GripperExample {

    public static void main(String[] args) {
        // The null output silences Jemmy's trace, so only the line printed below appears.
        JemmyProperties.setCurrentOutput(TestOut.getNullOutput());
        // get shows the view in the main frame; the driver works on it until wrapUp.
        ProgramNodeGripperDriver driver = ProgramNodeGripperDriver.get(new GripperScreen(), GripperScreen.SIZE);
        driver.selectGripper("Gripper B");
        driver.setWidth("40");
        driver.setForce("25");
        driver.selectGrip();
        System.out.println("gripper " + driver.getGripperSelection() + ", width " + driver.getWidth()
                + ", force " + driver.getForce() + ", grip " + driver.isGrip());
        // wrapUp closes the view; without it a later get in the same run throws.
        driver.wrapUp();
    }
}
