/*
 * Builds a Swing window that drives a PCI Express demo board through a native JNI library. Its
 * tabs show driver and register dumps, test and edit EBR memory, run a counter, read a DIP switch,
 * read and write BAR memory, and mirror a 14-segment LED display. Every hardware call goes through
 * a private native CPP_ method, and every such call is guarded either by LoadJNI's result or by
 * the ViewOnly flag. Two background threads poll the board, each only while its tab is showing, as
 * tracked by flags that the tab show and hide listeners set. Long tests run on a CmdThread, which
 * re-enables the button and resets the cursor when it finishes, and text fields are parsed by
 * toHexInt, toDecInt and toHexLong behind input verifiers.
 */
package com.weltetec.lpa.apps.pcie;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Main demo frame
 */
public class DemoUI extends JFrame {
	// attributes
	private static final long serialVersionUID = 1L;
	/**
	 * Created at the end of the constructor and added to DisplayArea. Poll_16Seg calls setDisplay
	 * on it with the bits read from the board, and its own mouse handler writes clicks back to the
	 * board.
	 */
	Seg16 LED16SegDisplay;
	String LoadFromFileName;
	String SaveToFileName;
		
	/**
	 * Carrier for one parse. The caller sets text, then toDecInt, toHexInt or toHexLong fills val
	 * and sets one of decimal or hex on success, or leaves both false on failure. val is left
	 * unchanged when parsing fails, so callers must test the boolean result rather than val.
	 */
	public class IntField {
		String text;
		int val;
		boolean decimal;
		boolean hex;		
	}

	// Inner class for background running of long running tasks
	public class CmdThread extends Thread {
		/**
		 * Command codes that run() switches on; any other value only prints an error.
		 */
		static final int DO_MEM_TEST = 1;
		static final int DO_16SEG_TEST = 2;
		int Cmd;
		Frame theGUI;

		/**
		 * gui is cast to Frame here, so a non-Frame argument throws ClassCastException at
		 * construction rather than in run(). Both callers pass the DemoUI itself, which is a
		 * JFrame.
		 */
		CmdThread(int command, Object gui) {
			Cmd = command;
			theGUI = (Frame)gui;
		}

		/**
		 * Runs on its own thread so the Swing event thread stays free while the native test
		 * blocks. The button that started it was disabled by its handler and is re-enabled here
		 * only after the test call returns.
		 */
		public void run() {
			String testResult;
			String memReadCmd;
			String memContents;

		    switch (Cmd) {
			case CmdThread.DO_MEM_TEST:
			    // run memory test
			    MemTestResultText.setText("Running...");
			    testResult = CPP_runEBRTest();
			    MemTestResultText.setText(testResult);
			    memReadCmd = "rb 0 256";  // show first 256 bytes following test
			    // Resets the offset field to match this fixed read at offset 0, so a later FILL,
			    // CLEAR or READ, which read their offset from this field, starts where this
			    // display does.
			    MemReadOffsetText.setText("0");
			    memContents = CPP_readEBRMem(memReadCmd);
		    	MemDisplayTextArea.setText(memContents);
		    	MemDisplayTextArea.setCaretPosition(0);    
			    RunMemTestButton.setEnabled(true);
			    // Undoes the WAIT cursor set by RunMemTestButtonActionPerformed, through the int
			    // overload of Frame.setCursor.
			    theGUI.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
				break;
				
			case CmdThread.DO_16SEG_TEST:
			    // Blocks this thread until the native segment test returns; the button and cursor
			    // are then restored as in the memory test branch.
			    testResult = CPP_runLED16SegTest();
			    RunSegTestButton.setEnabled(true);
			    theGUI.setCursor(java.awt.Cursor.DEFAULT_CURSOR);
				break;

			default:
			    // Reached only when a code other than DO_MEM_TEST or DO_16SEG_TEST is passed; the
			    // button and cursor are then left as the caller set them.
			    System.out.println("ERROR!  Unknown command: " + Integer.toString(Cmd));
				break;
			}
		}
	}

	/**
	 * 
	 * @return string containing version info from the driver
	 */
	private native String CPP_getVersionStr();

	/**
	 * 
	 * @return string with driver info
	 */
	private native String CPP_getDrvrResourceStr();

	/**
	 * 
	 * @return string containing formatted PCI resource info
	 */
	private native String CPP_getPCIResourceStr();

	/**
	 * 
	 * @return string containing formatted PCI configuration register contents
	 */
	private native String CPP_getCfgRegsStr();

	/**
	 * 
	 * @return string containing formatted PCIe capability register contents
	 */
	private native String CPP_getCapRegStr();

	/**
	 * 
	 * @return string containing formatted PCIe extended capability register contents
	 */
	private native String CPP_getExtCapRegsStr();

	/**
	 * 
	 * @return test result
	 */
	private native String CPP_runEBRTest();

	/**
	 * 
	 * @param command string
	 * @return string containing memory contents
	 */
	private native String CPP_readEBRMem(String command);

	/**
	 * 
	 * @param data string
	 */
	private native String CPP_writeEBRMem(String data);

	/**
	 * Clears the EBR memory through the native layer. ClearMemButtonActionPerformed calls it and
	 * then re-reads 256 bytes so the display shows the result. Like every CPP_ method, it throws
	 * UnsatisfiedLinkError if called before LoadJNI has succeeded.
	 */
	private native String CPP_clearEBRMem();

	/**
	 * 
	 * @param value byte value to fill memory with
	 */
	private native String CPP_fillEBRMem(int value);

	/**
	 * 
	 * @param fileName string
	 * @return string result of file read
	 */
	private native String CPP_loadEBRFromFile(String fileName);

	/**
	 * 
	 * @param fileName string
	 * @return file write result string
	 */
	private native String CPP_saveEBRToFile(String fileName);

	/**
	 * 
	 * @param command string
	 * @return string containing memory contents
	 */
	private native String CPP_readBAR0Mem(String command);

	/**
	 * 
	 * @param command string
	 */
	private native String CPP_writeBAR0Mem(String command);

	/**
	 * 
	 * @param command string
	 * @return string containing memory contents
	 */
	private native String CPP_readBAR1Mem(String command);

	/**
	 * 
	 * @param command string
	 */
	private native String CPP_writeBAR1Mem(String command);

	/**
	 * 
	 * @return test result
	 */
	private native String CPP_runLEDTest();

	/**
	 * 
	 * @param value turn on LED when bit in value is 1
	 */
	private native String CPP_setLED(int value);

	/**
	 * 
	 * @return test result
	 */
	private native String CPP_runLED16SegTest();

	/**
	 * 
	 * @param letter ASCII char to display on the segment display 
	 */
	private native String CPP_setLED16Seg(char letter);

	/**
	 * 
	 * @param segbits bit map of the segments to light (the eval board has a 14 seg display)
	 */
	private native String CPP_setLED16Seg(int segbits); 

	/**
	 * 
	 * @return hex string of the segment bits currently lit
	 */
	private native String CPP_getLED16Seg(); 

	/**
	 * 
	 * @return value of DIP switches on the eval board
	 */
	private native String CPP_getDIPsw();

	/**
	 * 
	 * @param v start (1) or stop (0) a one shot 32 bit count which counts down to 0 from
	 *          reload value
	 */
	private native String CPP_runCounter(int v);

	/**
	 * 
	 * @return current count being kept by 32 bit counter
	 */
	private native String CPP_getCounter();

	/**
	 * 
	 * @param count initial value for 32 bit counter
	 */
	private native String CPP_setReloadCount(int count);

	/**
	 * System.loadLibrary maps the base name Cpp_Jni to the platform file name, such as Cpp_Jni.dll
	 * on Windows or libCpp_Jni.so on Linux, and searches java.library.path. A missing library
	 * returns false instead of throwing, so the constructor can switch to view-only mode. No
	 * native CPP_ method is usable until this has returned true.
	 */
	private static boolean LoadJNI() {
		System.out.println("Loading JNI library: ");
		try {
			System.loadLibrary("Cpp_Jni");
			return true;
		} catch (java.lang.UnsatisfiedLinkError e) {
			System.out.println("Loading library: Cpp_Jni Failed!");
			System.out.println(e);
			System.out.println("The library that contains the driver code could not be found.");
			System.out.println("It should be in the same directory as the Java DemoUI.jar file.");
			return false;
		}
	}
	
	
	/**
	 * Builds the window, then chooses between hardware mode and view-only mode from LoadJNI's
	 * result. initComponents must run first, because every component field used below is null
	 * until it does.
	 */
	public DemoUI() {
		initComponents();
		
	    // getResource looks for DemoHelp.html in this class's package on the class path. A null
	    // result only prints an error and leaves the help pane empty.
	    URL helpFile = this.getClass().getResource("DemoHelp.html");
		if (helpFile != null) {
		    try {
			    HelpTextPane.setPage(helpFile);
		    } catch (java.io.IOException e) {
			    System.out.println(e);
		    }
	    } else {
		    System.out.println("ERROR loading help file");
	    }
		// Packs the dialogs to their contents now, so the later setVisible(true) calls show them
		// at their packed size.
		HelpDlg.pack();
		InvalidParseDlg.pack();
		// Gives the About panel the same 380 by 240 that initComponents sets as its minimum size,
		// before AboutDlg is packed.
		jPanel3.setSize(380,240);
		VersionStrLabel.setText("Version: 2.1.0");
		AboutDlg.pack();
		LibLoadDlg.pack();
		
		// On success the natives are callable, so the driver tab is filled and both polling
		// threads start. On failure nothing below calls a native method.
		if (LoadJNI()) {
			VerStrText.setText(CPP_getVersionStr());
			DrvrResTextArea.setText(CPP_getDrvrResourceStr());
			DrvrResTextArea.setCaretPosition(0); 
			// Puts the counter in the stopped state that matches StopCounterTestButton, which
			// initComponents selects by default.
			CPP_runCounter(0); // counter starts out stopped
			// Both pollers start here but only sleep and re-check their flags until a matching tab
			// is shown. No native polling happens while other tabs are showing.
			polling = new Thread(new PollRegisters());
			polling.start();
			polling16Seg = new Thread(new Poll_16Seg());
			polling16Seg.start();
		} else {
			setTitle("Lattice PCIExpress IP Demo -View Only Mode-");
			ViewOnly = true;
			// LibLoadDlg is modal, so this call blocks the constructor until LibLoadOK hides the
			// dialog.
			LibLoadDlg.setVisible(true);
			// Checking and disabling both menu boxes keeps the user from turning polling or
			// hardware access back on when no library is loaded.
			NoPollingMenuBox.setSelected(true);
			NoPollingMenuBox.setEnabled(false);
		    ViewOnlyMenuBox.setSelected(true);		
		    ViewOnlyMenuBox.setEnabled(false);		
		}
		
		// Poll_16Seg uses LED16SegDisplay only while Thread16SegRun is true. That flag starts
		// false and is set only by Seg16TabComponentShown, so the display is never read by the
		// poller before the tab is shown, even though it is created after the pollers start.
		LED16SegDisplay = new Seg16();
		LED16SegDisplay.setSize(240,300);
		// Replaces the GroupLayout that initComponents gave DisplayArea, so the drawing fills the
		// bordered area.
		DisplayArea.setLayout(new BorderLayout(5,5));
		DisplayArea.add(LED16SegDisplay, BorderLayout.CENTER);
		// init builds the segment shapes and the label. It must run before the first paint, since
		// paint and charBitMap read every entry of seg, and the array holds nulls until init fills
		// it.
		LED16SegDisplay.init();
		DisplayArea.repaint();
	}

