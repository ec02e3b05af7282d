// Stand-in for the host GUI: a plain screen with the gripper's program node view, toolbar and
// action and outcome cards, named as the drivers look them up.
package com.ur.polyscope.gripper.swing.standin;

import com.ur.swing.number.NumberField;
import com.ur.swing.resources.ButtonImageResource;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * It reacts only where a driver's result must be seen.
 */
public class GripperScreen extends JPanel {
    public static final Dimension SIZE = new Dimension(1000, 700);
    /** Leaves free the strip at the top of a window where it is clicked to be activated. */
    protected static final Border TITLE_BAR = BorderFactory.createEmptyBorder(30, 0, 0, 0);
    private static final String[] GRIPPERS = {"Gripper A", "Gripper B"};

    public final List<String> pushed = Collections.synchronizedList(new ArrayList<String>());
    public final JComboBox<String> toolbarGrippers = new JComboBox<String>(GRIPPERS);
    public final NumberField gripPayload = new NumberField("0", 0, 0, 10, 20);
    public final NumberField releasePayload = new NumberField("0", 0, 0, 10, 20);
    public final NumberField successPayload = new NumberField("0", 0, 0, 10, 20);
    private final JPanel cards = new JPanel();

    public GripperScreen() {
        super(new FlowLayout(FlowLayout.LEFT));
        setBorder(TITLE_BAR);
        programNodeView();
        toolbar();
        actionCards();
    }

    private void programNodeView() {
        for (String value : new String[]{"Width", "Force", "Speed", "Vacuum"}) {
            final NumberField field = named(this, new NumberField("0", 0, 0, 100, 100), "numberField" + value + ".ProgramNodeView");
            final JSlider slider = named(this, new JSlider(0, 100, 0), "slider" + value + ".ProgramNodeView");
            slider.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    field.setText(String.valueOf(slider.getValue()));
                }
            });
        }
        ButtonGroup operation = new ButtonGroup();
        operation.add(named(this, new JRadioButton("Grip"), "GripRadioButton.ProgramNodeView"));
        operation.add(named(this, new JRadioButton("Release"), "ReleaseRadioButton.ProgramNodeView"));

        final JComboBox<String> grippers = named(this, new JComboBox<String>(GRIPPERS), "MultiGripperSelectionPanel.ComboBox");
        grippers.setSelectedIndex(-1);
        final JLabel warning = named(this, new JLabel("The installation is incomplete: choose a gripper"), "undefinedWarning");
        grippers.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                warning.setVisible(grippers.getSelectedIndex() < 0);
            }
        });

        final JButton feedback = recorded(this, new JButton("Feedback"), "feedbackDetectionToggle.ProgramNodeView");
        feedback.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                feedback.setIcon(feedback.getIcon() == ButtonImageResource.gtkRemove() ? null : ButtonImageResource.gtkRemove());
            }
        });
        recorded(this, new JButton("Test"), "testParameters.ProgramNodeView");

        DefaultMutableTreeNode gripper = new DefaultMutableTreeNode("Gripper");
        gripper.add(new DefaultMutableTreeNode("Grip detected"));
        gripper.add(new DefaultMutableTreeNode("Timeout"));
        DefaultMutableTreeNode program = new DefaultMutableTreeNode("Robot Program");
        program.add(gripper);
        program.add(new DefaultMutableTreeNode("Wait"));
        named(this, new JTree(program), "programTree.ProgramPanel");
    }

    private void toolbar() {
        named(this, toolbarGrippers, "selectGripper.toolbar").setSelectedIndex(-1);
        final JButton grip = recorded(this, new JButton("Grip"), "performGripAction.toolbar");
        final JButton release = recorded(this, new JButton("Release"), "performReleaseAction.toolbar");
        final JLabel noGrippers = named(this, new JLabel("No grippers available"), "noGrippersAvailable.toolbar");
        ListDataListener update = new ListDataListener() {
            @Override
            public void intervalAdded(ListDataEvent e) {
                contentsChanged(e);
            }

            @Override
            public void intervalRemoved(ListDataEvent e) {
                contentsChanged(e);
            }

            @Override
            public void contentsChanged(ListDataEvent e) {
                boolean chosen = toolbarGrippers.getSelectedIndex() >= 0;
                grip.setEnabled(chosen);
                release.setEnabled(chosen);
                noGrippers.setVisible(toolbarGrippers.getItemCount() == 0);
            }
        };
        toolbarGrippers.getModel().addListDataListener(update);
        update.contentsChanged(null);
        named(this, new JPanel(), "gripPayload.toolbar").add(gripPayload);
        named(this, new JPanel(), "releasePayload.toolbar").add(releasePayload);
    }

    private void actionCards() {
        final JCheckBox actionSwitch = named(this, new JCheckBox("Action"), "actionSwitch.ActionPanel");
        final JButton actionButton = named(this, new JButton("Add action"), "actionButton.ActionPanel");
        actionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionSwitch.doClick();
            }
        });

        JPanel successCard = named(cards, new JPanel(), "SuccessCard");
        final JCheckBox payloadEnabled = named(successCard, new JCheckBox("Payload"), "payloadEnabledCheckbox.SuccessCard");
        named(successCard, successPayload, "payloadInputField.SuccessCard").setEnabled(false);
        payloadEnabled.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                successPayload.setEnabled(payloadEnabled.isSelected());
            }
        });
        named(cards, new NumberField("5", 0, 0, 60, 3600), "timeout.TimeoutCard");

        actionSwitch.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                boolean on = actionSwitch.isSelected();
                actionButton.setText(on ? "Remove action" : "Add action");
                if (on) add(cards);
                else remove(cards);
                revalidate();
                repaint();
            }
        });
    }

    protected static <T extends JComponent> T named(JComponent into, T component, String name) {
        component.setName(name);
        into.add(component);
        return component;
    }

    protected <T extends AbstractButton> T recorded(JComponent into, final T button, final String name) {
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pushed.add(name);
            }
        });
        return named(into, button, name);
    }
}
