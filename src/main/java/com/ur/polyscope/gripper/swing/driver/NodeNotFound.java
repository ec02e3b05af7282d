package com.ur.polyscope.gripper.swing.driver;

/**
 * Thrown when no row of the program tree holds the node's name.
 */
public class NodeNotFound extends RuntimeException {

    /**
     * nodeName is quoted as given, so a null name prints as 'null'.
     */
    public NodeNotFound(String nodeName) {
        super("No node named '" + nodeName + "' in the program tree");
    }
}
