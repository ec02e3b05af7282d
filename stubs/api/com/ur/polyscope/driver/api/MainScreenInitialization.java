// Stand-in for the framework the drivers are written against: confirms the start-up safety message.
package com.ur.polyscope.driver.api;

import javax.inject.Inject;

public class MainScreenInitialization extends BaseDriver {

    @Inject
    public MainScreenInitialization(MainScreen mainScreen) {
        super(mainScreen, "main-screen-initialization");
    }

    public void initialize() {
        push(buttonNamed("URDialogType.MultiPaneMessage", "confirm.confirmMessageDialog"));
    }
}
