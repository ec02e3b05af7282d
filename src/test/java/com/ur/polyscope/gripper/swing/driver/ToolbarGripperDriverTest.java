/*
 * Checks ToolbarGripperDriver on a launched GripperScreen: the grip and release actions become
 * usable once a gripper is chosen, and each Operation's payload field accepts, warns about or
 * rejects typed values. The screen's pushed list records the action buttons, and its gripPayload
 * and releasePayload fields are read directly.
 */
package com.ur.polyscope.gripper.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.gripper.swing.driver.ToolbarGripperDriver.Operation;
import com.ur.polyscope.gripper.swing.standin.GripperScreen;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class ToolbarGripperDriverTest {
    private final GripperScreen screen = new GripperScreen();
    private final ProgramNodeGripperDriver launched = ProgramNodeGripperDriver.get(screen, GripperScreen.SIZE);
    private final ToolbarGripperDriver toolbar = ToolbarGripperDriver.get();

    @After
    public void wrapUp() {
        launched.wrapUp();
    }

    @Test
    public void performsActionsOnlyWithAGripperChosen() {
        assertTrue(toolbar.actionsAreDisabled());
        // With nothing chosen, the display text is the string null.
        assertEquals("null", toolbar.selectedGripperDisplayText());
        // Selecting directly on the screen's combo box, not through the driver, must enable both
        // actions.
        screen.toolbarGrippers.setSelectedItem("Gripper A");
        assertTrue(toolbar.isGripActionButtonEnabled() && toolbar.isReleaseActionButtonEnabled());
        assertEquals("Gripper A", toolbar.selectedGripperDisplayText());
        toolbar.performGripAction();
        toolbar.performReleaseAction();
        assertEquals(Arrays.asList("performGripAction.toolbar", "performReleaseAction.toolbar"), screen.pushed);
        assertFalse(toolbar.noGrippersMessageShowing());
        screen.toolbarGrippers.removeAllItems();
        assertTrue(toolbar.noGrippersMessageShowing());
    }

    @Test
    public void setsPayloadsAndFlagsBadOnes() {
        // Each Operation goes through the same steps on its own field: 2.5 is accepted, 15 gives a
        // warning, and 25 gives an error that disables the keypad's OK button.
        for (Operation operation : Operation.values()) {
            toolbar.setPayload("2.5", operation);
            assertEquals("2.5", (operation == Operation.GRIP ? screen.gripPayload : screen.releasePayload).getText());
            toolbar.tryTypePayload("15", operation);
            assertTrue(toolbar.hasWarning(operation));
            toolbar.tryTypePayload("25", operation);
            assertTrue(toolbar.hasError(operation));
            assertTrue(toolbar.isOKButtonDisabledOnKeypad(operation));
        }
    }
}
