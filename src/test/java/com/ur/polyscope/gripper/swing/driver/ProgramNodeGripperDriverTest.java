package com.ur.polyscope.gripper.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProgramNodeGripperDriverTest {

    @Test
    public void showsOneViewAtATimeInTheMainFrame() {
        JLabel view = new JLabel("view");
        ProgramNodeGripperDriver driver = ProgramNodeGripperDriver.get(view, new Dimension(300, 200));
        assertTrue(view.isShowing());
        assertEquals("urgui.URGUI", SwingUtilities.getWindowAncestor(view).getName());
        try {
            ProgramNodeGripperDriver.get(new JLabel("second"), new Dimension(300, 200));
            fail("a second launch before wrapUp was taken");
        } catch (RuntimeException expected) {
        }
        driver.wrapUp();
        assertFalse(view.isShowing());
        ProgramNodeGripperDriver.get(view, new Dimension(300, 200)).wrapUp();
    }
}