	// Inner class for polling task - polls various register reads to update
	public class PollRegisters implements Runnable {
	    /**
	     * Polls every 100 ms. The DIP switch is read while the Counter tab is showing (ThreadRun),
	     * polling is not disabled and hardware access is on. The count is read only while START is
	     * also selected. An InterruptedException ends the loop and the thread.
	     */
	    public void run() {
		    while(true) {
		    	// All three conditions are checked on each cycle, so switching tabs or toggling No
		    	// Polling or View Only takes effect within one 100 ms sleep.
		    	if (ThreadRun && !NoPollingMenuBox.isSelected() && !ViewOnly) {
		    	    DIPswSettingText.setText(CPP_getDIPsw());
		    		if (StartCounterTestButton.isSelected()) {
		    		    CountCountText.setText(CPP_getCounter());
		    		}
		    	}
		    	try {
		    		Thread.sleep(100);
		    	} catch (InterruptedException e) {
		    	    break;
		    	}
		    }
		}
	}

	// Inner class for polling task - polls LED seg display
	public class Poll_16Seg implements Runnable {
	    /**
	     * Polls every 300 ms while the 14 Seg tab is showing and redraws only when the bits
	     * change. An InterruptedException is printed and the loop keeps running.
	     */
	    public void run() {
	    	int segbits = 0;
	    	// -1 equals no value that Integer.parseInt can return for an unsigned hex string, so
	    	// the first successful read always reaches setDisplay.
	    	int prev_val = -1;
	    	
		    while(true) {
		    	if (Thread16SegRun && !NoPollingMenuBox.isSelected() && !ViewOnly) {
		    		// The native returns the segment bits as hex text. For example, "0103" parses
		    		// to 0x0103: bits 0 and 1 light segment 0, and bit 8 lights segment 6.
		    		segbits = Integer.parseInt(CPP_getLED16Seg(), 16);
		    		// Comparing with the last value skips setDisplay and its repaint when the
		    		// board reports the same bits as before.
		    		if (segbits != prev_val) {
		    			LED16SegDisplay.setDisplay(segbits);
		    			prev_val = segbits;
		    		}
		        }
		    	try {
		    		Thread.sleep(300);
		    	} catch (InterruptedException e) {
		    	    System.out.println(e);
		    	}
		    }
		}
	}


	/**
	 * Handles to the two polling threads. Their loops end when the window's EXIT_ON_CLOSE exits
	 * the JVM.
	 */
	Thread polling;
	Thread polling16Seg;
	/**
	 * Set by CntrSwTabComponentShown and cleared by CntrSwTabComponentHidden; PollRegisters reads
	 * the board only while it is true.
	 */
	boolean ThreadRun = false;
	/**
	 * Set and cleared by the 14 Seg tab's show and hide handlers; Poll_16Seg reads the board only
	 * while it is true.
	 */
	boolean Thread16SegRun = false;
	/**
	 * True when the library failed to load or View Only Mode is checked. Every handler that calls
	 * a native method tests it first, and Seg16 clicks still redraw but skip the board write.
	 */
	boolean ViewOnly = false;

	// Helper functions to parse text boxes into ints
	IntField decInText = new IntField();
	IntField hexInText = new IntField();
	
