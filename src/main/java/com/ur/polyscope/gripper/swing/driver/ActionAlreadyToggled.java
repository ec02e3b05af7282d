package com.ur.polyscope.gripper.swing.driver;

/**
 * Thrown when the action is asked to reach the state it already is in.
 */
public class ActionAlreadyToggled extends RuntimeException {

    /**
     * The message gives the wanted state first, then the passed alreadyInState flag, e.g. "Action
     * is already on: true".
     */
    public ActionAlreadyToggled(boolean alreadyInState, boolean wantedOn) {
        super("Action is already " + (wantedOn ? "on" : "off") + ": " + alreadyInState);
    }
}
