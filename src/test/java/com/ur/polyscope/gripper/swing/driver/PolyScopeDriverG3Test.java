/*
 * Runs PolyScopeDriverG3, taken from the injector that PolyScopeDriverTest sets up, against a
 * RobotScreen shown in the main frame, and checks navigation, tree and button lookups, and going
 * back home. The screen records the name of each pushed button in its pushed list, so most checks
 * compare that list in order; tab indexes are read straight from the screen's tabbed panes.
 */
package com.ur.polyscope.gripper.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.gripper.swing.standin.GripperScreen;
import com.ur.polyscope.gripper.swing.standin.RobotScreen;
import com.ur.util.event.EventNotificationService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class PolyScopeDriverG3Test {
    private final RobotScreen screen = new RobotScreen();
    private final ProgramNodeGripperDriver launched = ProgramNodeGripperDriver.get(screen, GripperScreen.SIZE);
    /**
     * Field initializers run in order, so the driver is built only after the screen has been
     * launched on the line above.
     */
    private final PolyScopeDriverG3 driver = PolyScopeDriverTest.injector().getInstance(PolyScopeDriverG3.class);

    @After
    public void wrapUp() {
        launched.wrapUp();
    }

    @Test
    public void navigatesTheOlderScreens() {
        // After startUp, initializeMainScreen must clear the safety dialog, and its confirm button
        // heads the pushed list.
        screen.startUp();
        driver.initializeMainScreen();
        assertFalse(driver.isSafetyConfirmationDialogOnScreen());
        driver.openProgramRobotScreen();
        driver.goToEmptyProgram();
        driver.openInstallationTab();
        driver.goToWizardsTab();
        assertEquals(2, screen.insertTabs.getSelectedIndex());
        driver.goToURCapsTab();
        driver.goToStructureTab();
        assertEquals(2, screen.programTabs.getSelectedIndex());
        driver.openCommandTab();
        // After openCommandTab the top-level, insert and program tabs must sit at 1, 3 and 0.
        assertEquals(Arrays.asList(1, 3, 0), Arrays.asList(screen.topLevelTabs.getSelectedIndex(),
                screen.insertTabs.getSelectedIndex(), screen.programTabs.getSelectedIndex()));
        assertTrue(driver.hasTreeItemNamed("Gripper"));
        assertFalse(driver.hasTreeItemNamed("Conveyor"));
        assertTrue(driver.hasButtonNamed("programRobot.WelcomePanel"));
        driver.pushButton("addGripper.URCapsTab");
        assertEquals(Arrays.asList("confirm.confirmMessageDialog", "programRobot.WelcomePanel",
                "emptyProgram.NewProgramPanel", "addGripper.URCapsTab"), screen.pushed);
    }

    @Test
    public void goesBackHomePastTheSafetyAndSaveChangesDialogs() {
        screen.startUp();
        // With the program marked as changed, going home must confirm the safety dialog, push
        // exit, then answer no to saving changes, in that order.
        screen.programChanged = true;
        assertTrue(driver.isSafetyConfirmationDialogOnScreen());
        driver.goBackHomeScreen();
        assertEquals(Arrays.asList("confirm.confirmMessageDialog", "exit.PolyscopPanel", "no.saveProgramChangesDialog"),
                screen.pushed);
        assertFalse(driver.isSaveChangesDialogOnScreen());
        // The trip home must leave no notifications pending.
        assertTrue(EventNotificationService.pending().isEmpty());
    }

    @Test
    public void goesBackHomeWithNoDialogs() {
        // Without startUp or changes, going home pushes only the exit button.
        driver.goBackHomeScreen();
        assertEquals(Arrays.asList("exit.PolyscopPanel"), screen.pushed);
    }
}