	/**
	 * Parses a decimal int after trimming; for example, " 64 " gives 64 with decimal set. Blank
	 * text returns false without touching val. Values outside the int range, such as "3000000000",
	 * make parseInt throw, and the method returns false.
	 */
	private boolean toDecInt(IntField param) {
		param.decimal = false;
		param.hex = false;
		
		String s = param.text.trim();
		if (s.length() == 0) return false;
		try {
			param.val = Integer.parseInt(s);
			param.decimal = true;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Parses hex into an int with an optional 0x or 0X prefix, so "0x1F" and "1f" both give 31,
	 * and "-10" gives -16. Text above 7fffffff, such as "80000000", overflows Integer.parseInt and
	 * returns false; toHexLong accepts such values.
	 */
	private boolean toHexInt(IntField param) {
		param.decimal = false;
		param.hex = false;
		
		String s = param.text.trim();
		if (s.length() == 0) return false;
		if (s.startsWith("0x")) s = s.substring(2);
		else if (s.startsWith("0X")) s = s.substring(2);
		try {
			param.val = Integer.parseInt(s,16);
			param.hex = true;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// this is for data value which is max of four bytes
	private boolean toHexLong(IntField param) {
		param.decimal = false;
		param.hex = false;
		
		String s = param.text.trim();
		if (s.length() == 0) return false;
		if (s.startsWith("0x")) s = s.substring(2);
		else if (s.startsWith("0X")) s = s.substring(2);
		long lv;
		
		try {
			lv = Long.parseLong(s,16);
			// The int cast keeps only the low 32 bits. Examples: "80000000" becomes -2147483648,
			// "ffffffff" becomes -1, and "123456789" keeps only 0x23456789.
			param.val = (int) lv;
			param.hex = true;
			return true;
		} catch (Exception e) {
			return false;
		}
	}


/**
 * Attached to ReadMemLengthText. An empty field passes, so the user can leave it. Any other text
 * must parse as a decimal int; otherwise the modal InvalidParseDlg is shown, and returning false
 * keeps focus in the field.
 */
private class DecInputVerifier extends InputVerifier {  
	   
  /** Accepts an empty field or a decimal number */  
  public boolean verify(JComponent input) {  
      JTextField tf = (JTextField)input;  
      String s = tf.getText().trim();
      if (s.length() == 0) return true;
      try {
    	  Integer.parseInt(s);
    	  return true;
      } catch (Exception e) {
    	  InvalidParseDlg.setVisible(true);
    	  return false;
      }
	}	    
}

/**
 * Attached to the hex fields. Parsing with Long accepts up to 16 hex digits, so "80000000" passes
 * here, while toHexInt later returns false for it and the handler does nothing. Text that fails to
 * parse shows the modal InvalidParseDlg and keeps focus in the field.
 */
private class HexInputVerifier extends InputVerifier {  
	   
	/** Accepts an empty field or a hex number, optionally prefixed with 0x */  
	public boolean verify(JComponent input) {  
		JTextField tf = (JTextField)input;  
		String s = tf.getText().trim();
		if (s.length() == 0) return true;
		if (s.startsWith("0x")) s = s.substring(2);
		else if (s.startsWith("0X")) s = s.substring(2);
		try {
			Long.parseLong(s,16);
			return true;
		} catch (Exception e) {
			InvalidParseDlg.setVisible(true);
			return false;
		}
	}	    
}


/**********************************************************/
//
// Seg16 draws the 14 segment LED display; a left click toggles
// a segment, a right click clears all segments
//

class Seg16 extends JApplet
implements MouseListener, MouseMotionListener {

	/**
	 * 
	 */
	private static final long serialVersionUID = 1L;
	final static int maxCharHeight = 15;
	final static int minFontSize = 6;

	final Color bg = Color.white;
	final Color fg = Color.black;
	final Color red = Color.red;
	final Color white = Color.white;

	/**
	 * Two-pixel outline stroke used by paint for every segment border.
	 */
	final BasicStroke stroke = new BasicStroke(2.0f);
	final BasicStroke wideStroke = new BasicStroke(8.0f);
	final float dash1[] = {10.0f};
	final BasicStroke dashed = new BasicStroke(1.0f,
			BasicStroke.CAP_BUTT,
			BasicStroke.JOIN_MITER,
			10.0f, dash1, 0.0f);

	/**
	 * Bit mask that each of the 14 segments contributes to the board value. Segment 0 owns two
	 * bits (0x0003) and segment 3 owns two bits (0x0030), so 14 segments cover all 16 bits.
	 */
	final int[] SegBitVals = {0x0003,0x0004,0x0008,0x0030,0x0040,0x0080,0x0100,0x0200,0x0400,0x0800,0x1000,0x2000,0x4000,0x8000};
	/**
	 * Reverse lookup by bit index: bits 0 and 1 go to segment 0, bits 4 and 5 go to segment 3, and
	 * bit 15 goes to segment 13.
	 */
	final int[] MapTo14Seg = {0,0,1,2,3,3,4,5,6,7,8,9,10,11,12,13}; // maps the 16 display bits onto the 14 segments
	
	public int DrawMode;
		
	Dimension totalSize;

	protected Label label;

	/**
	 * Holds the vertex arrays of one polygon. len comes from x alone, so y must be at least as
	 * long, or LEDseg's constructor throws ArrayIndexOutOfBoundsException.
	 */
	private class PointList {
		int len;
		int[] xPts;
		int[] yPts;

		PointList(int[] x, int[] y) {
			len = x.length;
			xPts = x;
			yPts = y;
		}
	}

	/**
	 * One clickable segment. on is its lit state, and segment is its closed outline, used both to
	 * paint it and to hit-test clicks through contains.
	 */
	private class LEDseg {
		int nPts;
		PointList pts;
		boolean on;
		GeneralPath segment;

		LEDseg(PointList points, boolean light) {
			pts = points;
			nPts = points.len;
			on = light;

			// Even-odd winding decides what counts as inside for contains and fill. The path
			// starts at the first vertex, draws lines to the rest, and closePath joins the last
			// vertex back to the first.
			segment = new GeneralPath(GeneralPath.WIND_EVEN_ODD, nPts);
			segment.moveTo (pts.xPts[0], pts.yPts[0]);

			for (int i = 1; i < nPts; i++) {
				segment.lineTo (pts.xPts[i], pts.yPts[i]);
			}
			segment.closePath();
		}

	}

	/**
	 * Indexed 0 to 13 in the same order as SegBitVals; every entry is null until init runs.
	 */
	LEDseg[] seg = new LEDseg[14];

	/**
	 * Registers this object for mouse events and builds all 14 segment shapes, all initially off.
	 * Coordinates are pixels in this component, which the constructor sizes to 240 by 300.
	 */
	public void init() {
		setBackground (bg);
		setForeground (fg);
		addMouseMotionListener(this);
		addMouseListener(this);

		PointList A_Seg = new PointList (new int[]{65, 75, 200, 205, 185, 75},
				new int[]{15, 5, 5, 20, 32, 32});
		// Segment outlines are stored in the order A, B, C, D, E, F, G, H, J, K, L, M, N, P,
		// matching the bit order of SegBitVals.
		seg[0] = new LEDseg(A_Seg, false);
		PointList B_Seg = new PointList (new int[]{210, 215, 197, 185, 175, 190},
				new int[]{25, 33, 123, 131, 117, 39});
		seg[1] = new LEDseg(B_Seg, false);
		PointList C_Seg = new PointList (new int[]{184, 190, 174, 162, 149, 165},
				new int[]{143, 150, 239, 248, 230, 156});
		seg[2] = new LEDseg(C_Seg, false);
		PointList D_Seg = new PointList (new int[]{155, 146, 23, 18, 38, 146},
				new int[]{248, 260, 260, 250, 235, 235});
		seg[3] = new LEDseg(D_Seg, false);
		PointList E_Seg = new PointList (new int[]{13, 7, 26, 36, 48, 33},
				new int[]{244, 237, 144, 136, 153, 227});
		seg[4] = new LEDseg(E_Seg, false);
		PointList F_Seg = new PointList (new int[]{37, 30, 49, 60, 72, 58},
				new int[]{127, 121, 27, 21, 37, 117});
		seg[5] = new LEDseg(F_Seg, false);
		PointList G_Seg = new PointList (new int[]{80, 103, 103, 89, 73},
				new int[]{40, 83, 115, 115, 72});
		seg[6] = new LEDseg(G_Seg, false);
		PointList H_Seg = new PointList (new int[]{117, 143, 136, 114, 110},
				new int[]{40, 40, 75, 115, 79});
		seg[7] = new LEDseg(H_Seg, false);
		PointList J_Seg = new PointList (new int[]{179, 173, 142, 125, 140},
				new int[]{40, 78, 115, 115, 79});
		seg[8] = new LEDseg(J_Seg, false);
		PointList K_Seg = new PointList (new int[]{117, 170, 180, 165, 112},
				new int[]{122, 122, 135, 148, 148});
		seg[9] = new LEDseg(K_Seg, false);
		PointList L_Seg = new PointList (new int[]{118, 133, 149, 141, 119},
				new int[]{154, 154, 196, 230, 187});
		seg[10] = new LEDseg(L_Seg, false);
		PointList M_Seg = new PointList (new int[]{107, 112, 103, 79, 86},
				new int[]{154, 191, 230, 230, 191});
		seg[11] = new LEDseg(M_Seg, false);
		PointList N_Seg = new PointList (new int[]{80, 95, 80, 42, 49},
				new int[]{154, 154, 190, 230, 190});
		seg[12] = new LEDseg(N_Seg, false);
		PointList P_Seg = new PointList (new int[]{57, 108, 104, 52, 42},
				new int[]{122, 122, 148, 148, 135});
		seg[13] = new LEDseg(P_Seg, false);

		// Shows the current bitmap in hex; paint rewrites this text on every repaint.
		label = new Label("Click LED seg");
		getContentPane().add("South", label);

	}

	/**
	 * ORs together the mask of each lit segment. For example, segments 0 and 6 lit give 0x0003 |
	 * 0x0100 = 0x0103, which mousePressed sends to the board and paint shows as "103".
	 */
	private int charBitMap() {
		int b = 0;

		for (int i = 0; i < 14; i++) {
			if (seg[i].on) b |= SegBitVals[i];
		}
		return b;
	}	

	/**
	 * A left click toggles every segment whose outline contains the point, and a right click turns
	 * all of them off. After any change the drawing is repainted and, unless ViewOnly is set, the
	 * new bitmap goes to the board through the int overload of CPP_setLED16Seg. The method is
	 * synchronized with setDisplay, so a click and a poll update never interleave on seg.
	 */
	public synchronized void mousePressed(MouseEvent e) {
		boolean update = false;
		int x = e.getX();
		int y = e.getY();

		if (e.getButton() == MouseEvent.BUTTON1) {
			for (int i = 0; i < 14; i++) {
				if (seg[i].segment.contains(x,y)) {
					seg[i].on = !seg[i].on;
					update = true;
				}
			}
		} else if (e.getButton() == MouseEvent.BUTTON3) {
			for (int i = 0; i < 14; i++) {
				seg[i].on = false;
			}
			// A right click counts as a change even when every segment was already off, so the
			// board is still written. Other mouse buttons leave update false and change nothing.
			update = true;
		}

		if (update) {
			repaint();
			if (!ViewOnly) {
				int bits = charBitMap();
				CPP_setLED16Seg(bits);
			}
		}
	}


	/**
	 * These empty bodies complete MouseListener and MouseMotionListener; only presses are handled,
	 * so a press-and-drag toggles a segment once.
	 */
	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) { 

	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Fills each segment red when lit and white otherwise, then outlines it in black. Finally it
	 * puts charBitMap in hex on the label, so with no segments lit the label reads "0".
	 * Antialiasing only smooths the edges.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		g2.setStroke(stroke);
		
		for (int i = 0; i < 14; i++) {
			if (seg[i].on) {
				g2.setPaint (Color.red);
				g2.fill(seg[i].segment);
			} else { 
				g2.setPaint(Color.white);
				g2.fill (seg[i].segment);
			}
			g2.setPaint (Color.black);
			g2.draw (seg[i].segment);
		}
		int bits = charBitMap();
		label.setText(Integer.toHexString(bits));
	}

	/**
	 * Turns every segment off in the drawing only; unlike a right click, it writes nothing to the
	 * board.
	 */
	public void clearDisplay() {
		setBackground (Color.white);
		for (int i = 0; i < 14; i++) {
			seg[i].on = false;
		}
		repaint();
	}

	/**
	 * Maps the 16 board bits onto the 14 segments. Two bits share segment 0 and two share segment
	 * 3, so the loop alone would leave each shared segment following only its higher bit. The two
	 * checks after the loop turn a shared segment on if either of its bits is set.
	 */
	public synchronized void setDisplay(int segbits) {
		setBackground (Color.white);
		
		for (int i = 0; i < 16; i++) {
			if (((segbits >> i) & 1) == 1) {
				seg[MapTo14Seg[i]].on = true;	
			} else {
				seg[MapTo14Seg[i]].on = false;
			}
		}
		
		// Example: with segbits 0x0001, the loop turns segment 0 on at i=0 and off again at i=1.
		// This check sees that 0x0001 & 0x0003 is non-zero and turns it back on.
		if ((segbits & 0x0003) != 0) seg[0].on = true;
		else seg[0].on = false;
		// The same rule applies to bits 4 and 5: 0x0010 leaves segment 3 off after the loop, and
		// this check lights it.
		if ((segbits & 0x0030) != 0) seg[3].on = true;
		else seg[3].on = false;
		
		repaint();
	}

	/* Calls to display a "Good" result */
	public void displayGood() {
		setBackground (Color.green);
		repaint();
	}

	/* Calls to display a "Bad" result */
	public void displayBad() {
		setBackground (Color.red);
		repaint();
	}

} // Seg16

//END of INNER CLASS

    
private void initComponents() {
	// Every component is constructed before any is configured, so the listeners and layouts below
	// can refer to any of them.
	CounterButtonGrp = new ButtonGroup();
	MemSpaceBARButtonGrp = new ButtonGroup();
	MemDataSizeButtonGrp = new ButtonGroup();
	InvalidParseDlg = new JDialog();
	jPanel2 = new JPanel();
	jLabel17 = new JLabel();
	ParseDlgOKButton = new JButton();
	AboutDlg = new JDialog();
	jPanel3 = new JPanel();
	jLabel20 = new JLabel();
	VersionStrLabel = new JLabel();
	LibLoadDlg = new JDialog();
	jPanel4 = new JPanel();
	jScrollPane7 = new JScrollPane();
	jTextArea1 = new JTextArea();
	LibLoadOK = new JButton();
	jLabel19 = new JLabel();
	HelpDlg = new JDialog();
	jScrollPane8 = new JScrollPane();
	HelpTextPane = new JEditorPane();
	jTabbedPane1 = new JTabbedPane();
	DevInfoTab = new JPanel();
	PCIeInfoTabs = new JTabbedPane();
	DriverInfoDevTab = new JPanel();
	jLabel1 = new JLabel();
	VerStrText = new JTextField();
	jLabel2 = new JLabel();
	jScrollPane1 = new JScrollPane();
	DrvrResTextArea = new JTextArea();
	ConfigRegDevTab = new JPanel();
	jScrollPane2 = new JScrollPane();
	CfgRegTextArea = new JTextArea();
	CapRegDevTab = new JPanel();
	jScrollPane3 = new JScrollPane();
	CapRegTextArea = new JTextArea();
	ExtRegDevTab = new JPanel();
	jScrollPane4 = new JScrollPane();
	ExtRegTextArea = new JTextArea();
	MemTestTab = new JPanel();
	jPanel9 = new JPanel();
	jLabel3 = new JLabel();
	RunMemTestButton = new JButton();
	jLabel4 = new JLabel();
	MemTestResultText = new JTextField();
	jLabel5 = new JLabel();
	ClearMemButton = new JButton();
	FillMemButton = new JButton();
	MemFillByteValText = new JTextField();
	ReadMemButton = new JButton();
	MemReadOffsetText = new JTextField();
	jSeparator1 = new JSeparator();
	MemLoadFileNameText = new JTextField();
	jLabel9 = new JLabel();
	MemLoadFileButton = new JButton();
	MemSaveFileNameText = new JTextField();
	jLabel11 = new JLabel();
	jButton10 = new JButton();
	jScrollPane5 = new JScrollPane();
	MemDisplayTextArea = new JTextArea();
	jLabel18 = new JLabel();
	MemSaveFileButton = new JButton();
	MemLoadFileBrowserButton = new JButton();
	MemSaveFileBrowserButton = new JButton();
	CntrSwTab = new JPanel();
	jPanel13 = new JPanel();
	StartCounterTestButton = new JRadioButton();
	StopCounterTestButton = new JRadioButton();
	jLabel7 = new JLabel();
	CountCountText = new JTextField();
	jLabel8 = new JLabel();
	CounterReloadText = new JTextField();
	jPanel12 = new JPanel();
	jLabel6 = new JLabel();
	DIPswSettingText = new JTextField();
	GetSwSettingButton = new JButton();
	Seg16Tab = new JPanel();
	DisplayArea = new JPanel();
	jLabel21 = new JLabel();
	jPanel11 = new JPanel();
	RunSegTestButton = new JButton();
	SegValText = new JTextField();
	SetSegValButton = new JButton();
	Seg16ClearButton = new JButton();
	RdWrTab = new JPanel();
	jPanel14 = new JPanel();
	jLabel12 = new JLabel();
	BAR0Button = new JRadioButton();
	BAR1Button = new JRadioButton();
	BAR2Button = new JRadioButton();
	jLabel13 = new JLabel();
	Data8bitButton = new JRadioButton();
	Data16bitButton = new JRadioButton();
	Data32bitButton = new JRadioButton();
	jPanel1 = new JPanel();
	jScrollPane6 = new JScrollPane();
	MemContentsTextArea = new JTextArea();
	ReadMemContentsButton = new JButton();
	jLabel10 = new JLabel();
	ReadMemOffsetText = new JTextField();
	jLabel14 = new JLabel();
	ReadMemLengthText = new JTextField();
	WriteMemContentsButton = new JButton();
	jLabel15 = new JLabel();
	WriteMemOffsetText = new JTextField();
	jLabel16 = new JLabel();
	WriteMemValuesText = new JTextField();
	jMenuBar1 = new JMenuBar();
	SettingsMenu = new JMenu();
	NoPollingMenuBox = new JCheckBoxMenuItem();
	ViewOnlyMenuBox = new JCheckBoxMenuItem();
	HelpMenu = new JMenu("Help");
	AboutMenuItem = new JMenuItem();
	HelpMenuItem = new JMenuItem();

	// The parse dialog is modal and always on top, so a verifier's setVisible(true) blocks until
	// ParseDlgOKButton hides it.
	InvalidParseDlg.setTitle("Can't Convert to Number");
	InvalidParseDlg.setAlwaysOnTop(true);
	InvalidParseDlg.setLocationByPlatform(true);
	InvalidParseDlg.setModal(true);
	InvalidParseDlg.getAccessibleContext().setAccessibleName("InvalidParseDlg");

	jPanel2.setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 0, 0)));
	jPanel2.setFont(new java.awt.Font("Arial", 1, 12));

	jLabel17.setFont(new java.awt.Font("Arial", 1, 12));
	jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
	jLabel17.setText("Invalid characters in numeric field.");

	ParseDlgOKButton.setText("OK");
	ParseDlgOKButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			ParseDlgOKButtonActionPerformed(evt);
		}
	});

	// In GroupLayout each component must appear in both the horizontal and the vertical group, so
	// adding or removing a component means editing both groups.
	GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	jPanel2Layout.setHorizontalGroup(
		jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel2Layout.createSequentialGroup()
			.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
					.addContainerGap()
					.add(jLabel17, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE))
				.add(jPanel2Layout.createSequentialGroup()
					.add(115, 115, 115)
					.add(ParseDlgOKButton)))
			.addContainerGap())
	);
	jPanel2Layout.setVerticalGroup(
		jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel2Layout.createSequentialGroup()
			.addContainerGap()
			.add(jLabel17, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(ParseDlgOKButton)
			.addContainerGap(13, Short.MAX_VALUE))
	);

	GroupLayout InvalidParseDlgLayout = new GroupLayout(InvalidParseDlg.getContentPane());
	InvalidParseDlg.getContentPane().setLayout(InvalidParseDlgLayout);
	InvalidParseDlgLayout.setHorizontalGroup(
		InvalidParseDlgLayout.createParallelGroup(GroupLayout.LEADING)
		.add(InvalidParseDlgLayout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
	);
	InvalidParseDlgLayout.setVerticalGroup(
		InvalidParseDlgLayout.createParallelGroup(GroupLayout.LEADING)
		.add(InvalidParseDlgLayout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
	);

	AboutDlg.setLocationByPlatform(true);
	AboutDlg.setModal(true);
	AboutDlg.setResizable(false);

	jPanel3.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
	jPanel3.setMinimumSize(new java.awt.Dimension(380, 240));

	// Loads the About image by absolute class-path name from this class's package.
	jLabel20.setIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/pcie/About.gif")));
	jLabel20.setVerifyInputWhenFocusTarget(false);

	VersionStrLabel.setFont(new java.awt.Font("Arial", 1, 12));
	VersionStrLabel.setHorizontalAlignment(SwingConstants.CENTER);
	VersionStrLabel.setText("Version");
	VersionStrLabel.setHorizontalTextPosition(SwingConstants.CENTER);

	GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
	jPanel3.setLayout(jPanel3Layout);
	jPanel3Layout.setHorizontalGroup(
		jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel3Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel3Layout.createSequentialGroup()
					.add(jLabel20, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
					.add(10, 10, 10))
				.add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
					.add(VersionStrLabel, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
					.add(118, 118, 118))))
	);
	jPanel3Layout.setVerticalGroup(
		jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel3Layout.createSequentialGroup()
			.addContainerGap()
			.add(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(VersionStrLabel)
			.addContainerGap())
	);

	GroupLayout AboutDlgLayout = new GroupLayout(AboutDlg.getContentPane());
	AboutDlg.getContentPane().setLayout(AboutDlgLayout);
	AboutDlgLayout.setHorizontalGroup(
		AboutDlgLayout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);
	AboutDlgLayout.setVerticalGroup(
		AboutDlgLayout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	);

	LibLoadDlg.getContentPane().setLayout(new BoxLayout(LibLoadDlg.getContentPane(), BoxLayout.X_AXIS));

	// Modal, so the constructor waits at LibLoadDlg.setVisible(true) until LibLoadOK hides it.
	LibLoadDlg.setModal(true);

	jPanel4.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

	jTextArea1.setColumns(20);
	jTextArea1.setFont(new java.awt.Font("Tahoma", 0, 12));
	jTextArea1.setLineWrap(true);
	jTextArea1.setRows(5);
	jTextArea1.setText("The program could not load the Cpp_Jni library. An error may have occurred attaching to the PCIe driver or the DLL file could not be found. This file should be located in the same directory as the Java program.  This file is required for access to the hardware.  The program will continue in \"View Only\" mode.  No access to the hardware or drivers will be performed.");
	jTextArea1.setWrapStyleWord(true);
	jTextArea1.setMargin(new java.awt.Insets(4, 4, 4, 4));
	jScrollPane7.setViewportView(jTextArea1);

	LibLoadOK.setText("OK");
	LibLoadOK.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			LibLoadOKActionPerformed(evt);
		}
	});

	jLabel19.setFont(new java.awt.Font("Tahoma", 1, 14));
	jLabel19.setText("ERROR LOADING LIBRARY: Cpp_Jni");

	GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
	jPanel4.setLayout(jPanel4Layout);
	jPanel4Layout.setHorizontalGroup(
		jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
		.add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
			.addContainerGap(59, Short.MAX_VALUE)
			.add(jLabel19, GroupLayout.PREFERRED_SIZE, 313, GroupLayout.PREFERRED_SIZE)
			.add(26, 26, 26))
		.add(jPanel4Layout.createSequentialGroup()
			.add(171, 171, 171)
			.add(LibLoadOK)
			.addContainerGap(178, Short.MAX_VALUE))
		.add(jPanel4Layout.createSequentialGroup()
			.addContainerGap()
			.add(jScrollPane7, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
			.addContainerGap())
	);
	jPanel4Layout.setVerticalGroup(
		jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel4Layout.createSequentialGroup()
			.addContainerGap()
			.add(jLabel19)
			.add(21, 21, 21)
			.add(jScrollPane7, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
			.add(48, 48, 48)
			.add(LibLoadOK)
			.addContainerGap(17, Short.MAX_VALUE))
	);

	LibLoadDlg.getContentPane().add(jPanel4);

	HelpDlg.setTitle("Help: Lattice PCI Express IP");

	HelpTextPane.setEditable(false);
	// Setting the content type to text/html lets the constructor's setPage render the help page,
	// and the pane is set not editable.
	HelpTextPane.setContentType("text/html");
	jScrollPane8.setViewportView(HelpTextPane);

	GroupLayout HelpDlgLayout = new GroupLayout(HelpDlg.getContentPane());
	HelpDlg.getContentPane().setLayout(HelpDlgLayout);
	HelpDlgLayout.setHorizontalGroup(
		HelpDlgLayout.createParallelGroup(GroupLayout.LEADING)
		.add(jScrollPane8, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
	);
	HelpDlgLayout.setVerticalGroup(
		HelpDlgLayout.createParallelGroup(GroupLayout.LEADING)
		.add(HelpDlgLayout.createSequentialGroup()
			.add(jScrollPane8, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
			.addContainerGap())
	);

	// Closing the window exits the JVM, which is what stops the two polling loops.
	setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	setTitle("Lattice PCIExpress IP Demo");
	// Not resizable, matching the fixed preferred sizes below; pack at the end computes the frame
	// size from them.
	setResizable(false);

	// The same 731 by 470 size that the frame layout at the end of this method fixes for the
	// tabbed pane.
	jTabbedPane1.setPreferredSize(new java.awt.Dimension(731, 470));
	jTabbedPane1.addComponentListener(new ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
			jTabbedPane1ComponentShown(evt);
		}
	});

	DevInfoTab.addComponentListener(new ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
			DevInfoTabComponentShown(evt);
		}
	});

	PCIeInfoTabs.setBackground(new java.awt.Color(255, 255, 204));
	// 3 is SwingConstants.BOTTOM, so the driver and register sub-tabs sit below their pages.
	PCIeInfoTabs.setTabPlacement(3);

	DriverInfoDevTab.setBackground(new java.awt.Color(255, 255, 204));
	DriverInfoDevTab.setBorder(BorderFactory.createTitledBorder(null, "Driver Info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	jLabel1.setText("Version:");

	VerStrText.setEditable(false);
	// The constructor replaces this text with CPP_getVersionStr() when the library loads; in
	// view-only mode the initial text stays.
	VerStrText.setText("PCIeDemo Platform Version info: 0.0.1 - Apr 27 2006  11:55:14");

	jLabel2.setText("Resources:");

	DrvrResTextArea.setColumns(20);
	DrvrResTextArea.setEditable(false);
	// Monospaced, so the column-formatted dump returned by the native layer lines up.
	DrvrResTextArea.setFont(new java.awt.Font("Monospaced", 0, 12));
	DrvrResTextArea.setRows(5);
	jScrollPane1.setViewportView(DrvrResTextArea);

	GroupLayout DriverInfoDevTabLayout = new GroupLayout(DriverInfoDevTab);
	DriverInfoDevTab.setLayout(DriverInfoDevTabLayout);
	DriverInfoDevTabLayout.setHorizontalGroup(
		DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(DriverInfoDevTabLayout.createSequentialGroup()
			.add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
				.add(DriverInfoDevTabLayout.createSequentialGroup()
					.add(25, 25, 25)
					.add(jLabel1)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(VerStrText, GroupLayout.DEFAULT_SIZE, 606, Short.MAX_VALUE))
				.add(DriverInfoDevTabLayout.createSequentialGroup()
					.addContainerGap()
					.add(jLabel2)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 606, Short.MAX_VALUE)))
			.addContainerGap())
	);
	DriverInfoDevTabLayout.setVerticalGroup(
		DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(DriverInfoDevTabLayout.createSequentialGroup()
			.add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.BASELINE)
				.add(VerStrText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(jLabel1))
			.add(21, 21, 21)
			.add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
				.add(jLabel2)
				.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE))
			.addContainerGap())
	);

	PCIeInfoTabs.addTab("Driver Info", DriverInfoDevTab);

	ConfigRegDevTab.setBackground(new java.awt.Color(255, 255, 204));
	ConfigRegDevTab.setBorder(BorderFactory.createTitledBorder(null, "PCI Cfg Regs (00-3f)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
	// Each register sub-tab re-reads its dump from the board every time it is shown, so switching
	// away and back gives a fresh read.
	ConfigRegDevTab.addComponentListener(new ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
			ConfigRegDevTabComponentShown(evt);
		}
	});

	CfgRegTextArea.setColumns(20);
	CfgRegTextArea.setEditable(false);
	CfgRegTextArea.setFont(new java.awt.Font("Monospaced", 0, 12));
	CfgRegTextArea.setRows(5);
	CfgRegTextArea.setMinimumSize(new java.awt.Dimension(525, 168));
	CfgRegTextArea.setRequestFocusEnabled(false);
	jScrollPane2.setViewportView(CfgRegTextArea);

	GroupLayout ConfigRegDevTabLayout = new GroupLayout(ConfigRegDevTab);
	ConfigRegDevTab.setLayout(ConfigRegDevTabLayout);
	ConfigRegDevTabLayout.setHorizontalGroup(
		ConfigRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(ConfigRegDevTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
			.addContainerGap())
	);
	ConfigRegDevTabLayout.setVerticalGroup(
		ConfigRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(ConfigRegDevTabLayout.createSequentialGroup()
			.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
			.addContainerGap())
	);

	PCIeInfoTabs.addTab("Config Regs", ConfigRegDevTab);

	CapRegDevTab.setBackground(new java.awt.Color(255, 255, 204));
	CapRegDevTab.setBorder(BorderFactory.createTitledBorder(null, "PCI Capabilities Regs (40-ff)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
	CapRegDevTab.addComponentListener(new ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
			CapRegDevTabComponentShown(evt);
		}
	});

	CapRegTextArea.setColumns(20);
	CapRegTextArea.setEditable(false);
	CapRegTextArea.setFont(new java.awt.Font("Monospaced", 0, 12));
	CapRegTextArea.setRows(5);
	jScrollPane3.setViewportView(CapRegTextArea);

	GroupLayout CapRegDevTabLayout = new GroupLayout(CapRegDevTab);
	CapRegDevTab.setLayout(CapRegDevTabLayout);
	CapRegDevTabLayout.setHorizontalGroup(
		CapRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(CapRegDevTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
			.addContainerGap())
	);
	CapRegDevTabLayout.setVerticalGroup(
		CapRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(CapRegDevTabLayout.createSequentialGroup()
			.add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
			.addContainerGap())
	);

	PCIeInfoTabs.addTab("Capabilities Regs", CapRegDevTab);

	ExtRegDevTab.setBackground(new java.awt.Color(255, 255, 204));
	ExtRegDevTab.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)), "PCIe Extended Regs (100-fff)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
	ExtRegDevTab.addComponentListener(new ComponentAdapter() {
		public void componentShown(java.awt.event.ComponentEvent evt) {
			ExtRegDevTabComponentShown(evt);
		}
	});

	ExtRegTextArea.setColumns(20);
	ExtRegTextArea.setEditable(false);
	ExtRegTextArea.setFont(new java.awt.Font("Monospaced", 0, 12));
	ExtRegTextArea.setRows(5);
	ExtRegTextArea.setMinimumSize(new java.awt.Dimension(525, 168));
	jScrollPane4.setViewportView(ExtRegTextArea);

	GroupLayout ExtRegDevTabLayout = new GroupLayout(ExtRegDevTab);
	ExtRegDevTab.setLayout(ExtRegDevTabLayout);
	ExtRegDevTabLayout.setHorizontalGroup(
		ExtRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(GroupLayout.TRAILING, ExtRegDevTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jScrollPane4, GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE)
			.addContainerGap())
	);
	ExtRegDevTabLayout.setVerticalGroup(
		ExtRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(ExtRegDevTabLayout.createSequentialGroup()
			.add(jScrollPane4, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
			.addContainerGap())
	);

	PCIeInfoTabs.addTab("Extended Regs", ExtRegDevTab);

	GroupLayout DevInfoTabLayout = new GroupLayout(DevInfoTab);
	DevInfoTab.setLayout(DevInfoTabLayout);
	DevInfoTabLayout.setHorizontalGroup(
		DevInfoTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(GroupLayout.TRAILING, DevInfoTabLayout.createSequentialGroup()
			.addContainerGap(15, Short.MAX_VALUE)
			.add(PCIeInfoTabs, GroupLayout.PREFERRED_SIZE, 701, GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
	);
	DevInfoTabLayout.setVerticalGroup(
		DevInfoTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(GroupLayout.TRAILING, DevInfoTabLayout.createSequentialGroup()
			.addContainerGap(18, Short.MAX_VALUE)
			.add(PCIeInfoTabs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
	);

	// Top-level tabs are added in the order Device Info, Memory, Counter, 14 Seg, Rd/Wr, which is
	// their order on screen.
	jTabbedPane1.addTab("Device Info", DevInfoTab);

	// Showing the Memory tab clears the last test result; hiding it does nothing.
	MemTestTab.addComponentListener(new ComponentAdapter() {
		public void componentHidden(java.awt.event.ComponentEvent evt) {
			MemTestTabComponentHidden(evt);
		}
		public void componentShown(java.awt.event.ComponentEvent evt) {
			MemTestTabComponentShown(evt);
		}
	});

	jPanel9.setBorder(BorderFactory.createTitledBorder(null, "EBR Memory", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	jLabel3.setText("Memory Tests:");

	RunMemTestButton.setText("RUN");
	RunMemTestButton.setToolTipText("Performs series of write/read/verify memory tests to all 16kB of EBR");
	RunMemTestButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			RunMemTestButtonActionPerformed(evt);
		}
	});

	jLabel4.setText("Test Results:");

	MemTestResultText.setEditable(false);

	jLabel5.setText("Memory:");

	ClearMemButton.setText("CLEAR");
	ClearMemButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			ClearMemButtonActionPerformed(evt);
		}
	});

	FillMemButton.setText("FILL");
	FillMemButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			FillMemButtonActionPerformed(evt);
		}
	});

	MemFillByteValText.setBackground(new java.awt.Color(204, 255, 204));
	MemFillByteValText.setFont(new java.awt.Font("Monospaced", 0, 12));
	MemFillByteValText.setToolTipText("Byte value (hex) to write into each memory location");
	// FillMemButtonActionPerformed parses this field with toHexInt and passes the resulting int to
	// CPP_fillEBRMem.
	MemFillByteValText.setInputVerifier(new HexInputVerifier());

	ReadMemButton.setText("READ");
	ReadMemButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			ReadMemButtonActionPerformed(evt);
		}
	});

	MemReadOffsetText.setBackground(new java.awt.Color(204, 255, 204));
	MemReadOffsetText.setFont(new java.awt.Font("Monospaced", 0, 12));
	MemReadOffsetText.setToolTipText("EBR offset (hex)  to read and display");
	// This offset also sets where FILL and CLEAR read back from; the memory test and LOAD reset it
	// to "0".
	MemReadOffsetText.setInputVerifier(new HexInputVerifier());

	MemLoadFileNameText.setBackground(new java.awt.Color(255, 255, 204));
	MemLoadFileNameText.setFont(new java.awt.Font("Monospaced", 0, 12));

	jLabel9.setText("from file:");

	MemLoadFileButton.setText("LOAD");
	MemLoadFileButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			MemLoadFileButtonActionPerformed(evt);
		}
	});

	MemSaveFileNameText.setBackground(new java.awt.Color(255, 255, 204));
	MemSaveFileNameText.setFont(new java.awt.Font("Monospaced", 0, 12));

	jLabel11.setText("to file:");

	jButton10.setText("SAVE");

	MemDisplayTextArea.setColumns(20);
	MemDisplayTextArea.setEditable(false);
	MemDisplayTextArea.setFont(new java.awt.Font("Monospaced", 0, 12));
	MemDisplayTextArea.setRows(5);
	jScrollPane5.setViewportView(MemDisplayTextArea);

	jLabel18.setText("from offset....");

	MemSaveFileButton.setText("SAVE");
	MemSaveFileButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			MemSaveFileButtonActionPerformed(evt);
		}
	});

	MemLoadFileBrowserButton.setText("...");
	MemLoadFileBrowserButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			MemLoadFileBrowserButtonActionPerformed(evt);
		}
	});

	MemSaveFileBrowserButton.setText("...");
	MemSaveFileBrowserButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			MemSaveFileBrowserButtonActionPerformed(evt);
		}
	});

	GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
	jPanel9.setLayout(jPanel9Layout);
	jPanel9Layout.setHorizontalGroup(
		jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jSeparator1, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
		.add(jPanel9Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel9Layout.createSequentialGroup()
					.add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING)
						.add(jPanel9Layout.createSequentialGroup()
							.add(jLabel5)
							.add(4, 4, 4)
							.add(ReadMemButton))
						.add(ClearMemButton))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
						.add(FillMemButton)
						.add(jLabel18))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING)
						.add(MemReadOffsetText, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, MemFillByteValText, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)))
				.add(jPanel9Layout.createSequentialGroup()
					.add(jLabel3)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(RunMemTestButton)))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING)
				.add(GroupLayout.LEADING, jPanel9Layout.createSequentialGroup()
					.add(164, 164, 164)
					.add(jLabel4)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(MemTestResultText, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
				.add(jPanel9Layout.createSequentialGroup()
					.add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING, false)
						.add(jPanel9Layout.createSequentialGroup()
							.add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING)
								.add(MemLoadFileButton)
								.add(MemLoadFileButton))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(jLabel9))
						.add(jPanel9Layout.createSequentialGroup()
							.add(MemSaveFileButton)
							.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(jLabel11)))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jPanel9Layout.createParallelGroup(GroupLayout.LEADING, false)
						.add(MemSaveFileNameText, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
						.add(MemLoadFileNameText, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE))))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING, false)
				.add(MemSaveFileBrowserButton, 0, 0, Short.MAX_VALUE)
				.add(MemLoadFileBrowserButton, GroupLayout.PREFERRED_SIZE, 25, Short.MAX_VALUE))
			.addContainerGap())
		.add(jPanel9Layout.createSequentialGroup()
			.addContainerGap()
			.add(jScrollPane5, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
			.addContainerGap())
	);

	// linkSize gives the listed components one common width, so the paired buttons and fields line
	// up across rows.
	jPanel9Layout.linkSize(new Component[] {MemLoadFileButton, MemSaveFileButton}, GroupLayout.HORIZONTAL);

	jPanel9Layout.linkSize(new Component[] {MemLoadFileNameText, MemSaveFileNameText}, GroupLayout.HORIZONTAL);

	jPanel9Layout.linkSize(new Component[] {ClearMemButton, FillMemButton, ReadMemButton}, GroupLayout.HORIZONTAL);

	jPanel9Layout.linkSize(new Component[] {MemLoadFileBrowserButton, MemSaveFileBrowserButton}, GroupLayout.HORIZONTAL);

	jPanel9Layout.setVerticalGroup(
		jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel9Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel9Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel3)
				.add(RunMemTestButton)
				.add(jLabel4)
				.add(MemTestResultText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jScrollPane5, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
			.add(25, 25, 25)
			.add(jPanel9Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel5)
				.add(ReadMemButton)
				.add(jLabel9)
				.add(MemLoadFileButton)
				.add(MemReadOffsetText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(jLabel18)
				.add(MemLoadFileBrowserButton)
				.add(MemLoadFileNameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel9Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(FillMemButton)
				.add(ClearMemButton)
				.add(jLabel11)
				.add(MemLoadFileButton)
				.add(MemFillByteValText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(MemSaveFileButton)
				.add(MemSaveFileBrowserButton)
				.add(MemSaveFileNameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addContainerGap(20, Short.MAX_VALUE))
	);

	GroupLayout MemTestTabLayout = new GroupLayout(MemTestTab);
	MemTestTab.setLayout(MemTestTabLayout);
	MemTestTabLayout.setHorizontalGroup(
		MemTestTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(MemTestTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
	);
	MemTestTabLayout.setVerticalGroup(
		MemTestTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(MemTestTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(17, Short.MAX_VALUE))
	);

	jTabbedPane1.addTab("Memory", MemTestTab);

	// Showing and hiding the Counter tab sets and clears ThreadRun, which gates PollRegisters.
	CntrSwTab.addComponentListener(new ComponentAdapter() {
		public void componentHidden(java.awt.event.ComponentEvent evt) {
			CntrSwTabComponentHidden(evt);
		}
		public void componentShown(java.awt.event.ComponentEvent evt) {
			CntrSwTabComponentShown(evt);
		}
	});

	jPanel13.setBorder(BorderFactory.createTitledBorder(null, "Counter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	// The group makes START and STOP mutually exclusive. PollRegisters reads
	// StartCounterTestButton.isSelected() to decide whether to refresh the count.
	CounterButtonGrp.add(StartCounterTestButton);
	StartCounterTestButton.setText("START");
	StartCounterTestButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	StartCounterTestButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
	StartCounterTestButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			StartCounterTestButtonActionPerformed(evt);
		}
	});

	CounterButtonGrp.add(StopCounterTestButton);
	// STOP starts selected, matching the CPP_runCounter(0) that the constructor issues.
	StopCounterTestButton.setSelected(true);
	StopCounterTestButton.setText("STOP");
	StopCounterTestButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	StopCounterTestButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
	StopCounterTestButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			StopCounterTestButtonActionPerformed(evt);
		}
	});

	jLabel7.setText("Current Count:");

	CountCountText.setEditable(false);
	CountCountText.setFont(new java.awt.Font("Monospaced", 0, 12));
	CountCountText.setText("00000");
	CountCountText.setToolTipText("current 32 bit hex count; counts down to 0");

	jLabel8.setText("Reload Value:");

	CounterReloadText.setBackground(new java.awt.Color(204, 255, 204));
	CounterReloadText.setFont(new java.awt.Font("Monospaced", 0, 12));
	CounterReloadText.setToolTipText("32 bit hex value counter starts from");
	// Parsed with toHexLong when START is pressed, so full 32-bit values up to ffffffff can be
	// entered.
	CounterReloadText.setInputVerifier(new HexInputVerifier());

	GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
	jPanel13.setLayout(jPanel13Layout);
	jPanel13Layout.setHorizontalGroup(
		jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel13Layout.createSequentialGroup()
			.addContainerGap()
			.add(StartCounterTestButton)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(StopCounterTestButton)
			.add(42, 42, 42)
			.add(jLabel7)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(CountCountText, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
			.add(35, 35, 35)
			.add(jLabel8)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(CounterReloadText, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(168, Short.MAX_VALUE))
	);
	jPanel13Layout.setVerticalGroup(
		jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel13Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel13Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(StartCounterTestButton)
				.add(StopCounterTestButton)
				.add(jLabel7)
				.add(jLabel8)
				.add(CounterReloadText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(CountCountText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	jPanel12.setBorder(BorderFactory.createTitledBorder(null, "DIP Switch", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	jLabel6.setText("Current Setting:");

	DIPswSettingText.setEditable(false);
	DIPswSettingText.setFont(new java.awt.Font("Monospaced", 0, 12));
	DIPswSettingText.setToolTipText("current 8 bit hex value of DIP sw register");
	DIPswSettingText.setMinimumSize(new java.awt.Dimension(60, 20));
	DIPswSettingText.setPreferredSize(new java.awt.Dimension(60, 20));

	GetSwSettingButton.setText("GET");
	GetSwSettingButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			GetSwSettingButtonActionPerformed(evt);
		}
	});

	GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
	jPanel12.setLayout(jPanel12Layout);
	jPanel12Layout.setHorizontalGroup(
		jPanel12Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel12Layout.createSequentialGroup()
			.addContainerGap()
			.add(jLabel6)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(DIPswSettingText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(GetSwSettingButton)
			.addContainerGap(483, Short.MAX_VALUE))
	);
	jPanel12Layout.setVerticalGroup(
		jPanel12Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel12Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel12Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel6)
				.add(DIPswSettingText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(GetSwSettingButton))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	GroupLayout CntrSwTabLayout = new GroupLayout(CntrSwTab);
	CntrSwTab.setLayout(CntrSwTabLayout);
	CntrSwTabLayout.setHorizontalGroup(
		CntrSwTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(GroupLayout.TRAILING, CntrSwTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(CntrSwTabLayout.createParallelGroup(GroupLayout.TRAILING)
				.add(GroupLayout.LEADING, jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(GroupLayout.LEADING, jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addContainerGap())
	);
	CntrSwTabLayout.setVerticalGroup(
		CntrSwTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(CntrSwTabLayout.createSequentialGroup()
			.add(21, 21, 21)
			.add(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.add(36, 36, 36)
			.add(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(247, Short.MAX_VALUE))
	);

	jTabbedPane1.addTab("Counter", CntrSwTab);

	// Showing and hiding the 14 Seg tab sets and clears Thread16SegRun for Poll_16Seg.
	Seg16Tab.addComponentListener(new ComponentAdapter() {
		public void componentHidden(java.awt.event.ComponentEvent evt) {
			Seg16TabComponentHidden(evt);
		}
		public void componentShown(java.awt.event.ComponentEvent evt) {
			Seg16TabComponentShown(evt);
		}
	});

	DisplayArea.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 5, true));
	DisplayArea.setMinimumSize(new java.awt.Dimension(250, 310));
	DisplayArea.setPreferredSize(new java.awt.Dimension(250, 310));

	// This GroupLayout only reserves 240 by 300; the constructor swaps in a BorderLayout when it
	// adds LED16SegDisplay.
	GroupLayout DisplayAreaLayout = new GroupLayout(DisplayArea);
	DisplayArea.setLayout(DisplayAreaLayout);
	DisplayAreaLayout.setHorizontalGroup(
		DisplayAreaLayout.createParallelGroup(GroupLayout.LEADING)
		.add(0, 240, Short.MAX_VALUE)
	);
	DisplayAreaLayout.setVerticalGroup(
		DisplayAreaLayout.createParallelGroup(GroupLayout.LEADING)
		.add(0, 300, Short.MAX_VALUE)
	);

	jLabel21.setFont(new java.awt.Font("Tahoma", 1, 14));
	jLabel21.setText("Click to Change LED Segments on Eval Board");

	jPanel11.setBorder(BorderFactory.createTitledBorder(null, "Segment Display Test", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	RunSegTestButton.setText("RUN");
	RunSegTestButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			RunSegTestButtonActionPerformed(evt);
		}
	});

	SegValText.setBackground(new java.awt.Color(255, 255, 204));
	SegValText.setFont(new java.awt.Font("Monospaced", 0, 12));
	SegValText.setToolTipText("Single ASCII char to display on segments");
	SegValText.setMinimumSize(new java.awt.Dimension(60, 20));
	SegValText.setPreferredSize(new java.awt.Dimension(60, 20));

	SetSegValButton.setText("SET");
	SetSegValButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			SetSegValButtonActionPerformed(evt);
		}
	});

	Seg16ClearButton.setText("CLEAR");
	Seg16ClearButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Seg16ClearButtonActionPerformed(evt);
		}
	});

	GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
	jPanel11.setLayout(jPanel11Layout);
	jPanel11Layout.setHorizontalGroup(
		jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel11Layout.createSequentialGroup()
			.addContainerGap()
			.add(RunSegTestButton)
			.add(33, 33, 33)
			.add(SetSegValButton)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(SegValText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(Seg16ClearButton)
			.add(21, 21, 21)
			.addContainerGap(276, Short.MAX_VALUE))
	);
	jPanel11Layout.setVerticalGroup(
		jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel11Layout.createSequentialGroup()
			.add(jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
				.add(RunSegTestButton)
				.add(jPanel11Layout.createParallelGroup(GroupLayout.BASELINE)
					.add(SegValText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(SetSegValButton)
					.add(Seg16ClearButton)))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	GroupLayout Seg16TabLayout = new GroupLayout(Seg16Tab);
	Seg16Tab.setLayout(Seg16TabLayout);
	Seg16TabLayout.setHorizontalGroup(
		Seg16TabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(Seg16TabLayout.createSequentialGroup()
			.add(200, 200, 200)
			.add(jLabel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.add(227, 227, 227))
		.add(Seg16TabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
		.add(Seg16TabLayout.createSequentialGroup()
			.add(231, 231, 231)
			.add(DisplayArea, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.add(282, 282, 282))
	);
	Seg16TabLayout.setVerticalGroup(
		Seg16TabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(Seg16TabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jLabel21)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(DisplayArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.add(16, 16, 16)
			.add(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.add(266, 266, 266))
	);

	jTabbedPane1.addTab("14 Seg", Seg16Tab);

	jPanel14.setBorder(BorderFactory.createTitledBorder(null, "Memory Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	jLabel12.setText("Memory Space:");

	// BAR0 starts selected. BAR2Button is never added to this group and is disabled and hidden
	// below, so the handlers only ever find BAR0 or BAR1 chosen.
	MemSpaceBARButtonGrp.add(BAR0Button);
	BAR0Button.setSelected(true);
	BAR0Button.setText("BAR0");
	BAR0Button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	BAR0Button.setEnabled(true);
	BAR0Button.setMargin(new java.awt.Insets(0, 0, 0, 0));

	MemSpaceBARButtonGrp.add(BAR1Button);
	BAR1Button.setSelected(false);
	BAR1Button.setText("BAR1");
	BAR1Button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	BAR1Button.setMargin(new java.awt.Insets(0, 0, 0, 0));

	BAR2Button.setEnabled(false);
	BAR2Button.setVisible(false);

	jLabel13.setText("Data Size:");

	// 32 bit starts selected. The read and write handlers test 8 bit and 16 bit first and treat
	// any other state as 32 bit.
	MemDataSizeButtonGrp.add(Data8bitButton);
	Data8bitButton.setText("8 bit");
	Data8bitButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	Data8bitButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

	MemDataSizeButtonGrp.add(Data16bitButton);
	Data16bitButton.setText("16 bit");
	Data16bitButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	Data16bitButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

	MemDataSizeButtonGrp.add(Data32bitButton);
	Data32bitButton.setSelected(true);
	Data32bitButton.setText("32 bit");
	Data32bitButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	Data32bitButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

	GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
	jPanel14.setLayout(jPanel14Layout);
	jPanel14Layout.setHorizontalGroup(
		jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel14Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, jLabel13)
				.add(GroupLayout.TRAILING, jLabel12))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
				.add(BAR0Button)
				.add(Data8bitButton))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
				.add(BAR1Button)
				.add(Data16bitButton))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
				.add(Data32bitButton)
				.add(BAR2Button))
			.addContainerGap(461, Short.MAX_VALUE))
	);
	jPanel14Layout.setVerticalGroup(
		jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel14Layout.createSequentialGroup()
			.add(jPanel14Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel12)
				.add(BAR0Button)
				.add(BAR1Button)
				.add(BAR2Button))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel14Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(jLabel13)
				.add(Data8bitButton)
				.add(Data16bitButton)
				.add(Data32bitButton)))
	);

	jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Memory Contents", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

	MemContentsTextArea.setColumns(20);
	MemContentsTextArea.setEditable(false);
	MemContentsTextArea.setFont(new java.awt.Font("Monospaced", 0, 12));
	MemContentsTextArea.setRows(5);
	jScrollPane6.setViewportView(MemContentsTextArea);

	ReadMemContentsButton.setText("READ");
	ReadMemContentsButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			ReadMemContentsButtonActionPerformed(evt);
		}
	});

	jLabel10.setText("Offset:");

	ReadMemOffsetText.setBackground(new java.awt.Color(204, 255, 204));
	ReadMemOffsetText.setFont(new java.awt.Font("Monospaced", 0, 12));
	ReadMemOffsetText.setToolTipText("hex address to read from");
	// Offsets are parsed with toHexInt, so the accepted range is up to 7fffffff, and text with a
	// leading minus sign parses as a negative value.
	ReadMemOffsetText.setInputVerifier(new HexInputVerifier());
	ReadMemOffsetText.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			ReadMemOffsetTextActionPerformed(evt);
		}
	});

	jLabel14.setText("Length:");

	ReadMemLengthText.setBackground(new java.awt.Color(204, 255, 255));
	ReadMemLengthText.setFont(new java.awt.Font("Monospaced", 0, 12));
	ReadMemLengthText.setToolTipText("decimal value (1-1024)");
	// Length is the only decimal field. ReadMemContentsButtonActionPerformed checks it with
	// toDecInt but sends the text itself.
	ReadMemLengthText.setInputVerifier(new DecInputVerifier());

	WriteMemContentsButton.setText("WRITE");
	WriteMemContentsButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			WriteMemContentsButtonActionPerformed(evt);
		}
	});

	jLabel15.setText("Offset:");

	WriteMemOffsetText.setBackground(new java.awt.Color(204, 255, 204));
	WriteMemOffsetText.setFont(new java.awt.Font("Monospaced", 0, 12));
	WriteMemOffsetText.setToolTipText("hex address to write to");
	WriteMemOffsetText.setInputVerifier(new HexInputVerifier());

	jLabel16.setText("Data:");

	WriteMemValuesText.setBackground(new java.awt.Color(204, 255, 204));
	WriteMemValuesText.setFont(new java.awt.Font("Monospaced", 0, 12));
	// This field has no verifier; its text is appended unparsed to the write command.
	WriteMemValuesText.setToolTipText("hex values to write into memory");

	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	jPanel1Layout.setHorizontalGroup(
		jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel1Layout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jScrollPane6, GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
				.add(jPanel1Layout.createSequentialGroup()
					.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
						.add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
							.add(WriteMemContentsButton)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(jLabel15)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(WriteMemOffsetText, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
						.add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
							.add(ReadMemContentsButton)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(jLabel10)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(ReadMemOffsetText, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, jLabel16)
						.add(GroupLayout.TRAILING, jLabel14))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
						.add(WriteMemValuesText, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
						.add(ReadMemLengthText, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))))
			.addContainerGap())
	);

	jPanel1Layout.linkSize(new Component[] {ReadMemContentsButton, WriteMemContentsButton}, GroupLayout.HORIZONTAL);

	jPanel1Layout.linkSize(new Component[] {ReadMemOffsetText, WriteMemOffsetText}, GroupLayout.HORIZONTAL);

	jPanel1Layout.setVerticalGroup(
		jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel1Layout.createSequentialGroup()
			.add(jScrollPane6, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
				.add(ReadMemContentsButton)
				.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
					.add(jLabel10)
					.add(ReadMemOffsetText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(jLabel14)
					.add(ReadMemLengthText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
				.add(WriteMemContentsButton)
				.add(jLabel15)
				.add(WriteMemOffsetText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(jLabel16)
				.add(WriteMemValuesText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	GroupLayout RdWrTabLayout = new GroupLayout(RdWrTab);
	RdWrTab.setLayout(RdWrTabLayout);
	RdWrTabLayout.setHorizontalGroup(
		RdWrTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(GroupLayout.TRAILING, RdWrTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(RdWrTabLayout.createParallelGroup(GroupLayout.TRAILING)
				.add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(GroupLayout.LEADING, jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addContainerGap())
	);
	RdWrTabLayout.setVerticalGroup(
		RdWrTabLayout.createParallelGroup(GroupLayout.LEADING)
		.add(RdWrTabLayout.createSequentialGroup()
			.addContainerGap()
			.add(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	jTabbedPane1.addTab("Rd/Wr", null, RdWrTab, "decimal value");

	SettingsMenu.setText("Settings");
	SettingsMenu.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			SettingsMenuActionPerformed(evt);
		}
	});

	NoPollingMenuBox.setText("No Polling");
	// The pollers read NoPollingMenuBox.isSelected() directly on each cycle, so its action handler
	// below can stay empty.
	NoPollingMenuBox.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			NoPollingMenuBoxActionPerformed(evt);
		}
	});
	SettingsMenu.add(NoPollingMenuBox);

	ViewOnlyMenuBox.setText("View Only Mode");
	// Toggling the box sets ViewOnly through ViewOnlyMenuBoxActionPerformed; after a failed
	// library load, the constructor checks and disables it.
	ViewOnlyMenuBox.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			ViewOnlyMenuBoxActionPerformed(evt);
		}
	});
	SettingsMenu.add(ViewOnlyMenuBox);

	jMenuBar1.add(SettingsMenu);

	AboutMenuItem.setText("About");
	AboutMenuItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			AboutMenuItemActionPerformed(evt);
		}
	});
	HelpMenu.add(AboutMenuItem);

	HelpMenuItem.setText("Help Page");
	HelpMenuItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			HelpMenuItemActionPerformed(evt);
		}
	});
	HelpMenu.add(HelpMenuItem);

	jMenuBar1.add(HelpMenu);

	setJMenuBar(jMenuBar1);

	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.LEADING)
		.add(layout.createSequentialGroup()
			.addContainerGap()
			.add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 731, GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
	);
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.LEADING)
		.add(layout.createSequentialGroup()
			.addContainerGap()
			.add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	);

	// pack sizes the frame to the 731 by 470 tabbed pane plus the container gaps and the menu bar.
	pack();
}

