/*
 * Starts the PCIe demo where the native library cannot load and presses OK on the error dialog
 * through UiDriver. It then checks that the frame carries on in view-only mode, with View Only
 * selected and disabled so it cannot be turned off, and NoPolling selected.
 */
package com.weltetec.lpa.apps.pcie;

import static com.weltetec.lpa.apps.UiDriver.get;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;

import org.junit.Test;

import com.weltetec.lpa.apps.UiDriver;

/** Runs in a JVM whose library path holds no Cpp_Jni (see the pom). */
public class NoLibraryTest {

	@Test
	public void withoutLibraryShowsTheErrorDialogAndGoesOnViewOnly() {
		DemoUI frame = UiDriver.startWithoutLibrary(DemoUI.class, () -> DemoUI.main(new String[0]));
		assertTrue(frame.getTitle().endsWith("-View Only Mode-"));
		AbstractButton viewOnly = get(frame, "ViewOnlyMenuBox");
		assertTrue(viewOnly.isSelected());
		assertFalse(viewOnly.isEnabled());
		assertTrue(((AbstractButton) get(frame, "NoPollingMenuBox")).isSelected());
	}
}
