package com.weltetec.lpa.apps.sfif;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.weltetec.lpa.apps.UiDriver;

/** Runs in a JVM whose library path holds no Cpp_Jni (see the pom). */
public class NoLibraryTest {

	@Test
	public void withoutLibraryShowsTheErrorDialogAndGoesOnViewOnly() {
		SFIF_UI frame = UiDriver.startWithoutLibrary(SFIF_UI.class, () -> SFIF_UI.main(new String[0]));
		assertTrue(frame.getTitle().endsWith("-View Only Mode-"));
		assertTrue(frame.ViewOnly);
	}
}
