/*
 * Drives the timeout card's single number field. It reads the field as seconds, enters values
 * through the number keypad, and can write text straight into the field to check that invalid
 * input turns the background to the error color. Every access looks the field up again by name
 * through getTimeoutField.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.valueobjects.Time;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import org.netbeans.jemmy.operators.JTextFieldOperator;

public class TimeoutOutcomeDriver extends BaseDriver {

    public TimeoutOutcomeDriver(MainScreen mainScreen) {
        super(mainScreen, "programNode-timeout-outcome-driver");
    }

    public static TimeoutOutcomeDriver get() {
        return new TimeoutOutcomeDriver(new MainScreen(null) {
        });
    }

    /**
     * Parses the field text as a number of seconds, so "2.5" becomes a 2.5 second Time. Text that
     * is not a number makes Double.parseDouble throw NumberFormatException.
     */
    public Time getTimeout() {
        String value = getTimeoutField().getText();
        return Time.from(Double.parseDouble(value), Time.Unit.SECONDS);
    }

    public void enterTimeout(String newTimeout) {
        JTextFieldOperator timeout = getTimeoutField();
        punchInKeyPad(timeout,newTimeout);
        waitForFieldToContainText(newTimeout, timeout);
    }
    
    private void punchInKeyPad(JTextFieldOperator timeoutField, String text) {
        new NumberKeyPadOperator(timeoutField).punchInKeypad(text);
    }

    /**
     * Waits up to one minute for the field to contain the text and ignores whether that happened.
     * The substring match means "5" is met by "15".
     */
    private void waitForFieldToContainText(final String newTimeout, final JTextFieldOperator timeout) {
        Waiting.until(new Waiting.ItHappens() {
             public boolean itHappened() {
                 return timeout.getText().contains(newTimeout);
             }
         }, 1, TimeUnit.MINUTES);
    }
    
    /**
     * Writes directly into the field, bypassing the keypad, then waits up to 10 seconds for the
     * error background. The original text is restored only after the error state appears; if it
     * never does, the AssertionError leaves the invalid text in the field.
     */
    public void tryEnterTimeout(String text) {
        final String original = getTimeoutField().getText();
        getTimeoutField().setText(text);
        if (!Waiting.until(new WaitForErrorState(), 10, TimeUnit.SECONDS))
            throw new AssertionError("Failed to make background red");
        getTimeoutField().setText(original);
    }
    
    private JTextFieldOperator getTimeoutField() {
        return textFieldNamed("timeout.TimeoutCard");
    }

    /**
     * Compares the field's background with DisplayMessageFactory.ERROR_COLOR by reference, so only
     * that exact color object counts as the error state.
     */
    private class WaitForErrorState implements Waiting.ItHappens {

        public boolean itHappened() {
            return getTimeoutField().getBackground() == DisplayMessageFactory.ERROR_COLOR;
        }
        
    }
    
}
