// Stand-in for the framework the drivers are written against: finds the main screen's dialogs by title.
package com.ur.polyscope.driver.api.dialog;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.ComponentDriver;

import java.awt.Window;

import javax.inject.Inject;
import javax.swing.JDialog;

import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JDialogOperator;

public class DialogRegistry {
    private final MainScreen mainScreen;

    @Inject
    public DialogRegistry(MainScreen mainScreen) {
        this.mainScreen = mainScreen;
    }

    public boolean isDialogShown(String title) {
        JDialog dialog = JDialogOperator.findJDialog((Window) mainScreen.getSource(), title, true, true);
        return dialog != null && dialog.isShowing();
    }

    public DialogDriver inDialog(String title) {
        return new DialogDriver(new JDialogOperator(mainScreen, title));
    }

    public static class DialogDriver {
        private final JDialogOperator dialog;

        DialogDriver(JDialogOperator dialog) {
            this.dialog = dialog;
        }

        public void pushButton(String name) {
            new JButtonOperator(dialog, ComponentDriver.aComponent(name)).push();
        }
    }
}
