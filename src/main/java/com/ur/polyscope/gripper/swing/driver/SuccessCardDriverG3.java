/*
 * Drives the success card's payload checkbox and reports whether the checkbox is ticked and
 * whether the payload input field is enabled, using component names from the base driver's
 * lookups.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

import org.netbeans.jemmy.operators.JCheckBoxOperator;

public class SuccessCardDriverG3 extends BaseDriver {

    public static final String PAYLOAD_ENABLED_CHECKBOX = "payloadEnabledCheckbox.SuccessCard";
    public static final String PAYLOAD_INPUT_FIELD = "payloadInputField.SuccessCard";

    public SuccessCardDriverG3(MainScreen mainScreen) {
        super(mainScreen, "success-card-driver");
    }

    public static SuccessCardDriverG3 create() {
        return new SuccessCardDriverG3(new MainScreen(null) {
        });
    }
    
    /**
     * Pushes the checkbox only when its state differs from the request, so calling it twice with
     * true leaves it ticked instead of toggling it back.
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
    
}
