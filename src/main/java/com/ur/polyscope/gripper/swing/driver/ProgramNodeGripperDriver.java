/*
 * Drives the gripper program node screen in UI tests through Jemmy operators looked up by
 * component name. Number parameters are typed through the on-screen number keypad or pushed to a
 * slider's minimum or maximum, grip and release are a pair of radio buttons, and the gripper is
 * chosen from a combo box. It also walks the program tree, selecting a node by a name fragment and
 * checking whether the selected node has children. Every lookup goes through the superclass's
 * named-component helpers, so the string constants must match the names the view gives its
 * components. Several queries keep polling until a timeout instead of reading the state once.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.swing.resources.ButtonImageResource;
import com.ur.util.Waiting;

import java.awt.Dimension;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JSliderOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

public class ProgramNodeGripperDriver extends AbstractIntegrationSupportDriver {

    /**
     * Names of the keypad-backed number fields. The setters feed them through punchInKeyPad and
     * the getters return their raw text unparsed.
     */
    public static final String WIDTH_NUMBER_FIELD = "numberFieldWidth.ProgramNodeView";
    public static final String FORCE_NUMBER_FIELD = "numberFieldForce.ProgramNodeView";
    public static final String VACUUM_NUMBER_FIELD = "numberFieldVacuum.ProgramNodeView";
    public static final String SPEED_NUMBER_FIELD = "numberFieldSpeed.ProgramNodeView";
    
    /**
     * Grip and release are two separate radio buttons, so a state with neither selected is
     * possible and is reported by isOperationDefined.
     */
    public static final String RELEASE_RADIO_BUTTON_PROGRAM_NODE_VIEW = "ReleaseRadioButton.ProgramNodeView";
    public static final String GRIP_RADIO_BUTTON_PROGRAM_NODE_VIEW = "GripRadioButton.ProgramNodeView";
    public static final String FEEDBACK_DETECTION_TOGGLE_PROGRAM_NODE_VIEW = "feedbackDetectionToggle.ProgramNodeView";
    
    /**
     * These sliders are only moved to their bounds or checked for being enabled; their current
     * values are never read here.
     */
    public static final String SLIDER_WIDTH_PROGRAM_NODE_VIEW = "sliderWidth.ProgramNodeView";
    public static final String SLIDER_FORCE_PROGRAM_NODE_VIEW = "sliderForce.ProgramNodeView";
    public static final String SLIDER_SPEED_PROGRAM_NODE_VIEW = "sliderSpeed.ProgramNodeView";
    public static final String SLIDER_VACUUM_PROGRAM_NODE_VIEW = "sliderVacuum.ProgramNodeView";
    
    public static final String MULTI_GRIPPER_COMBOBOX = "MultiGripperSelectionPanel.ComboBox";

    public static final String UNDEFINED_WARNING = "undefinedWarning";

    @Inject
    public ProgramNodeGripperDriver(MainScreen mainScreen) {
        super(mainScreen, "programNode-gripper-driver");
    }

    /**
     * Shows the given component in a frame of the given size through the superclass, then returns
     * a driver built on an empty anonymous MainScreen subclass, so a single view can be driven
     * without the rest of the screen.
     */
    public static ProgramNodeGripperDriver get(JComponent component, Dimension dimensions) {
        AbstractIntegrationSupportDriver.launchInFrame(component, dimensions);
        return new ProgramNodeGripperDriver(new MainScreen(null) {
        });
    }

    public String getWidth() {
        return textFieldNamed(WIDTH_NUMBER_FIELD).getText();
    }

    public void setWidth(String value) {
        punchInKeyPad(textFieldNamed(WIDTH_NUMBER_FIELD), value);
    }

    /**
     * Creates a new keypad operator tied to this field on every call and passes the string through
     * as typed, for example "50.5".
     */
    private void punchInKeyPad(JTextFieldOperator textField, String value) {
        new NumberKeyPadOperator(textField).punchInKeypad(value);
    }

    public void setMaxWidth() {
        setMax(SLIDER_WIDTH_PROGRAM_NODE_VIEW);
    }

    public void setMinWidth() {
        setMin(SLIDER_WIDTH_PROGRAM_NODE_VIEW);
    }

    public String getForce() {
        return textFieldNamed(FORCE_NUMBER_FIELD).getText();
    }

    public void setForce(String force) {
        punchInKeyPad(textFieldNamed(FORCE_NUMBER_FIELD), force);
    }

    public void setMaxForce() {
        setMax(SLIDER_FORCE_PROGRAM_NODE_VIEW);
    }

    public void setMinForce() {
        setMin(SLIDER_FORCE_PROGRAM_NODE_VIEW);
    }

    public String getSpeed() {
        return textFieldNamed(SPEED_NUMBER_FIELD).getText();
    }

    public void setSpeed(String speed) {
        punchInKeyPad(textFieldNamed(SPEED_NUMBER_FIELD), speed);
    }

    public void setMaxSpeed() {
        setMax(SLIDER_SPEED_PROGRAM_NODE_VIEW);
    }

    public void setMinSpeed() {
        setMin(SLIDER_SPEED_PROGRAM_NODE_VIEW);
    }

    public String getVacuum() {
        return textFieldNamed(VACUUM_NUMBER_FIELD).getText();
    }

    public void setVacuum(String vacuum) {
        punchInKeyPad(textFieldNamed(VACUUM_NUMBER_FIELD), vacuum);
    }

    public void setMaxVacuum() {
        setMax(SLIDER_VACUUM_PROGRAM_NODE_VIEW);
    }

    public void setMinVacuum() {
        setMin(SLIDER_VACUUM_PROGRAM_NODE_VIEW);
    }

    /**
     * Uses the slider's own bounds rather than fixed numbers, so it follows any range the view
     * sets; a slider spanning 0 to 85 ends at 0 here and at 85 in setMax.
     */
    private void setMin(String sliderName) {
        JSliderOperator slider = sliderNamed(sliderName);
        slider.setValue(slider.getMinimum());
    }

    private void setMax(String sliderName) {
        JSliderOperator slider = sliderNamed(sliderName);
        slider.setValue(slider.getMaximum());
    }

    /**
     * True only when grip is selected and release is not. With neither or both selected it returns
     * false, so false does not imply release.
     */
    public boolean isGrip() {
        return radioButtonNamed(GRIP_RADIO_BUTTON_PROGRAM_NODE_VIEW).isSelected() && !radioButtonNamed(RELEASE_RADIO_BUTTON_PROGRAM_NODE_VIEW).isSelected();
    }

    /**
     * True when at least one of the two buttons is selected; false only when neither is.
     */
    public boolean isOperationDefined() {
        return radioButtonNamed(GRIP_RADIO_BUTTON_PROGRAM_NODE_VIEW).isSelected() || radioButtonNamed(RELEASE_RADIO_BUTTON_PROGRAM_NODE_VIEW).isSelected();
    }

    /**
     * doClick(50) keeps the button visibly pressed for 50 ms before releasing it, as Swing's
     * AbstractButton.doClick does.
     */
    public void selectGrip() {
        radioButtonNamed(GRIP_RADIO_BUTTON_PROGRAM_NODE_VIEW).doClick(50);
    }

    /**
     * Turns both "no matching item" and "selection did not settle within the wait" into an
     * AssertionError, so a test stops at this point.
     */
    public void selectGripper(String gripperToString) {
        if (!selectItemInComboBox(gripperToString, comboBoxNamed(MULTI_GRIPPER_COMBOBOX))) {
            throw new AssertionError("Failed to select item");
        }
    }

    public Object getGripperSelection() {
        return comboBoxNamed(MULTI_GRIPPER_COMBOBOX).getSelectedItem();
    }
    
    /**
     * Compares each element's toString with the given text and stops at the first match, so with
     * duplicate texts the lower index wins. The item is set on the model directly, not through the
     * popup, and the method then waits up to 5 seconds for the combo box to report that index. It
     * returns false at once when nothing matches, including for an empty model.
     */
    private boolean selectItemInComboBox(final String elementString, final JComboBoxOperator comboBox) {
        for (int i = 0; i < comboBox.getModel().getSize(); i++) {
            final Object element = comboBox.getModel().getElementAt(i);
            if (element.toString().equals(elementString)) {
                comboBox.getModel().setSelectedItem(element);
                return Waiting.until(new IndexSelected(comboBox, i), 5, TimeUnit.SECONDS);
            }
        }
        return false;
    }
    
    public void selectRelease() {
        radioButtonNamed(RELEASE_RADIO_BUTTON_PROGRAM_NODE_VIEW).doClick(50);
    }

    public void performTest() {
        buttonNamed("testParameters.ProgramNodeView").clickMouse();
    }

    public boolean isAddActionVisible() {
        return buttonNamed(FEEDBACK_DETECTION_TOGGLE_PROGRAM_NODE_VIEW).isVisible();
    }

    /**
     * On means the toggle's icon is the very object returned by ButtonImageResource.gtkRemove().
     * The check is by reference, so an equal but separate icon counts as off.
     */
    public boolean isAddActionOn() {
        return buttonNamed(FEEDBACK_DETECTION_TOGGLE_PROGRAM_NODE_VIEW).getIcon() == ButtonImageResource.gtkRemove();
    }

    public void toggleAddAction() {
        buttonNamed(FEEDBACK_DETECTION_TOGGLE_PROGRAM_NODE_VIEW).push();
    }

    /**
     * Returns the model children of the last selected tree node, which is the node that select
     * last clicked.
     */
    public Object[] getSubtreeOfSelectedNode() {
        JTreeOperator programTree = treeNamed("programTree.ProgramPanel");
        Object selected = programTree.getLastSelectedPathComponent();
        return programTree.getChildren(selected);
    }

    /**
     * Each attempt scans only the rows the tree currently shows, since collapsed children have no
     * row. It clicks the first row whose last path component contains the name ignoring case, so
     * "grip" also matches "Gripper Release". Waiting.until repeats the scan with the arguments 60,
     * 2 and seconds. If no row ever matches, NodeNotFound is thrown.
     */
    public void select(final String nodeWithName) {
        final JTreeOperator treeOperator = treeNamed("programTree.ProgramPanel");
        printLine(" Trying to select '" + nodeWithName + "'");
        if (Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                for (int i = 0; i < treeOperator.getRowCount(); i++) {
                    TreePath path = treeOperator.getPathForRow(i);
                    if (path.getLastPathComponent().toString().toLowerCase().contains(nodeWithName.toLowerCase())) {
                        treeOperator.clickOnPath(path);
                        return true;
                    }
                }
                return false;
            }

        }, 60, 2, TimeUnit.SECONDS)) {
            return;
        }
        throw new NodeNotFound(nodeWithName);
    }

    /**
     * Polls for up to 5 seconds. This is not the negation of hasNoChildren: each waits for its own
     * condition and returns false only after the full timeout.
     */
    public boolean hasChildren() {
        return Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                Object[] subtree = getSubtreeOfSelectedNode();
                return subtree.length > 0;
            }

        }, 5, TimeUnit.SECONDS);

    }

    public boolean hasNoChildren() {
        return Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                Object[] subtree = getSubtreeOfSelectedNode();
                return subtree.length == 0;
            }

        }, 5, TimeUnit.SECONDS);
    }

    public boolean isWidthSliderEnabled() {
        return sliderNamed(SLIDER_WIDTH_PROGRAM_NODE_VIEW).isEnabled();
    }

    public boolean isSpeedSliderEnabled() {
        return sliderNamed(SLIDER_SPEED_PROGRAM_NODE_VIEW).isEnabled();
    }

    public boolean isForceSliderEnabled() {
        return sliderNamed(SLIDER_FORCE_PROGRAM_NODE_VIEW).isEnabled();
        
    }
    
    public boolean isVacuumSliderEnabled() {
        return sliderNamed(SLIDER_VACUUM_PROGRAM_NODE_VIEW).isEnabled();
    }
    
    /**
     * Reads the toolbar label's visibility once, with no waiting.
     */
    public boolean showingAllGrippersDisabled() {
        return labelNamed("noGrippersAvailable.toolbar").isVisible();
    }

    /**
     * Waits up to 5 seconds for the label's text to contain the phrase. Only the text is checked,
     * not whether the label is visible.
     */
    public boolean showingUndefinedWarning() {
        return Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                JLabelOperator label = labelNamed(UNDEFINED_WARNING);
                return label.getText().contains("installation is incomplete");
            }
        }, 5, TimeUnit.SECONDS);
    }

    /**
     * Succeeds as soon as isNotShowing reports the warning label gone, and gives up after 5
     * seconds.
     */
    public boolean noWarningMessage() {
        return Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                return isNotShowing(UNDEFINED_WARNING);
            }
        }, 5, TimeUnit.SECONDS);
    }

    /**
     * Wait condition for selectItemInComboBox that reads the selected index again on every poll
     * and compares it with the target index.
     */
    private static class IndexSelected implements Waiting.ItHappens {

        private final JComboBoxOperator comboBox;
        private final int selectedIndex;

        public IndexSelected(JComboBoxOperator comboBox, int selectedIndex) {
            this.comboBox = comboBox;
            this.selectedIndex = selectedIndex;
        }
        
        @Override
        public boolean itHappened() {
            return comboBox.getSelectedIndex() == selectedIndex;
        }
        
    }

}
