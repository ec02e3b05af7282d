/*
 * Drives an action-outcome panel that exposes a single named button.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

public class ActionOutcomeDriverG3 extends BaseDriver {
    public static final String SWITCH_ACTION = "actionButton.ActionPanel";

    public ActionOutcomeDriverG3(MainScreen mainScreen) {
        super(mainScreen, "programNode-action-outcome-driver");
    }

    /**
     * Builds a driver on an anonymous MainScreen created with a null argument, without injection.
     */
    public static ActionOutcomeDriverG3 get() {
        return new ActionOutcomeDriverG3(new MainScreen(null) {
        });
    }

    /**
     * Both adding and removing press the same button, with no check of its current state.
     */
    public void addActions() {
        push(buttonNamed(SWITCH_ACTION));
    }

    public String getActionLabel() {
        return buttonNamed(SWITCH_ACTION).getText();
    }

    public void removeActions() {
        push(buttonNamed(SWITCH_ACTION));
    }
}
