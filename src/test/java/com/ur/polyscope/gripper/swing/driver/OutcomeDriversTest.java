/*
 * Checks the outcome drivers against a GripperScreen shown in the main frame: toggling actions on
 * the G3 and G5 screens, the success card's payload switch and field, and the timeout field. Each
 * test instance launches a fresh screen through ProgramNodeGripperDriver.get, and the outcome
 * drivers obtained afterwards by their static get or create work on that launched screen. The
 * @After method wraps the launch up so the next test can launch again. The payload and timeout
 * tests add actions before asking for the card or timeout driver.
 */
package com.ur.polyscope.gripper.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.gripper.swing.standin.GripperScreen;
import com.ur.polyscope.valueobjects.Time;

import org.junit.After;
import org.junit.Test;

public class OutcomeDriversTest {
    private final GripperScreen screen = new GripperScreen();
    /**
     * JUnit creates a new instance for each test, so each test gets its own screen, launched here.
     */
    private final ProgramNodeGripperDriver launched = ProgramNodeGripperDriver.get(screen, GripperScreen.SIZE);

    @After
    public void wrapUp() {
        // Without this the next test's launch would fail, since a second get before wrapUp throws,
        // as ProgramNodeGripperDriverTest checks.
        launched.wrapUp();
    }

    @Test
    public void togglesActionsOnOlderScreens() {
        ActionOutcomeDriverG3 actions = ActionOutcomeDriverG3.get();
        assertEquals("Add action", actions.getActionLabel());
        actions.addActions();
        assertEquals("Remove action", actions.getActionLabel());
        actions.removeActions();
        assertEquals("Add action", actions.getActionLabel());
    }

    @Test
    public void togglesActionsOnNewerScreensOnlyOnce() {
        ActionOutcomeDriverG5 actions = ActionOutcomeDriverG5.get();
        assertEquals("Action", actions.getActionLabel());
        actions.addActions();
        assertTrue(actions.isActionSelected());
        // The timeout set through the action driver must read back as 7 seconds through a
        // separately obtained TimeoutOutcomeDriver.
        actions.waitForGripDetection();
        actions.setTimeout(7);
        assertEquals(Time.from(7, Time.Unit.SECONDS), TimeoutOutcomeDriver.get().getTimeout());
        // On the G5 screen a second add, and later a second remove, must throw
        // ActionAlreadyToggled, unlike G3, where add and remove alternate the label.
        try {
            actions.addActions();
            fail("the action was added twice");
        } catch (ActionAlreadyToggled expected) {
        }
        actions.removeActions();
        assertFalse(actions.isActionSelected());
        try {
            actions.removeActions();
            fail("the action was removed twice");
        } catch (ActionAlreadyToggled expected) {
        }
    }

    @Test
    public void enablesAndEntersThePayload() {
        ActionOutcomeDriverG3.get().addActions();
        SuccessCardDriverG3 olderCard = SuccessCardDriverG3.create();
        // Before the switch is turned on, both the checkbox and its input field read as off.
        assertFalse(olderCard.isPayloadEnabled() || olderCard.isPayloadInputFieldEnabled());
        olderCard.setPayloadEnabled(true);
        assertTrue(olderCard.isPayloadEnabled() && olderCard.isPayloadInputFieldEnabled());

        SuccessCardDriverG5 card = SuccessCardDriverG5.create();
        card.setPayloadEnabled(false);
        assertFalse(card.isPayloadEnabled() || card.isPayloadInputFieldEnabled());
        card.setPayloadEnabled(true);
        card.enterPayload("3.5");
        assertEquals("3.5", screen.successPayload.getText());
        // An empty payload must reach the field as empty text.
        card.enterPayload("");
        assertEquals("", screen.successPayload.getText());
    }

    @Test
    public void entersTheTimeoutAndRefusesABadOne() {
        ActionOutcomeDriverG5.get().addActions();
        TimeoutOutcomeDriver timeout = TimeoutOutcomeDriver.get();
        timeout.enterTimeout("12");
        // Text that is not a number must leave the earlier 12 seconds in place without throwing.
        timeout.tryEnterTimeout("twelve");
        assertEquals(Time.from(12, Time.Unit.SECONDS), timeout.getTimeout());
    }
}
