/*
 * Exercises the PCIe demo frame end to end through UiDriver. startProgram launches it once for the
 * whole class, so every test shares one frame and any board state that earlier tests left behind.
 * Tests select a tab, set text fields and click buttons on the event thread, then read what the
 * frame shows. board calls the frame's private CPP_ methods by name to check the state that the
 * clicks reached. Because state carries over between tests, many tests first reset what they will
 * read, such as filling memory or emptying a field, before they act.
 */
package com.weltetec.lpa.apps.pcie;

import static com.weltetec.lpa.apps.UiDriver.call;
import static com.weltetec.lpa.apps.UiDriver.click;
import static com.weltetec.lpa.apps.UiDriver.edt;
import static com.weltetec.lpa.apps.UiDriver.fileChooser;
import static com.weltetec.lpa.apps.UiDriver.get;
import static com.weltetec.lpa.apps.UiDriver.later;
import static com.weltetec.lpa.apps.UiDriver.onEdt;
import static com.weltetec.lpa.apps.UiDriver.setText;
import static com.weltetec.lpa.apps.UiDriver.sleep;
import static com.weltetec.lpa.apps.UiDriver.text;
import static com.weltetec.lpa.apps.UiDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.weltetec.lpa.apps.UiDriver;

/**
 * DemoUI started through its main with Cpp_Jni and the board stand-in; the tests use the frame
 * as a user would, setting fields, clicking buttons and reading back what it shows.
 */
public class DemoUITest {

	/**
	 * Shared by every test. It is set once in startProgram and never replaced, so tests see each
	 * other's changes to fields, tabs and board state.
	 */
	static DemoUI frame;

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so the file that
	 * the save test writes does not outlive that test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startProgram() {
		// UiDriver.start runs main and waits up to 20 s for the DemoUI frame to show. It also
		// records the frame as the one that text, setText and click act on.
		frame = UiDriver.start(DemoUI.class, () -> DemoUI.main(new String[0]));
	}

	static boolean enabled(String button) {
		// This does not switch threads itself. Callers run it inside waitFor or onEdt, which put
		// it on the event thread.
		return ((AbstractButton) get(frame, button)).isEnabled();
	}

	static void tab(String pane, int index) {
		// The selection goes through the event thread, but whatever the frame does in response may
		// finish later, so callers that read the result wait for it.
		edt(() -> ((JTabbedPane) get(frame, pane)).setSelectedIndex(index));
	}

	static void tab(int index) {
		// The frame's main tab pane. The tests below use index 0 for the PCIe info sub-tabs and
		// GET, 1 for memory, 2 for the counter, 3 for the segment display and 4 for BAR reads and
		// writes.
		tab("jTabbedPane1", index);
	}

	static String shownAfter(String field, Runnable action) {
		// The field is emptied first, so that waiting for non-empty text proves the action
		// refilled it. Without the clear, text left by an earlier test would pass at once. The
		// wait fails after 5 s.
		setText(field, "");
		action.run();
		waitFor(field + " filled", () -> !((JTextComponent) get(frame, field)).getText().isEmpty(), 5000);
		return text(field);
	}

	static String board(String nativeName, Object... args) {
		// Invokes a private frame method by reflection, matched on argument count and types, so a
		// char argument and a String argument reach different methods. The generic result is cast
		// to whatever the caller expects.
		return call(frame, nativeName, args);
	}

	static long hex(String s) {
		// Parses hex text that has no 0x prefix after trimming the blanks around it. For example,
		// "2FA0" gives 12192.
		return Long.parseLong(s.trim(), 16);
	}