private void jToggleButton1ActionPerformed(ActionEvent evt) {
}

private void jToggleButton1StateChanged(ChangeEvent evt) {
}

/**
 * Clearing the flag pauses Poll_16Seg at its next cycle; the thread keeps sleeping and
 * re-checking.
 */
private void Seg16TabComponentHidden(ComponentEvent evt) {
	Thread16SegRun = false;
}

/**
 * Lets Poll_16Seg read the board within one 300 ms cycle.
 */
private void Seg16TabComponentShown(ComponentEvent evt) {
	Thread16SegRun = true;
}

/**
 * Runs on the Swing event thread and blocks it during the native read, so the WAIT cursor is set
 * first and the saved cursor is restored afterwards. Saving the cursor, instead of forcing the
 * default, keeps the WAIT cursor a running test has set. In view-only mode the text area keeps its
 * earlier contents.
 */
private void ExtRegDevTabComponentShown(ComponentEvent evt) {
	if (ViewOnly) return;
	
	Cursor orig = this.getCursor();
	this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	
	ExtRegTextArea.setText(CPP_getExtCapRegsStr());
	// Moving the caret to 0 scrolls the area back to the top of the new text.
	ExtRegTextArea.setCaretPosition(0);  

	this.setCursor(orig);
}

private void CapRegDevTabComponentShown(ComponentEvent evt) {
	if (ViewOnly) return;
	
	Cursor orig = this.getCursor();
	this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	
	CapRegTextArea.setText(CPP_getCapRegStr());
	CapRegTextArea.setCaretPosition(0);  

	this.setCursor(orig);
}

