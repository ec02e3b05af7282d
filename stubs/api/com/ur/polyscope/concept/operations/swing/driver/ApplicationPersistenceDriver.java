// Stand-in for the framework the drivers are written against: saves and loads programs and
// installations through the screen header and its file dialog. The component names are the stand-in's.
package com.ur.polyscope.concept.operations.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JTextFieldOperator;

public class ApplicationPersistenceDriver extends BaseDriver {
    public static final String FILE_DIALOG = "fileDialog";

    @Inject
    public ApplicationPersistenceDriver(MainScreen mainScreen) {
        super(mainScreen, "application-persistence-driver");
    }

    public void saveProgramHeader(String name) {
        throughFileDialog("saveProgram.HeaderMenu", name);
    }

    public void loadProgramHeader(String name) {
        throughFileDialog("loadProgram.HeaderMenu", name);
    }

    public void saveInstallationHeader(String name) {
        throughFileDialog("saveInstallation.HeaderMenu", name);
    }

    public void loadInstallationHeader(String name) {
        throughFileDialog("loadInstallation.HeaderMenu", name);
    }

    private void throughFileDialog(String headerButton, String name) {
        push(buttonNamed(headerButton));
        JTextFieldOperator fileName = textFieldNamed(FILE_DIALOG, "fileName." + FILE_DIALOG);
        fileName.clearText();
        fileName.typeText(name);
        push(buttonNamed(FILE_DIALOG, "ok." + FILE_DIALOG));
    }
}
