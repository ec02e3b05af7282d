// Stand-in for the framework the drivers are written against: a text field for numbers.
package com.ur.swing.number;

import com.ur.swing.DisplayMessageFactory;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text that is no number, or lies outside the hard limits, is an error and turns the background
 * to ERROR_COLOR; a number inside them but past the soft limits is a warning.
 */
public class NumberField extends JTextField {
    private final double hardMin;
    private final double softMin;
    private final double softMax;
    private final double hardMax;
    private final Color normalBackground;

    public NumberField(String text, double hardMin, double softMin, double softMax, double hardMax) {
        super(text, 6);
        this.hardMin = hardMin;
        this.softMin = softMin;
        this.softMax = softMax;
        this.hardMax = hardMax;
        normalBackground = getBackground();
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                showState();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                showState();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                showState();
            }
        });
        showState();
    }

    public boolean hasError() {
        Double value = value();
        return value == null || value < hardMin || value > hardMax;
    }

    public boolean hasWarning() {
        return !hasError() && (value() < softMin || value() > softMax);
    }

    private Double value() {
        try {
            return Double.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void showState() {
        setBackground(hasError() ? DisplayMessageFactory.ERROR_COLOR : normalBackground);
    }
}
