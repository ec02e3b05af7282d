// Stand-in for the host GUI: a plain robot GUI of both screen generations around the gripper's
// screens, with the header, tabs, dialogs and trees that the drivers look up by name.
package com.ur.polyscope.gripper.swing.standin;

import static com.ur.polyscope.concept.operations.swing.driver.ApplicationPersistenceDriver.FILE_DIALOG;

import com.ur.util.event.EventNotificationService;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Its dialogs are not modal, so a driver's push never blocks on them.
 */
public class RobotScreen extends GripperScreen {
    public final List<String> files = Collections.synchronizedList(new ArrayList<String>());
    public final JTextField expression = new JTextField(20);
    public final JTabbedPane topLevelTabs = tabs("topLevelTabbedPanel.PolyscopPanel", 2);
    public final JTabbedPane insertTabs = tabs("gui.polyscope.program.StructureTab.tabbedPanel", 4);
    public final JTabbedPane programTabs = tabs("programPanelTabs.ProgramPanel", 3);
    public volatile boolean programChanged;

    public RobotScreen() {
        for (String name : new String[]{"installationScreen.HeaderMenu", "programScreen.HeaderMenu",
                "urCapsTab.G5InstallationTab", "uRCapsNodesSection.ProgramTab", "advancedNodesSection.ProgramTab",
                "wizardNodesSection.ProgramTab", "urcapToolbar.ToolbarGlassPanelOverlayAction",
                "wizardNodesSection.ProgramTab.Gripper", "advancedNodesSection.ProgramTab.Gripper",
                "programRobot.WelcomePanel", "emptyProgram.NewProgramPanel"}) {
            recorded(this, new JButton(name), name);
        }
        named(this, new JLabel("Gripper"), "gripperTab.G5InstallationTab");
        named(this, new JButton("Add"), "addGripper.URCapsTab").setVisible(false);
        recorded(this, new JButton("Add"), "addGripper.URCapsTab");

        named(this, expression, "expressionField.com.ur.program.nodes.assignment.AssignmentCard").addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                final JTextField text = named(new JTextField(20), "expressionTextField.ExpressionEditorPanel");
                final JDialog picker = dialog("TEXT_PICKER.ExpressionPicker", "Expression", text);
                closing(picker, "OK.ExpressionPicker").addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        expression.setText(text.getText());
                    }
                });
            }
        });
        for (final String header : new String[]{"saveProgram", "loadProgram", "saveInstallation", "loadInstallation"}) {
            named(this, new JButton(header), header + ".HeaderMenu").addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fileDialog(header);
                }
            });
        }

        JMenuBar menuBar = new JMenuBar();
        add(menuBar);
        JMenu fileMenu = named(menuBar, new JMenu("File"), "topLeftFileMenu");
        recorded(fileMenu, new JMenuItem("Exit"), "exit.PolyscopPanel").addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (programChanged) {
                    closing(dialog("URDialogType.SaveProgramChangesDialog", "Save program changes?"), "no.saveProgramChangesDialog");
                }
            }
        });

        DefaultMutableTreeNode installation = new DefaultMutableTreeNode("Installation");
        installation.add(new DefaultMutableTreeNode("General"));
        installation.add(new DefaultMutableTreeNode("Gripper"));
        named(this, new JTree(installation), "installationTree.InstallationTab");
    }

    /**
     * Starts the GUI as the robot does: the safety message waits for a confirmation, and a
     * notification is pending.
     */
    public void startUp() {
        EventNotificationService.post("Safety configuration loaded");
        closing(dialog("URDialogType.MultiPaneMessage", "Safety"), "confirm.confirmMessageDialog");
    }

    private void fileDialog(final String header) {
        final JTextField fileName = named(new JTextField(20), "fileName." + FILE_DIALOG);
        closing(dialog(FILE_DIALOG, header, fileName), "ok." + FILE_DIALOG).addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                files.add(header + " " + fileName.getText());
                if (header.equals("loadProgram")) {
                    closing(dialog("updateInstallation", "Update Program Installation?"), "confirm.confirmMessageDialog");
                }
            }
        });
    }

    private JDialog dialog(String name, String title, JComponent... content) {
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), title);
        dialog.setName(name);
        dialog.setLayout(new FlowLayout());
        dialog.getRootPane().setBorder(TITLE_BAR);
        for (JComponent component : content) dialog.add(component);
        return dialog;
    }

    /**
     * Adds the button, recorded, that closes the dialog, and shows the dialog.
     */
    private JButton closing(final JDialog dialog, String buttonName) {
        JButton button = recorded((JComponent) dialog.getContentPane(), new JButton(buttonName), buttonName);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        dialog.pack();
        dialog.setVisible(true);
        return button;
    }

    private static <T extends JComponent> T named(T component, String name) {
        component.setName(name);
        return component;
    }

    private JTabbedPane tabs(String name, int count) {
        JTabbedPane tabs = named(this, new JTabbedPane(), name);
        for (int i = 0; i < count; i++) tabs.addTab("Tab " + i, new JLabel("Tab " + i));
        return tabs;
    }
}