private void ConfigRegDevTabComponentShown(ComponentEvent evt) {
	if (ViewOnly) return;
	
	Cursor orig = this.getCursor();
	this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	
	CfgRegTextArea.setText(CPP_getCfgRegsStr());
	CfgRegTextArea.setCaretPosition(0);  

	this.setCursor(orig);
}

/**
 * Starts PollRegisters' reads within one 100 ms cycle.
 */
private void CntrSwTabComponentShown(ComponentEvent evt) {
	ThreadRun = true;
}

/**
 * Pauses PollRegisters; the DIP switch and count fields keep their last values.
 */
private void CntrSwTabComponentHidden(ComponentEvent evt) {
	ThreadRun = false;
}

/**
 * Sends 0 through the int overload, which carries an all-off segment bitmap to the board. The
 * drawing is not changed here; it changes only when Poll_16Seg next reads a different value, and
 * only while polling is on.
 */
private void Seg16ClearButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
	CPP_setLED16Seg(0);  // 0 is binary (int) bitmap of segments 15-0
	// Leaves a single space, which trims to empty, so a SET right after this sends nothing until a
	// character is typed.
	SegValText.setText(" ");
}

/**
 * Reads the switches on demand, so they can be seen even when No Polling is checked.
 */
private void GetSwSettingButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;

	String dipsw = CPP_getDIPsw(); 
	DIPswSettingText.setText(dipsw);
}

