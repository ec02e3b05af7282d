// Stand-in for the framework the drivers are written against: the on-screen number keypad of a
// field, whose keys type into the field and whose OK commits it.
package com.ur.swing.number.driver;

import com.ur.swing.number.NumberField;

import org.netbeans.jemmy.operators.JTextFieldOperator;

public class NumberKeyPadOperator {
    private final JTextFieldOperator field;

    public NumberKeyPadOperator(JTextFieldOperator field) {
        this.field = field;
    }

    public void punchInKeypad(String value) {
        clickClear();
        typeFullText(value);
        clickOk();
    }

    public void clickClear() {
        field.clearText();
    }

    /**
     * Types without OK, so input that OK would refuse still reaches the field.
     */
    public void typeFullText(String text) {
        field.typeText(text);
    }

    /**
     * Commits the field, so its action listeners run, unless OK is disabled.
     */
    public void clickOk() {
        if (isOkButtonEnabled()) field.postActionEvent();
    }

    public boolean isOkButtonEnabled() {
        return !(field.getSource() instanceof NumberField) || !((NumberField) field.getSource()).hasError();
    }
}
