/*
 * Navigates the screens, tabs and node buttons of the main UI and delegates saving and loading to
 * an injected persistence driver. Every navigation step goes through goTo, which presses a named
 * button and then waits for the UI to go idle. The persistence and dialog fields are set by field
 * injection, so the methods using them need an injector-built instance.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.concept.operations.swing.driver.ApplicationPersistenceDriver;
import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.dialog.DialogRegistry;
import com.ur.swing.JemmyUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PolyScopeDriver extends BaseDriver {
    public static final String GRIP_DETECTED_NODE = "success";
    public static final String TIMEOUT_NODE = "timeout";

    @Inject
    ApplicationPersistenceDriver persistenceDriver;
    @Inject
    DialogRegistry dialogRegistry;

    private final static String INSTALLATION_SCREEN = "installationScreen.HeaderMenu";
    private final static String PROGRAM_SCREEN = "programScreen.HeaderMenu";
    private final static String URCAPS_TAB = "urCapsTab.G5InstallationTab";
    public static final String PROGRAM_URCAPS_TAB = "uRCapsNodesSection.ProgramTab";
    public static final String ADVANCED_NODES_SECTION = "advancedNodesSection.ProgramTab";
    public static final String TEMPLATES_TAB = "wizardNodesSection.ProgramTab";
    private final static String OPEN_TOOLBAR = "urcapToolbar.ToolbarGlassPanelOverlayAction";

    @Inject
    PolyScopeDriver(MainScreen mainScreen) {
        super(mainScreen, "gripper.driver");
    }

    /**
     * Waits up to 3 seconds for idle after each press, so the next lookup sees the updated screen.
     */
    private void goTo(String screen) {
        push(buttonNamed(screen));
        JemmyUtils.waitForIdle(3, TimeUnit.SECONDS);
    }

    public void saveProgram(String programName) {
        persistenceDriver.saveProgramHeader(programName);
    }

    public void saveInstallation(String installationName) {
        persistenceDriver.saveInstallationHeader(installationName);
    }

    public void loadProgram(String programName) {
        persistenceDriver.loadProgramHeader(programName);
    }

    public void loadInstallation(String installationName) {
        persistenceDriver.loadInstallationHeader(installationName);
    }

    /**
     * Only confirms when the dialog with this exact title is showing; otherwise it does nothing,
     * so it is harmless to call after any load.
     */
    public void confirmUpdateInstallation() {
        String key = "Update Program Installation?";
        if (dialogRegistry.isDialogShown(key)) {
            dialogRegistry.inDialog(key).pushButton("confirm.confirmMessageDialog");
        }
    }

    public void goToInstallationScreen() {
        goTo(INSTALLATION_SCREEN);
    }

    public void goToURCapsTab() {
        goTo(URCAPS_TAB);
    }

    public boolean hasButtonNamed(String name) {
        // Returns false only if the lookup returns null for an absent button; if the lookup waits
        // or throws instead, a missing button does not yield false.
        return buttonNamed(name) != null;
    }

    /**
     * Checks for a label, not a button; true only when the lookup returns a non-null result.
     */
    public boolean hasTabLabel(String name) {
        return labelNamed(name) != null;
    }

    public void goToProgramScreen() {
        goTo(PROGRAM_SCREEN);
    }

    public void goToAdvancedTab() {
        goTo(ADVANCED_NODES_SECTION);
    }

    public void goToTemplatesTab() {
        goTo(TEMPLATES_TAB);
    }

    public void toggleToolbar() {
        goTo(OPEN_TOOLBAR);
    }

     /**
      * The caller passes the full button name, unlike createNode, which builds it.
      */
     public void createAdvancedNode(String buttonName) {
        goTo(buttonName);
    }

    /**
     * The name is joined to the templates section prefix, e.g. "door" gives
     * "wizardNodesSection.ProgramTab.door".
     */
    public void createNode(String programNodeName) {
        goTo(TEMPLATES_TAB + "." + programNodeName);
    }

    public void goToProgramURCapsTab() {
        goTo(PROGRAM_URCAPS_TAB);
    }

    /**
     * Order matters: clicking the assignment field opens the expression picker, then the text is
     * typed into the picker's editor field and the picker's OK button is pressed. The later
     * lookups name the picker as well as the field or button.
     */
    public void inputExpression(String expression) {
        textFieldNamed("expressionField.com.ur.program.nodes.assignment.AssignmentCard").clickMouse();
        textFieldNamed("TEXT_PICKER.ExpressionPicker", "expressionTextField.ExpressionEditorPanel").typeText(expression);
        push(buttonNamed("TEXT_PICKER.ExpressionPicker", "OK.ExpressionPicker"));
    }
}
