// Stand-in for the framework the drivers are written against: the base of every driver, finding
// components by their Swing name.
package com.ur.polyscope.driver.api;

import com.ur.swing.ComponentDriver;
import com.ur.util.Waiting;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.ComponentSearcher;
import org.netbeans.jemmy.JemmyException;
import org.netbeans.jemmy.TestOut;
import org.netbeans.jemmy.Waitable;
import org.netbeans.jemmy.Waiter;
import org.netbeans.jemmy.operators.AbstractButtonOperator;
import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JComponentOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JSliderOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.operators.WindowOperator;

/**
 * A lookup waits, like Jemmy's own operators, until the component is there. With two names the
 * second is looked up inside the first, which may also be a showing window the main screen owns.
 */
public class BaseDriver {
    protected final MainScreen mainScreen;
    private final String name;

    public BaseDriver(MainScreen mainScreen, String name) {
        this.mainScreen = mainScreen;
        this.name = name;
    }

    public void wrapUp() {
    }

    protected JButtonOperator buttonNamed(String... names) {
        return new JButtonOperator(waitFor(JButton.class, names));
    }

    protected JTextFieldOperator textFieldNamed(String... names) {
        return new JTextFieldOperator(waitFor(JTextField.class, names));
    }

    protected JCheckBoxOperator checkBoxNamed(String... names) {
        return new JCheckBoxOperator(waitFor(JCheckBox.class, names));
    }

    protected JRadioButtonOperator radioButtonNamed(String... names) {
        return new JRadioButtonOperator(waitFor(JRadioButton.class, names));
    }

    protected JLabelOperator labelNamed(String... names) {
        return new JLabelOperator(waitFor(JLabel.class, names));
    }

    protected JComboBoxOperator comboBoxNamed(String... names) {
        return new JComboBoxOperator(waitFor(JComboBox.class, names));
    }

    protected JSliderOperator sliderNamed(String... names) {
        return new JSliderOperator(waitFor(JSlider.class, names));
    }

    protected JTreeOperator treeNamed(String... names) {
        return new JTreeOperator(waitFor(JTree.class, names));
    }

    protected JTabbedPaneOperator tabbedPaneNamed(String... names) {
        return new JTabbedPaneOperator(waitFor(JTabbedPane.class, names));
    }

    protected JComponentOperator componentNamed(String... names) {
        return new JComponentOperator(waitFor(JComponent.class, names));
    }

    protected boolean isShowing(String... names) {
        Component component = find(Component.class, names);
        return component != null && component.isShowing();
    }

    protected boolean isNotShowing(String... names) {
        return !isShowing(names);
    }

    protected TreePath itemMatching(String itemName, JTreeOperator tree) {
        for (int i = 0; i < tree.getRowCount(); i++) {
            TreePath path = tree.getPathForRow(i);
            if (itemName.equals(path.getLastPathComponent().toString())) return path;
        }
        return null;
    }

    protected void push(AbstractButtonOperator button) {
        button.push();
    }

    protected Waiting.ItHappens isDisabled(final ComponentOperator component) {
        return new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return !component.isEnabled();
            }
        };
    }

    protected void printLine(String line) {
        System.out.println(name + ": " + line);
    }

    private <T extends Component> T waitFor(final Class<T> type, final String... names) {
        Waiter waiter = new Waiter(new Waitable() {
            @Override
            public Object actionProduced(Object ignored) {
                return find(type, names);
            }

            @Override
            public String getDescription() {
                return type.getSimpleName() + " named " + Arrays.toString(names);
            }
        });
        waiter.setOutput(TestOut.getNullOutput());
        try {
            return type.cast(waiter.waitAction(null));
        } catch (InterruptedException e) {
            throw new JemmyException("Interrupted while waiting for " + Arrays.toString(names), e);
        }
    }

    private Component find(Class<?> type, String... names) {
        Component found = mainScreen.getSource();
        for (int i = 0; i < names.length && found != null; i++) {
            ComponentChooser chooser = named(names[i], i == names.length - 1 ? type : Container.class);
            ComponentSearcher searcher = new ComponentSearcher((Container) found);
            searcher.setOutput(TestOut.getNullOutput());
            Component inside = searcher.findComponent(chooser);
            if (inside == null && i == 0) {
                inside = WindowOperator.findWindow((Window) found,
                        ComponentDriver.aComponent(names[i], ComponentDriver.showing()));
            }
            found = inside;
        }
        return found;
    }

    private static ComponentChooser named(String name, final Class<?> type) {
        return ComponentDriver.aComponent(name, new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                return type.isInstance(component);
            }

            @Override
            public String getDescription() {
                return type.getSimpleName();
            }
        });
    }
}