/**
 * Empty; the pollers test the box state themselves on each cycle.
 */
private void NoPollingMenuBoxActionPerformed(ActionEvent evt) {
}

private void SettingsMenuActionPerformed(ActionEvent evt) {
}

/**
 * Reads the check state rather than flipping the flag, so ViewOnly always equals the check mark
 * after each click.
 */
private void ViewOnlyMenuBoxActionPerformed(ActionEvent evt) {
	ViewOnly = ViewOnlyMenuBox.isSelected();
}

/**
 * HelpDlg is not set modal, so the main window stays usable while help is open.
 */
private void HelpMenuItemActionPerformed(ActionEvent evt) {
	HelpDlg.setVisible(true); 
}

/**
 * Hides the modal library-error dialog, which lets the constructor continue.
 */
private void LibLoadOKActionPerformed(ActionEvent evt) {
	LibLoadDlg.setVisible(false);
}

private void ReadMemOffsetTextActionPerformed(ActionEvent evt) {
}

private void MemTestTabComponentHidden(ComponentEvent evt) {
}

/**
 * Builds a write command: "wb", "ws" or "wl" by data size, then the hex offset, then the data text
 * as typed. For example, offset "0x10", 16 bit and data "1234 abcd" give "ws 10 1234 abcd". An
 * offset that does not parse, or blank data, returns without a write.
 */
