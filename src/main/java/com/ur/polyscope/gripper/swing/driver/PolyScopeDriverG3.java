/*
 * Drives the main screen of the older UI: leaving to the welcome screen, answering dialogs, and
 * selecting tabs. Tabs are chosen by their position in a tabbed pane rather than by name, so the
 * indices depend on the tab order. goBackHomeScreen chains the other methods: it handles a pending
 * safety confirmation, exits through the header menu, discards unsaved program changes and finally
 * clears pending event notifications.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.MainScreenInitialization;
import com.ur.swing.ComponentDriver;
import com.ur.util.event.EventNotificationService;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;

public class PolyScopeDriverG3 extends BaseDriver {
    private static final String PROGRAM_ROBOT = "programRobot.WelcomePanel";
    private static final String POLYSCOPE_TOP_LEVEL_TABBED_PANEL = "topLevelTabbedPanel.PolyscopPanel";
    private static final String TOP_LEFT_FILE_MENU = "topLeftFileMenu";
    private static final String EXIT_TO_WELCOME_SCREEN = "exit.PolyscopPanel";

    private static final String CONFIRM_BUTTON = "confirm.confirmMessageDialog";
    private static final String MULTI_PANE_MESSAGE = "URDialogType.MultiPaneMessage";

    private static final String NO_BUTTON = "no.saveProgramChangesDialog";
    private static final String SAVE_PROGRAM_CHANGES = "URDialogType.SaveProgramChangesDialog";

    public static final String INSTALLATION_TREE_INSTALLATION_TAB = "installationTree.InstallationTab";
    private static final String STRUCTURE_TAB = "programPanelTabs.ProgramPanel";

    public static final String EMPTY_PROGRAM_NEW_PROGRAM_PANEL = "emptyProgram.NewProgramPanel";
    private static final String PROGRAM_INSERT_TABS = "gui.polyscope.program.StructureTab.tabbedPanel";

    /**
     * Supplied through the constructor; initializeMainScreen only forwards to it.
     */
    private final MainScreenInitialization mainScreenInitialization;

    @Inject
    PolyScopeDriverG3(MainScreen mainScreen, MainScreenInitialization mainScreenInitialization) {
        super(mainScreen, "gripper.driver");
        this.mainScreenInitialization = mainScreenInitialization;
    }

    public void initializeMainScreen(){
        mainScreenInitialization.initialize();
    }

    /**
     * Searches only the installation tree; true only when a matching item is found.
     */
    public boolean hasTreeItemNamed(String name) {
        return itemMatching(name, treeNamed(INSTALLATION_TREE_INSTALLATION_TAB)) != null;
    }

    public boolean hasButtonNamed(String name) {
        return buttonNamed(name) != null;
    }

    public void goBackHomeScreen() {
        // The safety confirmation is handled by reinitializing the main screen, and this happens
        // before the menu clicks below.
        if (isSafetyConfirmationDialogOnScreen()) {
            initializeMainScreen();
        }

        openHeaderMenu();
        exitToWelcomeScreen();

        // Exiting can raise the save-changes dialog; it is answered "no", so unsaved program edits
        // are lost.
        if(isSaveChangesDialogOnScreen()) {
            discardChanges();
        }

        // Runs last, after the navigation has finished.
        EventNotificationService.testingClearAll();
    }


    public void openHeaderMenu() {
        componentNamed(TOP_LEFT_FILE_MENU).clickMouse();
    }

    public void exitToWelcomeScreen() {
        componentNamed(EXIT_TO_WELCOME_SCREEN).clickMouse();
    }

    public boolean isSafetyConfirmationDialogOnScreen() {
        // Checks the confirm button inside the multi-pane message dialog, not just the dialog.
        return isShowing(MULTI_PANE_MESSAGE, CONFIRM_BUTTON);
    }

    public boolean isSaveChangesDialogOnScreen() {
        return isShowing(SAVE_PROGRAM_CHANGES);
    }

    public void discardChanges() {
        push(buttonNamed(SAVE_PROGRAM_CHANGES, NO_BUTTON));
    }

    private void open(String selector) {
        push(buttonNamed(selector));
    }

    public void openProgramRobotScreen() {
        open(PROGRAM_ROBOT);
    }

    public void openInstallationTab() {
        JTabbedPaneOperator installationTabsOperator = tabbedPaneNamed(POLYSCOPE_TOP_LEVEL_TABBED_PANEL);
        // Index 1 of the top-level tabbed pane (zero-based); reordering those tabs changes what
        // this opens.
        installationTabsOperator.setSelectedIndex(1);
    }

    public void goToEmptyProgram() {
        push(buttonNamed(EMPTY_PROGRAM_NEW_PROGRAM_PANEL));
    }

    public void goToWizardsTab() {
        JTabbedPaneOperator programInsertTabs = tabbedPaneNamed(PROGRAM_INSERT_TABS);
        // Index 2 of the insert tabs; goToURCapsTab uses index 3 of the same pane.
        programInsertTabs.setSelectedIndex(2);
    }

    public void openCommandTab() {
        JTabbedPaneOperator tabsOperator = tabbedPaneNamed(STRUCTURE_TAB);
        // Same pane as goToStructureTab, which selects index 2 instead of 0.
        tabsOperator.setSelectedIndex(0);
    }

    public void goToStructureTab() {
        JTabbedPaneOperator tabsOperator = tabbedPaneNamed(STRUCTURE_TAB);
        tabsOperator.setSelectedIndex(2);
    }

    public void goToURCapsTab() {
        JTabbedPaneOperator tabsOperator = tabbedPaneNamed(PROGRAM_INSERT_TABS);
        tabsOperator.setSelectedIndex(3);
    }

    /**
     * Builds the operator directly on the main screen and matches only a showing component with
     * that name, instead of using the push and buttonNamed helpers.
     */
    public void pushButton(String buttonName) {
        AbstractButtonOperator button = new AbstractButtonOperator(mainScreen,
                ComponentDriver.aComponent(buttonName, ComponentDriver.showing()));
        button.push();
    }
}
