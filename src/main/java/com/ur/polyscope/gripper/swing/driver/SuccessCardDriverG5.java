/*
 * Drives the success card's payload checkbox and payload number field. enterPayload types through
 * the number keypad and then waits for the field to show the text, so a test does not move on
 * before the field has updated.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class SuccessCardDriverG5 extends BaseDriver {

    private static final String PAYLOAD_INPUT_FIELD = "payloadInputField.SuccessCard";
    public static final String PAYLOAD_ENABLED_CHECKBOX = "payloadEnabledCheckbox.SuccessCard";

    public SuccessCardDriverG5(MainScreen mainScreen) {
        super(mainScreen, "success-card-driver");
    }

    public static SuccessCardDriverG5 create() {
        return new SuccessCardDriverG5(new MainScreen(null) {
        });
    }
    
    /**
     * Pushes only when the current state differs, so repeated calls with the same value keep the
     * checkbox as it is.
     */
    public void setPayloadEnabled(boolean enabled) {
        JCheckBoxOperator checkbox = checkBoxNamed(PAYLOAD_ENABLED_CHECKBOX);
        if (checkbox.isSelected() != enabled)
            checkbox.push();
    }
    
    public boolean isPayloadEnabled() {
        return checkBoxNamed(PAYLOAD_ENABLED_CHECKBOX).isSelected();
    }
    
    public boolean isPayloadInputFieldEnabled() {
        return textFieldNamed(PAYLOAD_INPUT_FIELD).isEnabled();
    }

    /**
     * Typing and waiting must stay in this order. The wait matches by substring, so entering "2"
     * is satisfied by "2.0" or "12".
     */
    public void enterPayload(String text) {
        JTextFieldOperator payloadField = textFieldNamed(PAYLOAD_INPUT_FIELD);
        punchInKeyPad(payloadField,text);
        waitForFieldToContainText(text, payloadField);
    }
    
    /**
     * Polls for up to one minute. The boolean result of Waiting.until is discarded, so a timeout
     * ends the wait without any error.
     */
    private void waitForFieldToContainText(final String text, final JTextFieldOperator field) {
        Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                return field.getText().contains(text);
            }
        }, 1, TimeUnit.MINUTES);
    }

    /**
     * An empty value has no keys to punch, so the field is cleared and the keypad confirmed with
     * OK. Any other value is punched in as given.
     */
    private void punchInKeyPad(JTextFieldOperator textField, String value) {
        NumberKeyPadOperator keyPadOperator = new NumberKeyPadOperator(textField);
        if (value.isEmpty()) {
            keyPadOperator.clickClear();
            keyPadOperator.clickOk();
        } else {
            keyPadOperator.punchInKeypad(value);
        }
    }

    
}
