/*
 * Drives the SFIF traffic frame through UiDriver. startProgram launches it once, so every test
 * shares one frame along with whatever settings and memory earlier tests left. setup fills the Run
 * Test controls in the order that rebuilds the dependent lists, then RUN starts traffic. Thruput
 * runs go on until STOP, while cycles runs end by themselves, which runCycles waits for. Tests
 * wait on the report text and on idle before reading the bars, counters and memory views, and some
 * call private frame methods or read its fields directly to check the decoded settings.
 */
package com.weltetec.lpa.apps.sfif;

import static com.weltetec.lpa.apps.UiDriver.call;
import static com.weltetec.lpa.apps.UiDriver.click;
import static com.weltetec.lpa.apps.UiDriver.edt;
import static com.weltetec.lpa.apps.UiDriver.get;
import static com.weltetec.lpa.apps.UiDriver.later;
import static com.weltetec.lpa.apps.UiDriver.onEdt;
import static com.weltetec.lpa.apps.UiDriver.setText;
import static com.weltetec.lpa.apps.UiDriver.sleep;
import static com.weltetec.lpa.apps.UiDriver.text;
import static com.weltetec.lpa.apps.UiDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.weltetec.lpa.apps.UiDriver;

/**
 * SFIF_UI started through its main with Cpp_Jni and the board stand-in; the tests set the setup
 * controls, press RUN and STOP and read back the bars, the report and the memory views.
 */
public class SFIF_UITest {

	/**
	 * Set once for the class, so tests see each other's frame state.
	 */
	static SFIF_UI frame;

	@BeforeClass
	public static void startProgram() {
		frame = UiDriver.start(SFIF_UI.class, () -> SFIF_UI.main(new String[0]));
	}

	static void tab(String pane, int index) {
		edt(() -> ((JTabbedPane) get(frame, pane)).setSelectedIndex(index));
		// invokeAndWait returns only after the events queued before it have run, so the handling
		// of the new selection is done when this returns.
		edt(() -> { });	// lets the tab's shown event run
	}

	static JComboBox<?> combo(String name) {
		return get(frame, name);
	}

	static void select(String name, String item) {
		// Setting the item fires the combo's listeners on the event thread, and they may rebuild
		// other lists before the next call.
		edt(() -> combo(name).setSelectedItem(item));
	}

	static String[] items(String name) {
		// All items are copied on the event thread, so the list is not read while a listener is
		// rebuilding it.
		return onEdt(() -> {
			JComboBox<?> c = combo(name);
			String[] s = new String[c.getItemCount()];
			for (int i = 0; i < s.length; i++) s[i] = (String) c.getItemAt(i);
			return s;
		});
	}

	static JProgressBar bar(String name) {
		return get(frame, name);
	}

	static boolean idle() {
		// The frame counts as idle only when DemoRunning is false and its cursor is not the wait
		// cursor. Both are read straight from the frame.
		return !frame.DemoRunning && frame.getCursor().getType() != Cursor.WAIT_CURSOR;
	}

	/** Sets up the Run Test tab: mode and traffic first, as they rebuild the lists. */
	static void setup(String mode, String traffic, String size, String num, String cycles) {
		tab("jTabbedPane1", 1);
		select("OpMode_Combo", mode);
		// traffic and cycles may be null to keep whatever the mode chose, as the cycles modes fix
		// the traffic type themselves.
		if (traffic != null) select("TLPTraffic_Combo", traffic);
		select("TLPSize_Combo", size);
		select("NumTLPs_Combo", num);
		if (cycles != null) setText("CycleCntField", cycles);
	}

	/** A cycles run, which stops by itself. */
	static String runCycles() {
		click("RunButton");
		// Waits up to 10 s for the frame to be idle and for the Stopping Test line in the report.
		waitFor("cycles run ends", () -> idle() && text("SFIFReportText").contains("Stopping Test @"), 10000);
		return text("SFIFReportText");
	}

