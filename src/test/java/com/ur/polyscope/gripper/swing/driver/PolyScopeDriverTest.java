/*
 * Runs PolyScopeDriver against a RobotScreen, checking that navigation and node creation push the
 * expected named buttons in order, and that saving and loading reach the screen's files list. It
 * also provides the Guice injector that PolyScopeDriverG3Test shares; its one binding is a
 * MainScreen built with a null frame.
 */
package com.ur.polyscope.gripper.swing.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.gripper.swing.standin.GripperScreen;
import com.ur.polyscope.gripper.swing.standin.RobotScreen;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class PolyScopeDriverTest {
    private final RobotScreen screen = new RobotScreen();
    private final ProgramNodeGripperDriver launched = ProgramNodeGripperDriver.get(screen, GripperScreen.SIZE);
    /**
     * Built after the launch above, since field initializers run in order.
     */
    private final PolyScopeDriver driver = injector().getInstance(PolyScopeDriver.class);

    /**
     * Package-private and static so PolyScopeDriverG3Test can build its driver the same way; each
     * call creates a new injector.
     */
    static Injector injector() {
        return Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                // MainScreen is abstract, hence the empty anonymous subclass; it is given no frame
                // of its own.
                bind(MainScreen.class).toInstance(new MainScreen(null) {
                });
            }
        });
    }

    @After
    public void wrapUp() {
        launched.wrapUp();
    }

    @Test
    public void navigatesTheNewerScreens() {
        driver.goToInstallationScreen();
        driver.goToURCapsTab();
        driver.goToProgramScreen();
        driver.goToAdvancedTab();
        driver.goToTemplatesTab();
        driver.goToProgramURCapsTab();
        driver.toggleToolbar();
        driver.createNode("Gripper");
        driver.createAdvancedNode("advancedNodesSection.ProgramTab.Gripper");
        // The nine driver calls above must push exactly one button each, so the list holds nine
        // names in call order.
        assertEquals(Arrays.asList("installationScreen.HeaderMenu", "urCapsTab.G5InstallationTab",
                "programScreen.HeaderMenu", "advancedNodesSection.ProgramTab", "wizardNodesSection.ProgramTab",
                "uRCapsNodesSection.ProgramTab", "urcapToolbar.ToolbarGlassPanelOverlayAction",
                "wizardNodesSection.ProgramTab.Gripper", "advancedNodesSection.ProgramTab.Gripper"), screen.pushed);
        assertTrue(driver.hasButtonNamed("programScreen.HeaderMenu"));
        assertTrue(driver.hasTabLabel("gripperTab.G5InstallationTab"));
        driver.inputExpression("width > 20");
        assertEquals("width > 20", screen.expression.getText());
    }

    @Test
    public void savesAndLoadsProgramsAndInstallations() {
        // Before anything is loaded, confirming the update pushes nothing; after loadProgram the
        // same call must push the confirm button.
        driver.confirmUpdateInstallation();
        assertTrue(screen.pushed.isEmpty());
        driver.saveProgram("pick");
        driver.loadProgram("pick");
        driver.confirmUpdateInstallation();
        driver.saveInstallation("cell");
        driver.loadInstallation("cell");
        // Each save or load appends its operation and file name to files.
        assertEquals(Arrays.asList("saveProgram pick", "loadProgram pick", "saveInstallation cell",
                "loadInstallation cell"), screen.files);
        assertTrue(screen.pushed.contains("confirm.confirmMessageDialog"));
    }
}