private void WriteMemContentsButtonActionPerformed(ActionEvent evt) {
	
	IntField offset = new IntField();
	IntField wrData = new IntField();
	
    if (ViewOnly) return;
    
	offset.text = WriteMemOffsetText.getText();
	if (!toHexInt(offset)) return;

	if (WriteMemValuesText.getText().trim().length() == 0) return;
	
	int addr = offset.val;
	String wrCmd;
	
	if (Data8bitButton.isSelected()) {
		wrCmd = "wb ";
	} else if (Data16bitButton.isSelected()) {
		wrCmd = "ws ";
	} else {
		wrCmd = "wl ";
	}

	// Integer.toHexString drops the 0x prefix and leading zeros and writes negative values in
	// two's complement; for example, -16 becomes "fffffff0".
	wrCmd += Integer.toHexString(addr) + " " + WriteMemValuesText.getText();
	
	// choose memory space
	// Only BAR1 is tested; every other selection writes to BAR0.
	if (BAR1Button.isSelected()) {
		CPP_writeBAR1Mem(wrCmd);
	} else {// BAR0 otherwise
		CPP_writeBAR0Mem(wrCmd);
	}
}

/**
 * Builds "rb", "rs" or "rl" with the hex offset and the length as typed, then shows the native
 * reply. For example, offset "0x100", length "64" and 32 bit give "rl 100 64". If either field
 * fails to parse, the method returns without a read and the old contents stay.
 */
private void ReadMemContentsButtonActionPerformed(ActionEvent evt) {
	IntField offset = new IntField();
	IntField len = new IntField();
	
    if (ViewOnly) return;
    
	offset.text = ReadMemOffsetText.getText();
	if (!toHexInt(offset)) return;

	len.text = ReadMemLengthText.getText();
	if (!toDecInt(len)) return;
	
	int addr = offset.val;
	String rdCmd;
	
	if (Data8bitButton.isSelected()) {
		rdCmd = "rb ";
	} else if (Data16bitButton.isSelected()) {
		rdCmd = "rs ";
	} else {
		rdCmd = "rl ";
	}

	// len.text is appended rather than len.val, so the command carries the user's text; toDecInt
	// only checks it.
	rdCmd += Integer.toHexString(addr) + " " + len.text;
	
	// choose memory space
	String memContents;
	// Uses the same BAR choice rule as the write handler: BAR1 only when its button is selected.
	if (BAR1Button.isSelected()) {
		memContents = CPP_readBAR1Mem(rdCmd);
	} else {// BAR0 otherwise
		memContents = CPP_readBAR0Mem(rdCmd);
	}
	MemContentsTextArea.setText(memContents);
	MemContentsTextArea.setCaretPosition(0);    
}

/**
 * Stops the counter. PollRegisters stops refreshing the count because START is no longer selected,
 * so the field keeps its last value.
 */
private void StopCounterTestButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
	CPP_runCounter(0);	
}

/**
 * Sends the reload value only when it parses; a blank or bad field still starts the counter, just
 * without sending a reload value. For example, "ffffffff" parses through toHexLong to -1 and is
 * sent as the 32-bit pattern 0xffffffff.
 */
private void StartCounterTestButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
   
	IntField cntrReload = new IntField();
	cntrReload.text = CounterReloadText.getText();
	if (toHexLong(cntrReload)) {
		CPP_setReloadCount(cntrReload.val);
	} 
	CPP_runCounter(1);	
}

/**
 * Sends only the first non-blank character, through the char overload of CPP_setLED16Seg: "AB"
 * sends 'A'. Blank text sends nothing.
 */
private void SetSegValButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
	String val = SegValText.getText().trim();
	if (val.length() > 0) {
		CPP_setLED16Seg(val.charAt(0));
	}
}

/**
 * The button stays disabled until CmdThread's DO_16SEG_TEST branch re-enables it, so a second
 * segment test cannot be started from it while one runs.
 */
private void RunSegTestButtonActionPerformed(ActionEvent evt) {
	 if (ViewOnly) return;

	 // Disable button and set Cursor to "Wait" while the background thread runs
	    RunSegTestButton.setEnabled(false);
	    setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	    
		CmdThread SegTest = new CmdThread(CmdThread.DO_16SEG_TEST, this);
		SegTest.start();
}