	@Test
	public void startsWithLibraryAndShowsDeviceInfo() {
		// A title without View Only shows that the library loaded. The BAR and interrupt lines
		// come from the driver resource text that the frame fills at start.
		assertFalse(frame.getTitle().contains("View Only"));
		assertTrue(text("VerStrText").startsWith("PCIe driver stand-in"));
		String res = text("DrvrResTextArea");
		assertTrue(res, res.contains("BAR0: bus address 0xFE800000, size 0x00001000"));
		assertTrue(res, res.contains("BAR1: bus address 0xFE804000, size 0x00004000"));
		assertTrue(res, res.contains("Interrupt line: 11"));

		// The PCIe info sub-tabs sit on main tab 0, so that tab is selected before switching among
		// them.
		tab(0);
		String cfg = shownAfter("CfgRegTextArea", () -> tab("PCIeInfoTabs", 1));
		assertTrue(cfg, cfg.startsWith("0000: 5303EEEE 00100006 11800001 00000010\n0010: FE800000 FE804000"));
		// Four rows of 16 bytes cover offsets 0000 to 003F.
		assertEquals(4, cfg.split("\n").length);
		String cap = shownAfter("CapRegTextArea", () -> tab("PCIeInfoTabs", 2));
		assertTrue(cap, cap.startsWith("0040: 00035001 00000008"));
		assertTrue(cap, cap.contains("0070: 00010010 00000001 00002810 00000041"));
		// Twelve rows of 16 bytes run from 0040 to 00F0, right after the four configuration rows.
		assertEquals(12, cap.split("\n").length);
		String ext = shownAfter("ExtRegTextArea", () -> tab("PCIeInfoTabs", 3));
		assertTrue(ext, ext.startsWith("0100: 00010001 00000000 00000000 00062010"));
		String[] lines = ext.split("\n");
		// (0x1000 - 0x100) / 16 = 240 rows, from 0100 to 0FF0. The last of them is checked next.
		assertEquals(240, lines.length);
		assertTrue(lines[239].startsWith("0FF0:"));
	}

	@Test
	public void helpMenuOpensAboutAndHelpPage() {
		// UiDriver opens both Help dialogs on the frame that start recorded, and checks this
		// program's version text and a phrase from its help page.
		UiDriver.checkHelpMenu("Version: 2.1.0", "16 KB EBR memory");
	}

	@Test
	public void memoryRunTestShowsResultAndFirstBytes() {
		tab(1);
		click("RunMemTestButton");
		// The wait needs both conditions: the button enabled again and PASSED shown. Up to 10 s
		// are allowed.
		waitFor("memory test", () -> enabled("RunMemTestButton") && text("MemTestResultText").equals("PASSED"), 10000);
		String mem = text("MemDisplayTextArea");
		assertTrue(mem, mem.startsWith("0000: 00 00 00 00 04 00 00 00 08 00 00 00 0C 00 00 00\n0010: 10 00"));
		assertEquals(16, mem.split("\n").length);
		// After the run, 16 rows are shown and the offset field is set back to 0.
		assertEquals("0", text("MemReadOffsetText"));
	}

	@Test
	public void fillClearAndReadFollowTheOffsetField() {
		tab(1);
		// The offset and the fill byte are typed in hex: 20 means 0x20, and 5a shows as 5A. Both
		// fill and clear redisplay from the offset in the field.
		setText("MemReadOffsetText", "20");
		setText("MemFillByteValText", "5a");
		click("FillMemButton");
		assertTrue(text("MemDisplayTextArea").startsWith("0020: 5A 5A 5A"));
		click("ClearMemButton");
		assertTrue(text("MemDisplayTextArea").startsWith("0020: 00 00 00"));

		// fill with an empty offset reads back from 0 and says so
		setText("MemReadOffsetText", "");
		setText("MemFillByteValText", "c3");
		click("FillMemButton");
		assertEquals("0", text("MemReadOffsetText"));
		assertTrue(text("MemDisplayTextArea").startsWith("0000: C3 C3"));

		// A 0x prefix is accepted in the offset field, so 0x100 reads from row 0100.
		setText("MemReadOffsetText", "0x100");
		click("ReadMemButton");
		assertTrue(text("MemDisplayTextArea").startsWith("0100: C3 C3"));

		// READ with an empty offset does nothing
		String shown = text("MemDisplayTextArea");
		setText("MemReadOffsetText", "");
		click("ReadMemButton");
		assertEquals(shown, text("MemDisplayTextArea"));
	}

