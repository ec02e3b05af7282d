/*
 * Checks ProgramNodeGripperDriver on a GripperScreen: showing a view in the main frame and taking
 * it down with wrapUp, entering values by keypad and by slider limits, grip or release, choosing a
 * gripper and its warnings, testing the node with the add-action toggle, and selecting program
 * tree nodes. The driver is launched lazily through show, so the first test can launch its own
 * views; the @After method wraps up only what show launched.
 */
package com.ur.polyscope.gripper.swing.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.gripper.swing.standin.GripperScreen;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ProgramNodeGripperDriverTest {
    private final GripperScreen screen = new GripperScreen();
    /**
     * Stays null until show runs; the first test launches other views directly and wraps them up
     * itself.
     */
    private ProgramNodeGripperDriver driver;

    @After
    public void wrapUp() {
        // A test that never called show has nothing to wrap up here.
        if (driver != null) driver.wrapUp();
    }

    private ProgramNodeGripperDriver show() {
        // Assigns the field as it returns, so a test can chain on show() and use driver
        // afterwards.
        return driver = ProgramNodeGripperDriver.get(screen, GripperScreen.SIZE);
    }

    @Test
    public void showsOneViewAtATimeInTheMainFrame() {
        JLabel view = new JLabel("view");
        ProgramNodeGripperDriver first = ProgramNodeGripperDriver.get(view, new Dimension(300, 200));
        assertTrue(view.isShowing());
        // The shown view must sit in a window named urgui.URGUI.
        assertEquals("urgui.URGUI", SwingUtilities.getWindowAncestor(view).getName());
        // A second get before the first is wrapped up must throw.
        try {
            ProgramNodeGripperDriver.get(new JLabel("second"), new Dimension(300, 200));
            fail("a second launch before wrapUp was taken");
        } catch (RuntimeException expected) {
        }
        first.wrapUp();
        assertFalse(view.isShowing());
        // After wrapUp a new launch must succeed.
        show();
        assertTrue(screen.isShowing());
    }

    @Test
    public void setsValuesThroughTheKeypad() {
        show().setWidth("40");
        driver.setForce("25");
        driver.setSpeed("60");
        driver.setVacuum("75");
        assertArrayEquals(new String[]{"40", "25", "60", "75"},
                new String[]{driver.getWidth(), driver.getForce(), driver.getSpeed(), driver.getVacuum()});
    }

    @Test
    public void movesEachSliderToItsLimits() {
        show().setMaxWidth();
        driver.setMaxForce();
        driver.setMaxSpeed();
        driver.setMaxVacuum();
        // Each slider's maximum reads back as 100 and its minimum as 0.
        assertArrayEquals(new String[]{"100", "100", "100", "100"},
                new String[]{driver.getWidth(), driver.getForce(), driver.getSpeed(), driver.getVacuum()});
        driver.setMinWidth();
        driver.setMinForce();
        driver.setMinSpeed();
        driver.setMinVacuum();
        assertArrayEquals(new String[]{"0", "0", "0", "0"},
                new String[]{driver.getWidth(), driver.getForce(), driver.getSpeed(), driver.getVacuum()});
        assertTrue(driver.isWidthSliderEnabled() && driver.isForceSliderEnabled()
                && driver.isSpeedSliderEnabled() && driver.isVacuumSliderEnabled());
    }

    @Test
    public void choosesGripOrRelease() {
        // No operation counts as defined until grip or release is chosen; switching from grip to
        // release keeps it defined.
        assertFalse(show().isOperationDefined());
        driver.selectGrip();
        assertTrue(driver.isGrip());
        driver.selectRelease();
        assertFalse(driver.isGrip());
        assertTrue(driver.isOperationDefined());
    }

    @Test
    public void choosesAGripper() {
        assertTrue(show().showingUndefinedWarning());
        driver.selectGripper("Gripper B");
        assertEquals("Gripper B", driver.getGripperSelection());
        assertTrue(driver.noWarningMessage());
        // Choosing a name that is not in the list fails with an AssertionError, not a driver
        // exception.
        try {
            driver.selectGripper("Gripper C");
            fail("an unknown gripper was chosen");
        } catch (AssertionError expected) {
        }
        assertFalse(driver.showingAllGrippersDisabled());
        // Emptying the toolbar's gripper list directly on the screen must make the driver report
        // all grippers disabled.
        screen.toolbarGrippers.removeAllItems();
        assertTrue(driver.showingAllGrippersDisabled());
    }

    @Test
    public void testsTheNodeAndTogglesFeedback() {
        show().performTest();
        assertTrue(driver.isAddActionVisible());
        assertFalse(driver.isAddActionOn());
        driver.toggleAddAction();
        assertTrue(driver.isAddActionOn());
        driver.toggleAddAction();
        assertFalse(driver.isAddActionOn());
        // performTest must push the test-parameters button before anything else.
        assertEquals("testParameters.ProgramNodeView", screen.pushed.get(0));
    }

    @Test
    public void selectsProgramTreeNodesByPartOfTheirName() {
        // GRIPP must select a node with children whose subtree has two entries, while wait selects
        // a node without children.
        show().select("GRIPP");
        assertTrue(driver.hasChildren());
        assertEquals(2, driver.getSubtreeOfSelectedNode().length);
        driver.select("wait");
        assertTrue(driver.hasNoChildren());
        try {
            // A name that no row holds throws NodeNotFound.
            driver.select("conveyor");
            fail("an absent node was selected");
        } catch (NodeNotFound expected) {
        }
    }
}