	static void viewMemoryTab() {
		tab("jTabbedPane1", 2);
		JTabbedPane tabs = get(frame, "jTabbedPane1");
		// Besides selecting index 2, a MOUSE_CLICKED at 300,10 is sent to the tab strip, so
		// handlers bound to tab clicks rather than to selection also run.
		edt(() -> tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				300, 10, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void startsWithLibraryAndShowsDeviceInfo() {
		assertFalse(frame.getTitle().contains("View Only"));
		assertTrue(text("VerStrText").startsWith("PCIe driver stand-in"));
		assertTrue(text("DrvrResTextArea").startsWith("BAR0: bus address 0xFE800000, size 0x00001000"));
		assertTrue(text("XferInfoTextArea").contains("bus address: 0x0000000037C00000\nsize: 16384 bytes"));

		tab("jTabbedPane1", 0);
		tab("PCIeInfoTabs", 1);
		// Each sub-tab fills its area after the switch, so each one is waited for up to 5 s.
		waitFor("config regs", () -> text("CfgRegTextArea").startsWith("0000: 5303EEEE 00100006 11800001"), 5000);
		assertEquals(4, text("CfgRegTextArea").split("\n").length);
		tab("PCIeInfoTabs", 2);
		waitFor("capability regs", () -> text("CapRegTextArea").startsWith("0040: 00035001"), 5000);
		assertEquals(12, text("CapRegTextArea").split("\n").length);
	}

	@Test
	public void helpMenuOpensAboutAndHelpPage() {
		UiDriver.checkHelpMenu("Version: 2.0.1.0", "SFIF traffic engine");
	}

	@Test
	public void thruputRunsShowRatesWaitsCountsAndReport() {
		// Each row gives the traffic type, the TLP size and the TLP count. Mixed traffic uses
		// read/write pairs for both size and count.
		String[][] runs = { { "MRd", "512", "32" }, { "MWr", "128", "100" }, { "MRd+MWr", "256/128", "1Rd/4Wr" } };
		for (String[] r : runs) {
			setup("Thruput", r[0], r[1], r[2], null);
			click("RunButton");
			waitFor(r[0] + " cycle", () -> text("SFIFReportText").contains("Elapsed time"), 5000);
			// showing the tab again mid-run leaves the setup locked and as chosen
			tab("jTabbedPane1", 0);
			tab("jTabbedPane1", 1);
			// During a run, the mode and traffic combos stay disabled and the size stays as
			// chosen, even after the tab is shown again.
			assertFalse(combo("OpMode_Combo").isEnabled());
			assertFalse(combo("TLPTraffic_Combo").isEnabled());
			assertEquals(r[1], combo("TLPSize_Combo").getSelectedItem());
			click("StopButton");
			waitFor(r[0] + " summary", () -> idle() && text("SFIFReportText").contains("Average Write Rate"), 5000);

			String report = text("SFIFReportText");
			assertTrue(report, report.contains("SFIF Setup:\nSFIF_RunMode = 0\nSFIF_TrafficMode = "));
			assertTrue(report, report.contains("Stopping Test @"));
			assertFalse(report, report.contains("ERROR"));
			// Reads happen unless the traffic is MWr alone, and writes unless it is MRd alone. So
			// MRd+MWr expects both bars above 0, and only runs with reads count received TLPs.
			boolean reads = !r[0].equals("MWr");
			boolean writes = !r[0].equals("MRd");
			assertEquals(r[0], reads, bar("MRd_Bar").getValue() > 0);
			assertEquals(r[0], writes, bar("MWr_Bar").getValue() > 0);
			assertEquals(r[0], reads, !bar("MRd_Bar").getString().equals("0 MB/s"));
			assertTrue(bar("NP_CA_Bar").getString().endsWith("%"));
			assertTrue(bar("P_CA_Bar").getString().endsWith("%"));
			assertTrue(Long.parseLong(text("TxTLPCntText")) > 0);
			assertEquals(r[0], reads, Long.parseLong(text("RxTLPCntText")) > 0);
			assertTrue(text("Time_Text").endsWith(" sec"));
			assertTrue(combo("OpMode_Combo").isEnabled());
		}
		// 32 reads of 512 bytes wait for read credits; 128-byte writes outrun the host
		setup("Thruput", "MRd", "512", "32", null);
		click("RunButton");
		// RUN resets the bar's value but not its text: wait for this run's first cycle
		waitFor("read waits", () -> text("SFIFReportText").contains("Elapsed time")
				&& !bar("NP_CA_Bar").getString().equals("0%"), 5000);
		// RUN right after STOP, while the stopped run's worker still sleeps: one worker reports
		click("StopButton");
		click("RunButton");
		waitFor("two cycles", () -> text("SFIFReportText").split("\nElapsed time: ").length > 2, 5000);
		String[] cycles = text("SFIFReportText").split("\nElapsed time: ");
		// The report is split on its Elapsed time lines, and each time is parsed from the text
		// before the first space. The later time must exceed the earlier one.
		assertTrue(cycles[1] + cycles[2], Double.parseDouble(cycles[2].split(" ")[0]) > Double.parseDouble(cycles[1].split(" ")[0]));
		click("StopButton");
		// The final STOP must finish before the next test sets up the shared frame.
		waitFor("stopped", SFIF_UITest::idle, 5000);
	}

	@Test
	public void cyclesRunsStopByThemselvesWithTheirCounts() {
		setup("MRd Cycles", null, "64", "4", "100");
		assertEquals("MRd", combo("TLPTraffic_Combo").getSelectedItem());
		String report = runCycles();
		// 4 TLPs for 100 cycles give 400 transmitted, and the report counts the same 400 as
		// received.
		assertTrue(report, report.contains("Total Tx TLPs: 400\t\tTotal Rx TLPs: 400"));
		assertTrue(report, report.contains("SFIF_RunMode = 1"));
		assertTrue(bar("MRd_Bar").getValue() > 0);

		setup("MWr Cycles", null, "128", "8", "10");
		assertEquals("MWr", combo("TLPTraffic_Combo").getSelectedItem());
		report = runCycles();
		// 8 writes for 10 cycles make 80 transmitted TLPs, and none are received because writes
		// get no reply.
		assertTrue(report, report.contains("Total Tx TLPs: 80\t\tTotal Rx TLPs: 0"));
		assertTrue(report, report.contains("Total MWr TLPs: 80"));
		assertTrue(bar("MWr_Bar").getValue() > 0);
	}

	@Test
	public void controlTrafficRunsTheGpioCheckWithoutErrors() {
		setup("Thruput", "R+W+Ctl", "64/64", "1Rd/1Wr", null);
		click("RunButton");
		waitFor("cycle", () -> text("SFIFReportText").contains("Elapsed time"), 5000);
		// Running an extra half second gives the control traffic several cycles in which errors
		// could show.
		sleep(500);
		click("StopButton");
		waitFor("summary", () -> idle() && text("SFIFReportText").contains("Average Write Rate"), 5000);
		String report = text("SFIFReportText");
		assertTrue(report, report.contains("SFIF_TrafficMode = 4"));
		assertFalse(report, report.contains("GPIO Access Errors"));
		assertFalse(frame.SFIF_Error);
		// Called directly with no arguments, its boxed int result must be 0.
		assertEquals(0, (int) call(frame, "CPP_testGPIOAccess"));
	}

	@Test
	public void setupListsFollowTestModeAndTlpTypes() {
		setup("Thruput", "MRd", "512", "32", null);
		// Thruput disables and blanks the Cycles field. Each traffic type swaps both lists to the
		// frame's arrays for that type.
		assertFalse(((JComponent) get(frame, "CycleCntField")).isEnabled());
		assertEquals("", text("CycleCntField"));
		assertArrayEquals(frame.MRdNumTLPs, items("NumTLPs_Combo"));
		assertArrayEquals(frame.MRdTLPSize, items("TLPSize_Combo"));
		select("TLPTraffic_Combo", "MWr");
		assertArrayEquals(frame.MWrNumTLPs, items("NumTLPs_Combo"));
		assertArrayEquals(frame.MWrTLPSize, items("TLPSize_Combo"));
		select("TLPTraffic_Combo", "MRd+MWr");
		assertArrayEquals(frame.MRdWrNumTLPs, items("NumTLPs_Combo"));
		// Switching to MRd+MWr selects 1Rd/4Wr as the count.
		assertEquals("1Rd/4Wr", combo("NumTLPs_Combo").getSelectedItem());
		assertArrayEquals(frame.MRdWrTLPSize, items("TLPSize_Combo"));
		// the starred mixed counts warn in Thruput mode
		select("NumTLPs_Combo", "*4Rd/16Wr");
		// A starred count turns the combo orange, and an unstarred one turns it back to white.
		assertEquals(Color.ORANGE, combo("NumTLPs_Combo").getBackground());
		select("NumTLPs_Combo", "1Rd/1Wr");
		assertEquals(Color.WHITE, combo("NumTLPs_Combo").getBackground());

		// Cycles modes fix and lock the traffic type and enable the Cycles field with a value in
		// it.
		select("OpMode_Combo", "MWr Cycles");
		assertEquals("MWr", combo("TLPTraffic_Combo").getSelectedItem());
		assertFalse(combo("TLPTraffic_Combo").isEnabled());
		assertTrue(((JComponent) get(frame, "CycleCntField")).isEnabled());
		assertNotEquals("", text("CycleCntField"));
		assertArrayEquals(frame.MWrNumTLPs, items("NumTLPs_Combo"));
		select("OpMode_Combo", "MRd Cycles");
		assertEquals("MRd", combo("TLPTraffic_Combo").getSelectedItem());
		assertArrayEquals(frame.MRdTLPSize, items("TLPSize_Combo"));
	}

	@Test
	public void controlStatesDecodeSizesCountsAndKeepRanges() {
		setup("Thruput", "MRd+MWr", "256/128", "*16Rd/64Wr", null);
		// Run on the event thread with true, this decodes the combos into the SFIF_ fields.
		// 256/128 splits into the read and write sizes, and *16Rd/64Wr into 16 and 64, with the
		// star ignored.
		edt(() -> call(frame, "GetSFIFControlStates", true));
		assertEquals(256, frame.SFIF_RdTLPSize);
		assertEquals(128, frame.SFIF_WrTLPSize);
		assertEquals(16, frame.SFIF_NumRdTLPs);
		assertEquals(64, frame.SFIF_NumWrTLPs);
		assertEquals(SFIF_UI.MRD_MWR_TLPS, frame.SFIF_TrafficMode);
		// Thruput keeps its blank Cycles field
		assertEquals(1, frame.SFIF_Cycles);
		assertEquals("", text("CycleCntField"));

		// 70000 is above 65535, so both Cycles and ICG are clamped to 65535, and the clamped value
		// is written back to the Cycles field.
		setup("MRd Cycles", null, "32", "8", "70000");
		setText("ICGCntField", "70000");
		edt(() -> call(frame, "GetSFIFControlStates", true));
		assertEquals(SFIF_UI.READ_CYC_MODE, frame.SFIF_RunMode);
		assertEquals(32, frame.SFIF_RdTLPSize);
		assertEquals(8, frame.SFIF_NumRdTLPs);
		// MRd Cycles sets the write size and count to 0.
		assertEquals(0, frame.SFIF_WrTLPSize);
		assertEquals(0, frame.SFIF_NumWrTLPs);
		assertEquals(65535, frame.SFIF_Cycles);
		assertEquals("65535", text("CycleCntField"));
		assertEquals(65535, frame.SFIF_ICG);

		// Cycles 0 is raised to the minimum of 1, and an unparsable ICG becomes 0. Each value is
		// written back to its field.
		setText("CycleCntField", "0");
		setText("ICGCntField", "x");
		edt(() -> call(frame, "GetSFIFControlStates", true));
		assertEquals(1, frame.SFIF_Cycles);
		assertEquals("1", text("CycleCntField"));
		assertEquals(0, frame.SFIF_ICG);
		assertEquals("0", text("ICGCntField"));
		// Leaves ICG at 1 for the tests that follow on the shared frame.
		setText("ICGCntField", "1");
	}

	@Test
	public void badNumberOpensTheCantConvertDialog() {
		tab("jTabbedPane1", 1);
		JTextComponent cycles = get(frame, "CycleCntField");
		JDialog dlg = get(frame, "InvalidParseDlg");
		// Both a non-digit and a negative value are refused. verify opens a modal dialog, so it
		// runs through later, and OK is clicked the same way.
		for (String bad : new String[] { "12a", "-3" }) {
			setText("CycleCntField", bad);
			later(() -> cycles.getInputVerifier().verify(cycles));
			waitFor("dialog for " + bad, dlg::isShowing, 5000);
			assertEquals("Can't Convert to Number", dlg.getTitle());
			later(() -> ((AbstractButton) get(frame, "ParseDlgOKButton")).doClick());
			waitFor("dialog closed", () -> !dlg.isShowing(), 5000);
		}
		setText("CycleCntField", "7");
		// A valid number passes with no dialog.
		assertTrue(onEdt(() -> cycles.getInputVerifier().verify(cycles)));
	}

	@Test
	public void viewMemoryShowsWhatTheRunsMovedAndClears() {
		// 100 writes of 128 bytes in one cycle fill rows from 0000. The second TLP starts at 0x80
		// = 128 bytes, where the words change from A5000000 to A5010000.
		setup("MWr Cycles", null, "128", "100", "1");
		runCycles();
		viewMemoryTab();
		String mem = text("PCMemDisplayText");
		assertTrue(mem, mem.startsWith("0000: A5000000 A5000001 A5000002 A5000003"));
		assertTrue(mem, mem.contains("\n0080: A5010000 A5010001"));
		// A write-only run leaves the Rx FIFO view empty.
		assertEquals("", text("SFIFRxFIFOText"));

		setup("MRd Cycles", null, "512", "32", "1");
		runCycles();
		String fifo = text("SFIFRxFIFOText");
		assertTrue(fifo, fifo.startsWith("0000: A5000000 A5000001"));
		// After the read run, the FIFO view shows 256 rows.
		assertEquals(256, fifo.split("\n").length);

		viewMemoryTab();
		click("PCMemClear");
		String cleared = text("PCMemDisplayText");
		// 1024 rows of 16 bytes cover 16384 bytes. Once the offsets, zeros and blanks are removed,
		// nothing is left, so every byte was cleared.
		assertEquals(1024, cleared.split("\n").length);
		assertEquals("", cleared.replaceAll("(?m)^[0-9A-F]{4}:", "").replaceAll("[0\\s]", ""));

		setup("MWr Cycles", null, "16", "1", "1");
		runCycles();
		tab("jTabbedPane1", 2);
		// After the update, the single 16-byte write fills row 0000, and row 0010 stays zero from
		// the clear.
		click("PCMemUpdate");
		assertTrue(text("PCMemDisplayText").startsWith("0000: A5000000 A5000001 A5000002 A5000003\n0010: 00000000"));
	}
}