	static void browse(String browseButton, File f) {
		// The browse button opens a modal chooser, so it is clicked through later; an edt call
		// would block in invokeAndWait until the dialog closed. fileChooser then waits for the
		// showing chooser, and approving the selection on the event thread closes it.
		later(() -> ((AbstractButton) get(frame, browseButton)).doClick());
		JFileChooser chooser = fileChooser();
		edt(() -> {
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
	}

	@Test
	public void saveAndLoadThroughTheFileBrowsers() throws Exception {
		tab(1);
		File f = new File(tmp.getRoot(), "ebr.bin");
		setText("MemReadOffsetText", "0");
		setText("MemFillByteValText", "a5");
		click("FillMemButton");
		browse("MemSaveFileBrowserButton", f);
		// The chosen path reaches the name field only after the chooser closes, so the test waits
		// up to 5 s before it saves.
		waitFor("save name", () -> text("MemSaveFileNameText").equals(f.getAbsolutePath()), 5000);
		click("MemSaveFileButton");
		byte[] data = Files.readAllBytes(f.toPath());
		// The file holds the whole memory, 16384 bytes, and each byte is A5 from the fill.
		assertEquals(16384, data.length);
		for (byte b : data) assertEquals((byte) 0xA5, b);

		// Clearing first proves that the A5 bytes shown after the load came from the file.
		click("ClearMemButton");
		browse("MemLoadFileBrowserButton", f);
		waitFor("load name", () -> text("MemLoadFileNameText").equals(f.getAbsolutePath()), 5000);
		click("MemLoadFileButton");
		assertTrue(text("MemDisplayTextArea").startsWith("0000: A5 A5 A5"));

		// a file that isn't there loads nothing and leaves the display alone
		click("ClearMemButton");
		setText("MemLoadFileNameText", new File(tmp.getRoot(), "missing.bin").getPath());
		click("MemLoadFileButton");
		assertTrue(text("MemDisplayTextArea").startsWith("0000: 00 00 00"));
		// The loader reports a missing file as a string starting with ERROR instead of throwing,
		// which the test checks by calling it directly.
		assertTrue(board("CPP_loadEBRFromFile", new File(tmp.getRoot(), "missing.bin").getPath()).startsWith("ERROR"));
	}

	@Test
	public void counterCountsDownFromReloadAndStopHolds() {
		tab(2);
		// The reload is hex, so a running count must fall below 0x3000 = 12288 while staying above
		// 0. The wait allows 3 s.
		setText("CounterReloadText", "3000");
		click("StartCounterTestButton");
		waitFor("count falls", () -> {
			long v = hex(text("CountCountText"));
			return v > 0 && v < 0x3000;
		}, 3000);
		long a = hex(text("CountCountText"));
		// A second reading 400 ms later must be lower, which shows that the count keeps falling.
		sleep(400);
		assertTrue(hex(text("CountCountText")) < a);

		click("StopCounterTestButton");
		// After STOP, the board counter is read directly twice, 300 ms apart. Equal values show
		// that it holds, and a value above 0 shows that it stopped before running out.
		long held = hex(board("CPP_getCounter"));
		sleep(300);
		assertEquals(held, hex(board("CPP_getCounter")));
		assertTrue(held > 0);
	}

	@Test
	public void dipSwitchShowsTheBoardSettingPolledAndOnGet() {
		tab(2);
		// Emptying the field and waiting for A5 proves that polling refilled it. The second half
		// does the same through the GET button.
		setText("DIPswSettingText", "");
		waitFor("polled DIP switch", () -> text("DIPswSettingText").equals("A5"), 3000);
		tab(0);
		setText("DIPswSettingText", "");
		click("GetSwSettingButton");
		assertEquals("A5", text("DIPswSettingText"));
	}

	static String segLabel() {
		// Reads the segment display's label text on the event thread through the frame's field,
		// which this same-package test can reach directly.
		return onEdt(() -> frame.LED16SegDisplay.label.getText());
	}

	@Test
	public void segmentClicksSetAndClearReachTheBoard() {
		tab(3);
		DemoUI.Seg16 seg = frame.LED16SegDisplay;
		setText("SegValText", "7");
		// The board takes pattern 000F at once, but the drawing follows only at the frame's next
		// poll, hence the wait on the label.
		click("SetSegValButton");
		assertEquals("000F", board("CPP_getLED16Seg"));
		waitFor("display follows the board", () -> segLabel().equals("f"), 3000);

		click("Seg16ClearButton");
		assertEquals("0000", board("CPP_getLED16Seg"));
		// Clear also sets the value field to a single space.
		assertEquals(" ", text("SegValText"));
		// the drawing follows the board only at the next poll: a click before it would toggle the old state
		waitFor("display cleared", () -> segLabel().equals("0"), 3000);

		// a left click on the top bar
		edt(() -> seg.dispatchEvent(new MouseEvent(seg, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
				130, 18, 1, false, MouseEvent.BUTTON1)));
		// From the cleared pattern 0000, the press sets 0003 on the board straight away.
		assertEquals("0003", board("CPP_getLED16Seg"));
	}

	@Test
	public void segmentRunLightsEachSegmentInTurn() {
		tab(3);
		// Polls every 100 ms until the button is enabled again or 15 s pass, collecting each
		// distinct label that shows along the way.
		click("RunSegTestButton");
		Set<String> seen = new HashSet<>();
		long end = System.currentTimeMillis() + 15000;
		while (!onEdt(() -> enabled("RunSegTestButton")) && System.currentTimeMillis() < end) {
			seen.add(segLabel());
			sleep(100);
		}
		assertTrue(onEdt(() -> enabled("RunSegTestButton")));
		// At least 8 distinct labels show that the run stepped through the segments. Pattern 0000
		// afterwards shows that it leaves the display cleared.
		assertTrue(seen.toString(), seen.size() >= 8);
		assertEquals("0000", board("CPP_getLED16Seg"));
	}

	@Test
	public void rdWrReadsAndWritesBothBARsAtEachWidth() {
		// BAR1 is the EBR the Memory tab filled
		tab(1);
		// Filling the whole memory with 3C makes BAR1 reads predictable at any offset.
		setText("MemReadOffsetText", "0");
		setText("MemFillByteValText", "3c");
		click("FillMemButton");
		tab(4);
		click("BAR1Button");
		click("Data8bitButton");
		// The offset and length are hex, and the length counts items of the chosen width, so 4
		// bytes at 0x100 show as one row.
		setText("ReadMemOffsetText", "100");
		setText("ReadMemLengthText", "4");
		click("ReadMemContentsButton");
		assertEquals("0100: 3C 3C 3C 3C", text("MemContentsTextArea"));

		setText("WriteMemOffsetText", "20");
		setText("WriteMemValuesText", "11 22 33 44");
		click("WriteMemContentsButton");
		click("Data32bitButton");
		setText("ReadMemOffsetText", "20");
		setText("ReadMemLengthText", "1");
		click("ReadMemContentsButton");
		// Bytes 11 22 33 44 written at 0x20 read back as the 32-bit item 44332211, so items are
		// assembled little-endian. At 16-bit width the same bytes give 2211 and 4433.
		assertEquals("0020: 44332211", text("MemContentsTextArea"));
		click("Data16bitButton");
		setText("ReadMemLengthText", "2");
		click("ReadMemContentsButton");
		assertEquals("0020: 2211 4433", text("MemContentsTextArea"));

		// BAR0 registers: scratch at 4, the LED register at 8
		click("BAR0Button");
		click("Data32bitButton");
		setText("WriteMemOffsetText", "4");
		setText("WriteMemValuesText", "deadbeef");
		click("WriteMemContentsButton");
		setText("ReadMemOffsetText", "4");
		setText("ReadMemLengthText", "1");
		click("ReadMemContentsButton");
		assertEquals("0004: DEADBEEF", text("MemContentsTextArea"));
		click("Data16bitButton");
		setText("WriteMemOffsetText", "8");
		setText("WriteMemValuesText", "1234");
		click("WriteMemContentsButton");
		// A 16-bit write of 1234 to BAR0 offset 8 is what the board then reports as its segment
		// pattern.
		assertEquals("1234", board("CPP_getLED16Seg"));

		// an offset of -10 goes out as fffffff0, past the BAR
		setText("ReadMemOffsetText", "-10");
		click("ReadMemContentsButton");
		// A read outside the BAR comes back as text starting with ERROR rather than as an
		// exception.
		assertTrue(text("MemContentsTextArea").startsWith("ERROR"));
	}

	@Test
	public void commandParserRejectsBadCommandsAndAccessesPastTheBar() {
		// Commands are r or w, a width of b, s or l, a hex offset, then a count or values. This
		// list covers an empty command, an unknown letter or width, missing or non-hex fields, a
		// zero or negative count, extra arguments, values too wide for their width, and ranges
		// past 0x4000, the BAR1 size.
		String[] bad = { "", "xx 0 1", "rb", "rq 0 1", "rb zz 1", "rb 0 0", "rb 0 -1", "rb 0 x", "rb 0 1 2",
				"rl 3ffc 2", "rb 4000 1", "wb 0", "wb 0 1ff", "ws 0 10000", "wl 0 zz", "wl 3ffe 1" };
		for (String cmd : bad) {
			assertTrue(cmd, board("CPP_readBAR1Mem", cmd).startsWith("ERROR"));
		}
		// BAR0 is 0x1000 bytes, so offset 1000 is past its end while ffc holds its last 32-bit
		// item.
		assertTrue(board("CPP_readBAR0Mem", "rl 1000 1").startsWith("ERROR"));
		assertEquals("0FFC: 00000000", board("CPP_readBAR0Mem", "rl ffc 1"));
		// the last item of a BAR, and unaligned items
		assertEquals("OK", board("CPP_writeBAR1Mem", "wl 0x3ffc 12345678"));
		// An unaligned 16-bit read at 3ffd takes the bytes 56 and 34 of the word written at 3ffc.
		// CPP_readEBRMem then shows that same memory byte by byte.
		assertEquals("3FFD: 3456", board("CPP_readBAR1Mem", "rs 3ffd 1"));
		assertEquals("3FFC: 78 56 34 12", board("CPP_readEBRMem", "rb 3ffc 4"));
	}

	@Test
	public void charactersMapToTheirSegmentPatterns() {
		// Upper and lower case A give the same pattern.
		Object[][] patterns = { { '0', "44FF" }, { '1', "040C" }, { '7', "000F" }, { '8', "88FF" }, { 'A', "88CF" },
				{ 'a', "88CF" }, { 'H', "88CC" }, { 'T', "2203" }, { 'X', "5500" }, { '-', "8800" }, { ' ', "0000" } };
		for (Object[] p : patterns) {
			assertEquals("OK", board("CPP_setLED16Seg", p[0]));
			assertEquals("character " + p[0], p[1], board("CPP_getLED16Seg"));
		}
		// Setting A first lets the test show that the rejected ~ leaves the board's pattern at
		// 88CF.
		board("CPP_setLED16Seg", 'A');
		assertTrue(board("CPP_setLED16Seg", '~').startsWith("ERROR"));
		assertEquals("88CF", board("CPP_getLED16Seg"));
	}

	@Test
	public void noPollingAndViewOnlyStopHardwareAccess() {
		tab(2);
		// A hex reload of 5000 puts the first counts above 0x4000, which the wait below uses to
		// tell this start apart from an old value.
		setText("CounterReloadText", "5000");
		click("StartCounterTestButton");
		// a count from this start, not one that an earlier stop left in the field
		waitFor("count shown", () -> {
			long v = hex(text("CountCountText"));
			return v > 0x4000 && v < 0x5000;
		}, 3000);
		try {
			// The box is toggled back in finally, so a failed assertion does not leave later tests
			// on the shared frame without polling.
			click("NoPollingMenuBox");
			sleep(300);
			String shown = text("CountCountText");
			sleep(500);
			assertEquals(shown, text("CountCountText"));
			// With polling off, the field stays frozen while the board's count, read directly, has
			// moved on.
			assertNotEquals(shown, board("CPP_getCounter"));
		} finally {
			click("NoPollingMenuBox");
		}
		click("StopCounterTestButton");

		tab(1);
		setText("MemReadOffsetText", "0");
		// Memory is zeroed first, so the final read can show that the fill of 77 in View Only mode
		// never reached it.
		setText("MemFillByteValText", "0");
		click("FillMemButton");
		try {
			click("ViewOnlyMenuBox");
			setText("MemFillByteValText", "77");
			click("FillMemButton");
			setText("DIPswSettingText", "");
			click("GetSwSettingButton");
			// In View Only mode, GET leaves the emptied field untouched.
			assertEquals("", text("DIPswSettingText"));
		} finally {
			click("ViewOnlyMenuBox");
		}
		// Read directly from the board once View Only is off again: byte 0 is still 00.
		assertEquals("0000: 00", board("CPP_readEBRMem", "rb 0 1"));
	}
}
