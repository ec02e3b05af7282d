/*
 * Drives the toolbar's gripper controls: the grip and release action buttons, the gripper
 * selector, and one payload number field per operation. Each payload method picks the field from
 * the Operation value, then either enters text through the number keypad or inspects the
 * NumberField behind the field. Warning, error, keypad OK and disabled-action checks poll for a
 * few seconds instead of reading state once, so they can follow updates that arrive after an
 * input.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.number.NumberField;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class ToolbarGripperDriver extends BaseDriver {
    
    public static ToolbarGripperDriver get() {
        return new ToolbarGripperDriver(new MainScreen(null) {});
    }

    @Inject
    protected ToolbarGripperDriver(MainScreen mainScreen) {
        super(mainScreen, "toolbar.gripper.driver");
    }

    public void performGripAction() {
        buttonNamed("performGripAction.toolbar").clickMouse();
    }
    
    public void performReleaseAction() {
        push(buttonNamed("performReleaseAction.toolbar"));
    }

    /**
     * Appending "" turns the selected item into a string through its toString, and a null
     * selection becomes the text "null" instead of a NullPointerException.
     */
    public String selectedGripperDisplayText() {
        return comboBoxNamed("selectGripper.toolbar").getSelectedItem()+"";
    }

    public boolean noGrippersMessageShowing() {
        return labelNamed("noGrippersAvailable.toolbar").isVisible();
    }

    /**
     * Picks which payload field a method works on. Only GRIP selects the grip field; any other
     * value, including null, selects the release field.
     */
    public static enum Operation {
        GRIP,
        RELEASE
    }

    /**
     * Clears the field on the keypad before punching, so the new text replaces the old value
     * instead of being appended to it.
     */
    public void setPayload(String text, Operation operation) {
        JTextFieldOperator payloadField = (operation == Operation.GRIP) ? getGripPayloadField() : getReleasePayloadField();
        NumberKeyPadOperator operator = new  NumberKeyPadOperator(payloadField);
        operator.clickClear();
        operator.punchInKeypad(text);
    }

    /**
     * Clears first as setPayload does, but enters the text with typeFullText instead of
     * punchInKeypad.
     */
    public void tryTypePayload(String text, Operation operation) {
        JTextFieldOperator payloadField = (operation == Operation.GRIP) ? getGripPayloadField() : getReleasePayloadField();
        NumberKeyPadOperator operator = new  NumberKeyPadOperator(payloadField);
        operator.clickClear();
        operator.typeFullText(text);
    }
    
    /**
     * Applies only when the field's component is a NumberField. Otherwise it returns false at once
     * without waiting; if it is, it polls hasWarning for up to 3 seconds.
     */
    public boolean hasWarning(Operation operation) {
        JTextFieldOperator payloadField = (operation == Operation.GRIP) ? getGripPayloadField() : getReleasePayloadField();
        if (payloadField.getSource() instanceof NumberField) {
            final NumberField numberField = (NumberField) payloadField.getSource();
            return Waiting.until(new Waiting.ItHappens() {

                @Override
                public boolean itHappened() {
                    return numberField.hasWarning();
                }
            }, 3, TimeUnit.SECONDS);
        }
        return false;
    }

    /**
     * Same structure as hasWarning, polling the NumberField's error flag instead, and false at
     * once for a component that is not a NumberField.
     */
    public boolean hasError(Operation operation) {
        JTextFieldOperator payloadField = (operation == Operation.GRIP) ? getGripPayloadField() : getReleasePayloadField();
        if (payloadField.getSource() instanceof NumberField) {
            final NumberField numberField = (NumberField) payloadField.getSource();
            return Waiting.until(new Waiting.ItHappens() {

                @Override
                public boolean itHappened() {
                    return numberField.hasError();
                }
            }, 3, TimeUnit.SECONDS);
        }
        return false;
    }
    
    /**
     * The payload panel is found by name, and its first text field (index 0) is taken as the
     * payload input.
     */
    private JTextFieldOperator getGripPayloadField() {
        JComponentOperator panel = componentNamed("gripPayload.toolbar");
        return new JTextFieldOperator(panel,0);
    }
    
    private JTextFieldOperator getReleasePayloadField() {
        JComponentOperator panel = componentNamed("releasePayload.toolbar");
        return new JTextFieldOperator(panel,0);
    }

    /**
     * Polls for up to 3 seconds until the keypad's OK button reports disabled; false means it
     * stayed enabled the whole time.
     */
    public boolean isOKButtonDisabledOnKeypad(Operation operation) {
        JTextFieldOperator payloadField = (operation == Operation.GRIP) ? getGripPayloadField() : getReleasePayloadField();
        final NumberKeyPadOperator operator = new  NumberKeyPadOperator(payloadField);
        return Waiting.until(new Waiting.ItHappens() {

            @Override
            public boolean itHappened() {
                return !operator.isOkButtonEnabled();
            }
        }, 3, TimeUnit.SECONDS);
    }

    public boolean isReleaseActionButtonEnabled() {
        return buttonNamed("performReleaseAction.toolbar").isEnabled();
    }

    public boolean isGripActionButtonEnabled() {
        return buttonNamed("performGripAction.toolbar").isEnabled();
    }

    /**
     * Waits up to 5 seconds for each button in turn. The && skips the release check if the grip
     * button never became disabled, so the whole call takes at most about 10 seconds.
     */
    public boolean actionsAreDisabled() {
        return Waiting.until(isDisabled(buttonNamed("performGripAction.toolbar")), 5, TimeUnit.SECONDS) && 
                Waiting.until(isDisabled(buttonNamed("performReleaseAction.toolbar")), 5, TimeUnit.SECONDS);
    }

}