/**
 * Fills memory with the parsed value, then re-reads 256 bytes for the display. For example, fill
 * text "0xA5" sends 165, and with offset "200" the read command is "rb 200 256". A fill value that
 * does not parse stops the method before any native call.
 */
private void FillMemButtonActionPerformed(ActionEvent evt) {
	IntField byteVal = new IntField();
	IntField offset = new IntField();
	
    if (ViewOnly) return;
    
	byteVal.text = MemFillByteValText.getText();
	if (!toHexInt(byteVal)) return;
	
	CPP_fillEBRMem(byteVal.val);
	
	// get text from ReadMemOffsetText to know where to read back from
	offset.text = MemReadOffsetText.getText();
	String memReadCmd;
	// An empty or bad offset falls back to 0 and writes "0" into the field, so the field matches
	// what is displayed.
	if (!toHexInt(offset)) {
	    memReadCmd = "rb 0 256";  // start at zero, read 256 bytes
	    MemReadOffsetText.setText("0");
	} else {
		int EBRaddr = offset.val;
	    memReadCmd = "rb " + Integer.toHexString(EBRaddr) + " 256";
	}		
	
	String memContents = CPP_readEBRMem(memReadCmd);
	MemDisplayTextArea.setText(memContents);
	MemDisplayTextArea.setCaretPosition(0);    
}

/**
 * Uses the same read-back rule as FILL: clear first, then show 256 bytes from the offset field, or
 * from 0 if it does not parse.
 */
private void ClearMemButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
	IntField offset = new IntField();
	
	CPP_clearEBRMem();
	
	// get text from ReadMemOffsetText to know where to read back from
	offset.text = MemReadOffsetText.getText();
	String memReadCmd;
	if (!toHexInt(offset)) {
	    memReadCmd = "rb 0 256";  // start at zero, read 256 bytes
	    MemReadOffsetText.setText("0");
	} else {
		int EBRaddr = offset.val;
	    memReadCmd = "rb " + Integer.toHexString(EBRaddr) + " 256";
	}		
	
	String memContents = CPP_readEBRMem(memReadCmd);
	MemDisplayTextArea.setText(memContents);
	MemDisplayTextArea.setCaretPosition(0);    
}

/**
 * Unlike FILL and CLEAR, an empty or bad offset does nothing here, and the old display stays.
 */
private void ReadMemButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
	IntField offset = new IntField();

	offset.text = MemReadOffsetText.getText();
	if (toHexInt(offset)) {
		int EBRaddr = offset.val;
	    String memReadCmd = "rb " + Integer.toHexString(EBRaddr) + " 256";				
		String memContents = CPP_readEBRMem(memReadCmd);
		MemDisplayTextArea.setText(memContents);
		MemDisplayTextArea.setCaretPosition(0);    
	}
}

/**
 * The button is disabled before the thread starts and re-enabled by CmdThread when the test
 * returns, so tests started from this button never overlap.
 */
private void RunMemTestButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
    // Disable button and set Cursor to "Wait" while the background thread runs
    RunMemTestButton.setEnabled(false);
    setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    
	CmdThread MemTest = new CmdThread(CmdThread.DO_MEM_TEST, this);
	MemTest.start();
}

private void MemTestTabComponentShown(ComponentEvent evt) {
	// Clear old results if any
	MemTestResultText.setText("");

}

private void DevInfoTabComponentShown(ComponentEvent evt) {
}

private void jTabbedPane1ComponentShown(ComponentEvent evt) {
}

/**
 * AboutDlg is modal, so this call blocks until the dialog is closed.
 */
private void AboutMenuItemActionPerformed(ActionEvent evt) {
	AboutDlg.setVisible(true); 
}

private void ParseDlgOKButtonActionPerformed(ActionEvent evt) {
	InvalidParseDlg.setVisible(false);
}
    
/**
 * Passes the trimmed file name to the native save; an empty name does nothing.
 */
private void MemSaveFileButtonActionPerformed(ActionEvent evt) {
    if (ViewOnly) return;
    
	String fname = MemSaveFileNameText.getText().trim();
	if (fname.length() > 0) {
		CPP_saveEBRToFile(fname);	
	}
}
    
/**
 * Only a reply of "OK", in any letter case, refreshes the display; the refresh reads from offset 0
 * and resets the offset field to "0". Any other reply leaves the display unchanged.
 */
private void MemLoadFileButtonActionPerformed(ActionEvent evt) {
   if (ViewOnly) return;

	String fname = MemLoadFileNameText.getText().trim();
	if (fname.length() > 0) {
		String result = CPP_loadEBRFromFile(fname);
		if (result.equalsIgnoreCase("OK")) {
		    String memReadCmd = "rb 0 256";  // start at zero, read 256 bytes
		    MemReadOffsetText.setText("0");
			String memContents = CPP_readEBRMem(memReadCmd);
		    MemDisplayTextArea.setText(memContents);
		    MemDisplayTextArea.setCaretPosition(0);
		}
	}
}
    
/**
 * Opens a chooser at the working directory. Approving copies the absolute path into the save-name
 * field, and nothing is written until SAVE is pressed; cancelling leaves the field as it was.
 */
private void MemSaveFileBrowserButtonActionPerformed(ActionEvent evt) {
	String initialDirectory = System.getProperty("user.dir");
	JFileChooser chooser = new JFileChooser(initialDirectory); 
	int returnVal = chooser.showOpenDialog((Component)evt.getSource());

	// Process user input after showing dialog ...
	if (returnVal == JFileChooser.APPROVE_OPTION) {
		// Get name of file the user selected
		String filePath = chooser.getSelectedFile().getAbsolutePath(); 
		
		MemSaveFileNameText.setText(filePath);
	}
}
    
/**
 * Works like the save chooser but fills the load-name field; LOAD must still be pressed before
 * anything is read.
 */
private void MemLoadFileBrowserButtonActionPerformed(ActionEvent evt) {
	String initialDirectory = System.getProperty("user.dir");
	JFileChooser chooser = new JFileChooser(initialDirectory); 
	
	int returnVal = chooser.showOpenDialog((Component)evt.getSource());

	// Process user input after showing dialog ...
	if (returnVal == JFileChooser.APPROVE_OPTION) {
		// Get name of file the user selected
		String filePath = chooser.getSelectedFile().getAbsolutePath(); 
		
		MemLoadFileNameText.setText(filePath);
	}
}
    
/**
 * @param args the command line arguments
 */
public static void main(String args[]) { 
	// Builds and shows the frame on the Swing event thread. If the constructor shows the modal
	// LibLoadDlg, that thread waits there until the dialog is dismissed.
	java.awt.EventQueue.invokeLater(new Runnable() {
		public void run() {
			new DemoUI().setVisible(true);
		}
	});
}

    // Variables declaration - do not modify
private ButtonGroup CounterButtonGrp;
/**
 * Shared by both input verifiers; because it is modal, each failed verify waits for its OK button.
 */
private JDialog InvalidParseDlg;
private JDialog AboutDlg;
/**
 * Shown only by the constructor, when LoadJNI returns false.
 */
private JDialog LibLoadDlg;
private JButton LibLoadOK;
private JDialog HelpDlg;
private ButtonGroup MemSpaceBARButtonGrp;
private ButtonGroup MemDataSizeButtonGrp;
private JRadioButton BAR0Button;
/**
 * The only selection that routes reads and writes to the BAR1 natives; any other state uses BAR0.
 */
private JRadioButton BAR1Button;
private JRadioButton BAR2Button;
private JButton ClearMemButton;
private JButton FillMemButton;
private JTextArea CapRegTextArea;
private JButton ParseDlgOKButton;
/**
 * Written by PollRegisters from its own thread while START is selected and the Counter tab is
 * showing.
 */
private JTextField CountCountText;
private JTextField CounterReloadText;
private JPanel DisplayArea;
private JEditorPane HelpTextPane;
/**
 * Written both by PollRegisters and by GetSwSettingButtonActionPerformed.
 */
private JTextField DIPswSettingText;
private JButton GetSwSettingButton;
private JButton Seg16ClearButton;
private JPanel Seg16Tab;
private JRadioButton StartCounterTestButton;
private JRadioButton StopCounterTestButton;
private JTextArea CfgRegTextArea;
private JPanel CapRegDevTab;
private JPanel CntrSwTab;
private JPanel ConfigRegDevTab;
private JPanel DevInfoTab;
private JPanel DriverInfoDevTab;
private JTextArea DrvrResTextArea;
private JPanel ExtRegDevTab;
private JTextArea ExtRegTextArea;
private JTextArea MemContentsTextArea;
private JTextField MemFillByteValText;
private JButton MemLoadFileBrowserButton;
private JButton MemLoadFileButton;
private JTextField MemLoadFileNameText;
private JTextArea MemDisplayTextArea;
/**
 * Shared offset for the EBR display: FILL, CLEAR and READ read it, while the memory test and LOAD
 * reset it to "0".
 */
private JTextField MemReadOffsetText;
private JButton MemSaveFileBrowserButton;
private JButton MemSaveFileButton;
private JTextField MemSaveFileNameText;
/**
 * Cleared when the Memory tab is shown, and written by CmdThread before and after the test.
 */
private JTextField MemTestResultText;
private JPanel MemTestTab;
private JPanel RdWrTab;
private JButton ReadMemButton;
private JButton ReadMemContentsButton;
private JTextField ReadMemLengthText;
private JTextField ReadMemOffsetText;
private JButton RunMemTestButton;
private JButton RunSegTestButton;
private JTextField SegValText;
private JButton SetSegValButton;
private JMenu SettingsMenu;
private JTextField VerStrText;
private JLabel VersionStrLabel;
private JButton WriteMemContentsButton;
private JTextField WriteMemOffsetText;
private JTextField WriteMemValuesText;
private JButton jButton10;
private JLabel jLabel1;
private JLabel jLabel10;
private JLabel jLabel11;
private JLabel jLabel12;
private JLabel jLabel13;
private JLabel jLabel14;
private JLabel jLabel15;
private JLabel jLabel16;
private JLabel jLabel17;
private JLabel jLabel18;
private JLabel jLabel19;
private JLabel jLabel2;
private JLabel jLabel20;
private JLabel jLabel21;
private JLabel jLabel3;
private JLabel jLabel4;
private JLabel jLabel5;
private JLabel jLabel6;
private JLabel jLabel7;
private JLabel jLabel8;
private JLabel jLabel9;
private JMenuBar jMenuBar1;
private JPanel jPanel1;
private JPanel jPanel11;
private JPanel jPanel12;
private JPanel jPanel13;
private JPanel jPanel14;
private JPanel jPanel2;
private JPanel jPanel3;
private JPanel jPanel4;
private JPanel jPanel9;
private JScrollPane jScrollPane1;
private JScrollPane jScrollPane2;
private JScrollPane jScrollPane3;
private JScrollPane jScrollPane4;
private JScrollPane jScrollPane5;
private JScrollPane jScrollPane6;
private JScrollPane jScrollPane7;
private JScrollPane jScrollPane8;
private JSeparator jSeparator1;
private JTabbedPane PCIeInfoTabs;
private JTabbedPane jTabbedPane1;
private JTextArea jTextArea1;
private JMenuItem AboutMenuItem;
private JMenuItem HelpMenuItem;
private JMenu HelpMenu;
private JRadioButton Data16bitButton;
private JRadioButton Data32bitButton;
private JRadioButton Data8bitButton;
/**
 * Read by both pollers on every cycle; the constructor checks and disables it when the library
 * fails to load.
 */
private JCheckBoxMenuItem NoPollingMenuBox;
/**
 * Mirrors ViewOnly through its action handler and is locked on after a failed library load.
 */
private JCheckBoxMenuItem ViewOnlyMenuBox;
}
