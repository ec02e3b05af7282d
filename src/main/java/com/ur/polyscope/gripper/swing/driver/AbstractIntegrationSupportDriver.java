/*
 * Hosts a Swing component in a single shared window and later disposes of it. launchInFrame builds
 * the window, keeps it in a static field and waits until the component reports itself visible.
 * wrapUp, callable on any driver instance, hides and disposes that window, waits until it is no
 * longer displayable and then clears the field. Launches must therefore alternate with wrapUp,
 * because a second launch while the field is set throws.
 */
package com.ur.polyscope.gripper.swing.driver;

import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.util.Waiting;
import com.ur.util.logging.Log;

import java.awt.Dimension;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JFrame;

class AbstractIntegrationSupportDriver extends BaseDriver {
    /**
     * Static, so one window is shared by every driver instance and by the static launcher; it is
     * null whenever no launch is active.
     */
    static private JFrame frame;

    protected AbstractIntegrationSupportDriver(MainScreen mainScreen, String driverShowingComponentName) {
        super(mainScreen, driverShowingComponentName);
    }

    public static void launchInFrame(final JComponent component, Dimension dimensions) {
        // Guards the single-window rule: any launch before a successful wrapUp throws here.
        if (frame != null) throw new AlreadyRunningException();
        frame = new JFrame();
        frame.add(component);
        frame.setSize(dimensions);
        frame.setName("urgui.URGUI");
        // Closing the window by hand ends the whole JVM, not just the frame.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);

        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                return component.isVisible();
            }
        }, 5, TimeUnit.SECONDS);
    }

    @Override
    public void wrapUp() {
        try {
            // A wrapUp with nothing launched does nothing.
            if (null == frame) return;
            frame.setVisible(false);
            frame.dispose();

            Waiting.until(new Waiting.ItHappens() {
                @Override
                public boolean itHappened() {
                    return !frame.isDisplayable();
                }
            }, 30, TimeUnit.SECONDS);

            // Cleared only after the wait; if anything above throws, the error is just logged and
            // the field keeps the old frame, so the next launchInFrame throws.
            frame = null;
        } catch (Exception e) {
            Log.error("Failed to dispose frame", e);
        }
    }

    private static class AlreadyRunningException extends RuntimeException {
    }
}
