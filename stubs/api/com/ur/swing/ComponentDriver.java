// Stand-in for the framework the drivers are written against: choosers of components.
package com.ur.swing;

import java.awt.Component;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.util.NameComponentChooser;

public class ComponentDriver {

    /**
     * Chooses a component with this exact name that every further chooser accepts.
     */
    public static ComponentChooser aComponent(final String name, final ComponentChooser... more) {
        final ComponentChooser byName = new NameComponentChooser(name);
        return new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                if (!byName.checkComponent(component)) return false;
                for (ComponentChooser chooser : more) {
                    if (!chooser.checkComponent(component)) return false;
                }
                return true;
            }

            @Override
            public String getDescription() {
                return byName.getDescription();
            }
        };
    }

    public static ComponentChooser showing() {
        return new ComponentChooser() {
            @Override
            public boolean checkComponent(Component component) {
                return component.isShowing();
            }

            @Override
            public String getDescription() {
                return "showing";
            }
        };
    }
}
