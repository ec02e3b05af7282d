/*
 * Drives an action-outcome panel through a checkbox switch, a timeout field and a success card.
 * Adding and removing actions read the checkbox state first, throw if it is already in the wanted
 * state, then click without blocking and wait up to 10 seconds for the state to flip.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.number.driver.NumberKeyPadOperator;
import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JCheckBoxOperator;

public class ActionOutcomeDriverG5 extends BaseDriver {
    public static final String SUCCESS_CARD = "SuccessCard";
    public static final String SWITCH_ACTION = "actionSwitch.ActionPanel";
    public static final String TIMEOUT = "timeout.TimeoutCard";

    @Inject
    public ActionOutcomeDriverG5(MainScreen mainScreen) {
        super(mainScreen, "programNode-action-outcome-driver");
    }

    public static ActionOutcomeDriverG5 get() {
        return new ActionOutcomeDriverG5(new MainScreen(null) {
        });
    }

    public void addActions() {
        final JCheckBoxOperator operator = checkBoxNamed(SWITCH_ACTION);
        // Refuses to add when the switch is already on, reporting the current state and the
        // intended one (true).
        if(operator.isSelected()) throw new ActionAlreadyToggled(operator.isSelected(), true);
        // pushNoBlock returns before the click is processed, so the wait below confirms the change
        // instead.
        operator.pushNoBlock();
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return operator.isSelected();
            }
        }, 10, TimeUnit.SECONDS);
    }

    public void removeActions() {
        final JCheckBoxOperator operator = checkBoxNamed(SWITCH_ACTION);
        // Here the switch is off, so the first argument is true and the intended state is false.
        if(!operator.isSelected()) throw new ActionAlreadyToggled(!operator.isSelected(), false);
        operator.pushNoBlock();
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return !operator.isSelected();
            }
        }, 10, TimeUnit.SECONDS);
    }

    public boolean isActionSelected() {
        return checkBoxNamed(SWITCH_ACTION).isSelected();
    }

    public String getActionLabel() {
        return checkBoxNamed(SWITCH_ACTION).getText();
    }

    public void setTimeout(int timeoutSeconds) {
        // The number is typed in decimal through the keypad attached to the timeout field, e.g. 15
        // becomes the keys "15".
        new NumberKeyPadOperator(textFieldNamed(TIMEOUT)).punchInKeypad(String.valueOf(timeoutSeconds));
    }

    public void waitForGripDetection() {
        // The returned component is discarded; only the lookup itself matters.
        componentNamed(SUCCESS_CARD);
    }
}
