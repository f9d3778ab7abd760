/*
 * Gives a Swing window for setting up, running and measuring a PCIe traffic engine reached through
 * the native methods of the Cpp_Jni library. The constructor builds the widgets and loads that
 * library; if loading fails, View Only mode skips every native call, and UpdateStats substitutes
 * fixed sample counters. RUN decodes the setup controls into the SFIF_ fields, sends them to the
 * native side and starts a CmdThread. In Thruput mode that thread stops the engine, reads its
 * counters through UpdateStats and restarts it each second; in a Cycles mode it does this once.
 * DemoRunning, which STOP clears, ends both worker threads, and all report appends share one lock.
 */
package com.weltetec.lpa.apps.sfif;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The frame's fields also hold the state of a run. The event thread writes the SFIF_ setup fields
 * and DemoRunning. CmdThread and GPIOThread read them and call UpdateStats, StopSFIF and
 * AddToSFIFReport from their own threads, so those methods also run off the event thread.
 */
public class SFIF_UI extends JFrame {

    /**
     * Copied into the About dialog's label by the constructor.
     */
    String VersionStr = "Version: 2.0.1.0";
    
    IntField decInText = new IntField();
    IntField hexInText = new IntField();
    /**
     * Set by the constructor when the native library fails to load. Each method here that reaches
     * a native method checks this flag first and returns, because calling a native method whose
     * library never loaded throws UnsatisfiedLinkError.
     */
    boolean ViewOnly;
    /**
     * Static lock for AddToSFIFReport. Appends come from the event thread, from CmdThread through
     * InitializeSFIFParams and UpdateStats, and from GPIOThread. Each append rebuilds
     * SFIFReportString from its old value, so two unlocked appends could lose one of the texts.
     */
    static Object ReportSem = new Object();


    /**
     * Run modes in the order of the OpMode_Combo items, set by GetSFIFControlStates. CmdThread
     * treats any value above THRUPUT_MODE as a single pass. StartSFIF passes 1 to the native start
     * for THRUPUT_MODE and 0 for the others.
     */
    final static int THRUPUT_MODE     = 0;
    final static int READ_CYC_MODE    = 1;
    final static int WRITE_CYC_MODE   = 2;

    /**
     * Traffic modes in the order of the TLPTraffic_Combo items. Only MRD_MWR_CTRL_TLPS starts a
     * GPIOThread beside the CmdThread, and only MWR_TLPS leaves the Rx FIFO view blank after a
     * run.
     */
    final static int MRD_TLPS         = 1;
    final static int MWR_TLPS         = 2;
    final static int MRD_MWR_TLPS     = 3;
    final static int MRD_MWR_CTRL_TLPS= 4;

    /**
     * Filled by CPP_getSFIFRegsArray. UpdateStats reads slots 0 to 5 as elapsed time, Tx TLP
     * count, Rx TLP count, write wait, last completion time and read wait.
     */
    long[] SFIF_Regs = new long[16];
    /**
     * Full scale of the MRd and MWr bars: a rate of 425 MB/s sets the bar to 425 / 850 * 100 +
     * 0.5, truncated to 50.
     */
    double MAX_PCIE_x4_THRUPUT = 850.0;
    /**
     * Rate statistics over the intervals of one run. Run sets the maxima to 0, the minima to 1000
     * and the averages to 0. UpdateStats changes them only for intervals whose counters pass its
     * zero and saturation checks, and the stop summary prints them.
     */
    double Max_Rd_Rate;
    double Min_Rd_Rate;
    double Avg_Rd_Rate;
    double Max_Wr_Rate;
    double Min_Wr_Rate;
    double Avg_Wr_Rate;

    /**
     * Largest byte count UpdateStats credits to one received TLP. A read size of 16 or 32 counts
     * as itself, while 128, 256 or 512 each count as 64 bytes per Rx TLP.
     */
    int PCIe_LINK_RCB = 64;
    /**
     * Decoded setup of the current run, written only by GetSFIFControlStates and sent to the
     * native side by InitializeSFIFParams. A direction the setup doesn't use gets size and count
     * 0, which makes UpdateStats compute a rate of 0 for it.
     */
    int SFIF_RunMode = THRUPUT_MODE;
    int SFIF_TrafficMode = MRD_TLPS;
    /**
     * After decoding, SFIF_Cycles lies in 1 to 65535 and SFIF_ICG lies in 0 to 65535.
     */
    int SFIF_Cycles = 0;
    int SFIF_ICG = 0;
    int SFIF_RdTLPSize;
    int SFIF_WrTLPSize;
    int SFIF_NumRdTLPs;
    int SFIF_NumWrTLPs;
    /**
     * Number of UpdateStats calls since Run, including intervals rejected as zero or saturated. It
     * weights the running averages and stops the per-interval report after 10.
     */
    long Cycles = 0;
    /**
     * Run totals. Tx and Rx add each interval's raw counts. The MWr and MRd totals split each
     * interval's Tx count by the configured write and read TLP numbers. Run zeroes all four.
     */
    long TotalTxTLPs = 0;
    long TotalRxTLPs = 0;
    long TotalMWrTLPs = 0;
    long TotalMRdTLPs = 0;
    /**
     * Counter values of the latest interval, read from SFIF_Regs or set to sample values in View
     * Only mode. UpdateStats converts the time counts to seconds at 8 ns per count.
     */
    long SFIF_RxTLPCntr = 0;
    long SFIF_TxTLPCntr = 0;
    long SFIF_LastCplDTime = 0;
    long SFIF_ElapseTime = 0;
    long SFIF_WrWaitTime = 0;
    long SFIF_RdWaitTime = 0;
    
    /**
     * True at start and after each Run until the View Memory tab is first clicked, so the PC
     * buffer is fetched once per run on entry. The Update button fetches it at any time.
     */
    boolean PC_MemViewNeedsUpdate = true;
    /**
     * Set by Run and cleared by Stop. Both worker threads test it as their loop condition, so a
     * stop takes effect only when a worker next checks it; for CmdThread that is after its current
     * one-second sleep.
     */
    boolean DemoRunning = false;
    /**
     * Worker of the latest run; the next Run waits for it to end.
     */
    CmdThread SFIF_Test;
    /**
     * Set when counters read zero or saturated or when GPIO access fails. While set, it keeps the
     * Stop handler from replacing the warning icon. Run clears it.
     */
    boolean SFIF_Error = false;
    /**
     * Makes InitializeSFIFParams write the setup dump to the report only on the first call of a
     * run. Run sets it again for each new run.
     */
    boolean FirstTimeRun = true;
    /**
     * Enabled states of the six setup controls in the order OpMode, NumTLPs, TLPSize, Traffic,
     * Cycles, ICG. EnableSFIFControls(false) saves them and EnableSFIFControls(true) restores
     * them.
     */
    boolean[] SFIF_EnableCtrl = new boolean [6];
    /**
     * Lists swapped into NumTLPs_Combo and TLPSize_Combo according to the traffic mode. For mixed
     * traffic the count list is decoded by its index, not its text. A size entry such as 256/128
     * is split at the slash into a read size of 256 and a write size of 128.
     */
    String[] MRdNumTLPs = {"1","2","4","8","16","32"};
    String[] MWrNumTLPs = {"1","2","4","8","16","32","64","100"};
    String[] MRdWrNumTLPs = {"1Rd/1Wr","1Rd/4Wr","*4Rd/16Wr","*16Rd/64Wr"};
    String[] MRdTLPSize = {"16","32","64","128","256","512"};
    String[] MWrTLPSize = {"16","32","64","128"};
    String[] MRdWrTLPSize = {"16/16","32/32","64/64","128/128","256/128","512/128"};
    /**
     * A single blank entry, loaded into both lists when the mode matches no list.
     */
    String[] EmptyList  = {""};

    /**
     * Text of the cycle field, saved when Thruput mode blanks the field and put back when a Cycles
     * mode is chosen. It starts as 1.
     */
    String CycleCntPrevVal = "1";
    /**
     * Whole report text. AddToSFIFReport appends to it and copies it into SFIFReportText. It is
     * null until Run sets it to empty, which Run does before its first append.
     */
    String SFIFReportString;
    /**
     * Driver version from the native side, fetched once at startup and used as the first line of
     * each run's report. It stays empty in View Only mode.
     */
    String DriverVersionStr = "";
    
    /**
     * Status icons loaded from the class path when the frame is built: stop after a clean stop,
     * run while a test runs, warning after any error.
     */
    ImageIcon StatusStopImg    = new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/Stop1.gif"));
    ImageIcon StatusRunImg     = new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/run2.gif"));
    ImageIcon StatusWarningImg = new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/warning3.gif"));
   

    /**
     * Input and result of toDecInt, toHexInt and toHexLong. Text is parsed, val receives the
     * number, and the two flags show which parse succeeded; both flags stay false on failure.
     */
    public class IntField {
        String text;
        int val;
        boolean decimal;
        boolean hex;
    }  
   
    /**
     * Worker that runs a test off the event thread, so the one-second waits don't freeze the
     * window. Cmd holds the run mode, which is compared against THRUPUT_MODE to choose repeated or
     * single-pass timing.
     */
    public class CmdThread extends Thread {

        static final int DO_MEM_TEST        = 1;
        static final int DO_16SEG_TEST      = 2;

        int Cmd;
        SFIF_UI theGUI;
        
        /**
         * gui must be the SFIF_UI instance; the cast throws for anything else.
         */
        CmdThread(int command, Object gui) {
            Cmd = command;
            theGUI = (SFIF_UI) gui;
        }
        
        public void run() {
    	      boolean done = false;
            // Shows the wait cursor for the length of the run; the saved cursor is put back once
            // the final stats are in.
            Cursor orig = theGUI.getCursor();
            theGUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // t0 never moves, so each value passed to UpdateStats is the time since the run began.
            // After three passes it is about 3000 ms, and Run Time shows about 3.0 sec.
            long t0 = Calendar.getInstance().getTimeInMillis();
            long t1 = t0;

            // No reload here: Run has already called InitializeSFIFParams with the same settings.
            theGUI.StartSFIF(false);
            
            while (!(done)&&(theGUI.DemoRunning)) {
                try {
                    // The sleep sets the length of one measurement interval; an interrupt ends the
                    // loop.
                    sleep(1000);
                }
                catch (Exception e) {
                    done = true;
                }

                // Stopping the engine before its counters are read freezes them for UpdateStats.
                theGUI.StopSFIF();

                t1 = Calendar.getInstance().getTimeInMillis();
                
                // In a Cycles mode one pass is the whole test, so the loop ends after the first
                // interval.
                if (Cmd > THRUPUT_MODE) {
                    done = true;
                }
           
                // DemoRunning is checked again because Stop may have come during the sleep; in
                // that case the interval is left to the summary below. Otherwise the interval is
                // recorded and the engine is restarted with a reload. The reload sends the same
                // settings, since the setup controls stay disabled during a run.
                if ((!done) && (theGUI.DemoRunning)) {
                    theGUI.UpdateStats(t1 - t0 );
                    theGUI.StartSFIF(true);
                }
            }
            
            // Covers a stop that came before the loop's first check, when the engine was started
            // but the loop body never ran to stop it.
            theGUI.StopSFIF();

            // With DemoRunning false, this call writes the stop summary. A Cycles run still has
            // DemoRunning true here, so with Cycles at 1 it writes the per-interval block instead.
            theGUI.UpdateStats(t1 - t0);
            // Shows the Rx FIFO contents once the engine has stopped.
            theGUI.UpdateSFIF_RX_Mem();
            
            theGUI.setCursor(orig);
            
            // A Cycles run ends itself here. doClick presses STOP for 200 ms, which selects it and
            // runs StopButtonActionPerformed, clearing DemoRunning and unlocking the controls.
            // After a user stop DemoRunning is already false, so this step is skipped.
            if (theGUI.DemoRunning) {
                theGUI.StopButton.doClick(200);
            }
        }
    }


    /**
     * Runs beside CmdThread only for R+W+Ctl traffic. It calls the native GPIO test back to back,
     * with no pause, until DemoRunning goes false or the call throws.
     */
    public class GPIOThread extends Thread {

        static final int DO_MEM_TEST        = 1;
        static final int DO_16SEG_TEST      = 2;

        int Cmd;
        SFIF_UI theGUI;
        
        GPIOThread(int command, Object gui) {
            Cmd = command;
            theGUI = (SFIF_UI) gui;
        }
        
        public void run() {
    	      boolean done = false;
            int Errors = 0;
            
            // In View Only mode the native test is unavailable, so the thread ends at once.
            if (theGUI.ViewOnly) {
                return;
            }
            
            while ((!done)&&(theGUI.DemoRunning)) {
                try {
                    // Each call that returns a nonzero error count marks the run as failed, shows
                    // the warning icon and adds a report line, so repeated failures add one line
                    // per failing call.
                    Errors = theGUI.CPP_testGPIOAccess();
                    if (Errors != 0) {
                        theGUI.SFIF_Error = true;
                        theGUI.SFIFStatusImage.setIcon(StatusWarningImg);
                        theGUI.SFIFStatusImage.setToolTipText("GPIO Access Errors!");
                        theGUI.AddToSFIFReport("\nERROR! GPIO Access Errors during test!");
                    }
                }
                catch (Exception e) {
                    done = true;
                }
            }
        }
    }

	  /**
	   * Native methods bound from the Cpp_Jni library by LoadJNI. Their String results are shown
	   * as text in the panels. None of them may be called until the library has loaded, which is
	   * why their callers test ViewOnly.
	   */
	  private native String CPP_getVersionStr();

    private native String CPP_getDrvrResourceStr();

    private native String CPP_getPCIResourceStr();

    private native String CPP_getCfgRegsStr();

    private native String CPP_getCapRegStr();

    private native String CPP_getExtraInfoStr();

    private native String CPP_getPCSysBufStr();

    private native String CPP_clrPCSysBuf();

    private native String CPP_getSFIFRxFIFOStr();

    /**
     * Sends the decoded setup. InitializeSFIFParams passes the SFIF_ fields in this order and
     * ignores the returned String.
     */
    private native String CPP_setupSFIF(int runMode, int trafficMode, int cycles, 
                                        int icg, int rdTLPSize, int wrTLPSize,
                                        int numRdTLPs, int numWrTLPs );

    /**
     * Fills the passed array with the engine's counters. UpdateStats passes SFIF_Regs and reads
     * its first six slots.
     */
    private native int CPP_getSFIFRegsArray(long[] regs);

    /**
     * Called by StartSFIF with 1 for Thruput mode and 0 for the Cycles modes.
     */
    private native String CPP_startSFIF(int mode);

    private native String CPP_stopSFIF();

    private native int CPP_testGPIOAccess();

	  /**
	   * Loads the native library once at startup and reports whether it worked. Only
	   * UnsatisfiedLinkError is caught, and on failure the reason is printed to standard output.
	   */
	  private static boolean LoadJNI()  {
       System.out.println("Loading JNI library: ");
    	 try {
           // System.loadLibrary maps the bare name to the platform's file name, such as
           // Cpp_Jni.dll on Windows or libCpp_Jni.so on Linux, and searches java.library.path for
           // it.
           System.loadLibrary("Cpp_Jni");
           return true;
    	 }   
       catch (UnsatisfiedLinkError e) {
           System.out.println("Loading library: Cpp_Jni Failed!");
           System.out.println(e);
           System.out.println("The library that contains the driver code could not be found.");
           System.out.println("It should be in the same directory as the Java DemoUI.jar file.");
           return false;
       }
    }

    /**
     * Builds the setup lines of the report from the controls' displayed text, not from the decoded
     * fields. In Thruput mode the cycle field is blank, so that line reads only "Cycles: ".
     */
    private String FormatRunParams() {

        String s = "Test Mode: " + OpMode_Combo.getSelectedItem();
        s = s.concat("\nTLP Types: " + TLPTraffic_Combo.getSelectedItem());
        s = s.concat("\nTLP size: " + TLPSize_Combo.getSelectedItem());
        s = s.concat("\nNum TLPs: " + NumTLPs_Combo.getSelectedItem());
        s = s.concat("\nCycles: " + CycleCntField.getText());
        s = s.concat("\nICG: " + ICGCntField.getText());
        
        return s;
    }
    
    /**
     * Decodes every setup control and, outside View Only mode, hands the result to the native
     * side. Run calls it before starting the worker, and StartSFIF(true) calls it again before
     * each restart.
     */
    private void InitializeSFIFParams() {
        
        // Decoding comes before the View Only return, so UpdateStats still has sizes and counts to
        // compute sample rates with.
        GetSFIFControlStates(true);

        if (ViewOnly)
            return;

        CPP_setupSFIF(SFIF_RunMode,
                      SFIF_TrafficMode,
                      SFIF_Cycles,
                      SFIF_ICG,
                      SFIF_RdTLPSize,
                      SFIF_WrTLPSize,
                      SFIF_NumRdTLPs,
                      SFIF_NumWrTLPs );

        // The setup dump is written once per run: Run sets FirstTimeRun, and the reloads made each
        // second find it false.
        if (FirstTimeRun) {
            FirstTimeRun = false;
            String report = "\n\nSFIF Setup:";
            
            report = report.concat("\nSFIF_RunMode = " + Integer.toString(SFIF_RunMode));
            report = report.concat("\nSFIF_TrafficMode = " + Integer.toString(SFIF_TrafficMode));
            report = report.concat("\nSFIF_RdTLPSize = " + Integer.toString(SFIF_RdTLPSize));
            report = report.concat("\nSFIF_WrTLPSize = " + Integer.toString(SFIF_WrTLPSize));
            report = report.concat("\nSFIF_NumRdTLPs = " + Integer.toString(SFIF_NumRdTLPs));
            report = report.concat("\nSFIF_NumWrTLPs = " + Integer.toString(SFIF_NumWrTLPs));
            report = report.concat("\nSFIF_Cycles = " + Integer.toString(SFIF_Cycles));
            report = report.concat("\nSFIF_ICG = " + Integer.toString(SFIF_ICG));
            AddToSFIFReport(report);
        }

    }

    /**
     * Starts the engine; when reload is true it first decodes and resends the setup. Does nothing
     * in View Only mode.
     */
    void StartSFIF(boolean reload) {

        if (ViewOnly) {
            return;
        }
        if (reload) {
            InitializeSFIFParams();
        }
        
        if (SFIF_RunMode == THRUPUT_MODE) {
            CPP_startSFIF(1);
        }
        else {
            CPP_startSFIF(0);
        }
    }

    void StopSFIF() {

        if (ViewOnly) {
            return;
        }

        CPP_stopSFIF();

    }

    /**
     * Turns one interval's counters into rates, bars, totals and report text. time is the
     * milliseconds since the run began and is only displayed; the rates come from the hardware
     * time counts. Zero or all-ones counters flag an error and leave the totals and rates
     * untouched for that interval.
     */
    void UpdateStats(long time) {
    
        // Counted before any check, so rejected intervals still advance Cycles.
        Cycles++;

        // Sample counters for View Only mode. With the default mixed setup of one 128-byte MRd per
        // four 128-byte MWr, they give 640 MB/s read, 460.8 MB/s write, 40 percent read wait and 2
        // percent write wait.
        if (ViewOnly) {
            SFIF_RxTLPCntr = 800;
            SFIF_TxTLPCntr = 180;
            SFIF_LastCplDTime = 10000;
            SFIF_ElapseTime = 5000;
            SFIF_WrWaitTime = 100;
            SFIF_RdWaitTime = 2000;           
        } else {
            CPP_getSFIFRegsArray(SFIF_Regs);
            
            SFIF_ElapseTime   = SFIF_Regs[0];
            SFIF_TxTLPCntr    = SFIF_Regs[1];
            SFIF_RxTLPCntr    = SFIF_Regs[2];
            SFIF_WrWaitTime   = SFIF_Regs[3];
            SFIF_LastCplDTime = SFIF_Regs[4];
            SFIF_RdWaitTime   = SFIF_Regs[5];
        }
        
        // Converts milliseconds to seconds for Run Time; for example, 3012 ms shows as 3.012 sec.
        double etf = ((double) time) / 1000;
        Time_Text.setText(Double.toString(etf) + " sec");
        
        // Both the Tx count and the elapsed time must be nonzero, because the write rate and wait
        // percentages below divide by the elapsed time.
        if ((SFIF_TxTLPCntr != 0) && (SFIF_ElapseTime != 0)) {
        
            // A counter reading all ones means it has saturated
            if ((SFIF_TxTLPCntr == 0xFFFFFFFFL) || (SFIF_RxTLPCntr == 0xFFFFFFFFL) ||
                (SFIF_ElapseTime == 0xFFFFFFFFL)|| (SFIF_LastCplDTime == 0xFFFFFFFFL) ||
                (SFIF_RdWaitTime == 0xFFFFFFFFL)|| (SFIF_WrWaitTime == 0xFFFFFFFFL) ) {
                // The return skips the totals and rates, so a saturated interval adds nothing to
                // the run figures.
                SFIF_Error = true;
                SFIFStatusImage.setIcon(StatusWarningImg);
                SFIFStatusImage.setToolTipText("SFIF Counters are saturated!");
                AddToSFIFReport("\nERROR! SFIF Counters are saturated!");
                return;
            }
            
            TotalTxTLPs += SFIF_TxTLPCntr;
            TotalRxTLPs += SFIF_RxTLPCntr;
            // The Tx count covers both TLP types, so each total takes its share of it by
            // configured count, with long division truncating. For example, 180 Tx TLPs with 4
            // writes and 1 read add 144 to MWr and 36 to MRd.
            TotalMWrTLPs += SFIF_TxTLPCntr * SFIF_NumWrTLPs / 
                                             (SFIF_NumWrTLPs + SFIF_NumRdTLPs);
            TotalMRdTLPs += SFIF_TxTLPCntr * SFIF_NumRdTLPs / 
                                             (SFIF_NumWrTLPs + SFIF_NumRdTLPs);

            TxTLPCntText.setText(Long.toString(TotalTxTLPs));
            RxTLPCntText.setText(Long.toString(TotalRxTLPs));
            
            long rxBytes;
            
            // Each received TLP counts min(read size, 64) bytes. For example, 800 Rx TLPs count
            // 25600 bytes at a read size of 32 and 51200 bytes at 512.
            if (SFIF_RdTLPSize < PCIe_LINK_RCB)
                rxBytes = SFIF_RdTLPSize * SFIF_RxTLPCntr;
            else
                rxBytes = PCIe_LINK_RCB * SFIF_RxTLPCntr;
            
            double rdThruPut;

            // Each time count is taken as 8 ns, so 51200 bytes over 10000 counts (80 microseconds)
            // give 640 MB/s. The read rate is measured up to the last completion, not over the
            // whole elapsed time, and a zero completion time gives 0.
            if (SFIF_LastCplDTime > 0)
                rdThruPut = (rxBytes / (8e-9 * SFIF_LastCplDTime)) / 1e6;
            else
                rdThruPut = 0.0;
                
            // Write bytes use the write share of the Tx count, as the MWr total does; for example,
            // 128 bytes * 180 * 4 / 5 gives 18432.
            long txBytes = SFIF_WrTLPSize * SFIF_TxTLPCntr * SFIF_NumWrTLPs / 
                                         (SFIF_NumWrTLPs + SFIF_NumRdTLPs);
            
            // Measured over the whole elapsed time, already known to be nonzero. For example,
            // 18432 bytes over 5000 counts (40 microseconds) give 460.8 MB/s.
            double wrThruPut = (txBytes / (8e-9 * SFIF_ElapseTime)) / 1e6;
            
            if (rdThruPut > Max_Rd_Rate)
                Max_Rd_Rate = rdThruPut;
            if (rdThruPut < Min_Rd_Rate)
                Min_Rd_Rate = rdThruPut;
            // Running mean over Cycles intervals. A first rate of 600 gives an average of 600, and
            // a second rate of 700 gives (600 * 1 + 700) / 2 = 650.
            Avg_Rd_Rate = ((Avg_Rd_Rate * (Cycles-1)) + rdThruPut)/Cycles;
            
            if (wrThruPut > Max_Wr_Rate)
                Max_Wr_Rate = wrThruPut;
            if (wrThruPut < Min_Wr_Rate)
                Min_Wr_Rate = wrThruPut;
            Avg_Wr_Rate = ((Avg_Wr_Rate * (Cycles-1)) + wrThruPut)/Cycles;

            // The bar labels round to the nearest whole MB/s by adding 0.5 before truncating.
            MRd_Bar.setString(Integer.toString((int) (rdThruPut+0.5)) + " MB/s");
            MWr_Bar.setString(Integer.toString((int) (wrThruPut+0.5)) + " MB/s");
            
            // The bar value is the rate as a percentage of MAX_PCIE_x4_THRUPUT, rounded, so 640
            // MB/s gives 75. JProgressBar's default range is 0 to 100, so larger rates just fill
            // the bar.
            int wrBarPos = (int) ((wrThruPut / MAX_PCIE_x4_THRUPUT ) * 100 + 0.5 );
            MWr_Bar.setValue(wrBarPos);

            int rdBarPos = (int) ((rdThruPut / MAX_PCIE_x4_THRUPUT ) * 100 + 0.5 );
            MRd_Bar.setValue(rdBarPos);
            
            // Wait time as a whole percentage of elapsed time, by long division and capped at 100;
            // for example, 2000 of 5000 counts gives 40.
            int rdWaitBar = (int) (SFIF_RdWaitTime * 100 / SFIF_ElapseTime);
            if (rdWaitBar > 100)
                rdWaitBar = 100;
            NP_CA_Bar.setValue(rdWaitBar);
            NP_CA_Bar.setString(Integer.toString(rdWaitBar) + "%");

            int wrWaitBar = (int) (SFIF_WrWaitTime * 100 / SFIF_ElapseTime);
            if (wrWaitBar > 100)
                wrWaitBar = 100;
            P_CA_Bar.setValue(wrWaitBar);
            P_CA_Bar.setString(Integer.toString(wrWaitBar) + "%");

            // While the run is active, a full block goes to the report only for each of the first
            // 10 intervals, so a long Thruput run doesn't grow the report every second.
            if (DemoRunning && (Cycles <= 10)) {
                String report = "\nElapsed time: " + Double.toString(etf) + " secs";
                report = report.concat("\nTotal Tx TLPs: " + Long.toString(TotalTxTLPs));
                report = report.concat("\t\tTotal Rx TLPs: " + Long.toString(TotalRxTLPs));
                report = report.concat("\nTotal MWr TLPs: " + Long.toString(TotalMWrTLPs));
                report = report.concat("\t\tTotal MRd TLPs: " + Long.toString(TotalMRdTLPs));
                report = report.concat("\nSFIF_TxTLPCntr: " + Long.toString(SFIF_TxTLPCntr));
                report = report.concat("\t\tSFIF_RxTLPCntr: " + Long.toString(SFIF_RxTLPCntr));
                report = report.concat("\nSFIF_ElapseTime: " + Long.toString(SFIF_ElapseTime));
                report = report.concat("\t\tSFIF_LastCplDTime: " + Long.toString(SFIF_LastCplDTime));
                report = report.concat("\nSFIF_WrWaitTime: " + Long.toString(SFIF_WrWaitTime));
                report = report.concat("\t\tSFIF_RdWaitTime: " + Long.toString(SFIF_RdWaitTime));
                report = report.concat("\nMWr Rate: " + Double.toString(wrThruPut) + " MB/sec");
                report = report.concat("\t\tMRd Rate: " + Double.toString(rdThruPut) + " MB/sec");
                report = report.concat("\nMWr Waiting: " + Integer.toString(wrWaitBar) + "%");
                report = report.concat("\t\t\tMRd Waiting: " + Double.toString(rdWaitBar) + "%");
                
                // The tenth block notes that later intervals are not written.
                if (Cycles == 10) {
                    report = report.concat("\n\nRunning (but not recording)... ");
                }
                
                AddToSFIFReport(report);
            } else if (!DemoRunning) {
                String report = "\nTotal Elapsed time: " + Double.toString(etf) + " secs";
                report = report.concat("\nTotal Iterations: " + Long.toString(Cycles));
                report = report.concat("\nTotal Tx TLPs: " + Long.toString(TotalTxTLPs));
                report = report.concat("\t\tTotal Rx TLPs: " + Long.toString(TotalRxTLPs));
                report = report.concat("\nTotal MWr TLPs: " + Long.toString(TotalMWrTLPs));
                report = report.concat("\t\tTotal MRd TLPs: " + Long.toString(TotalMRdTLPs));
                report = report.concat("\nSFIF_TxTLPCntr: " + Long.toString(SFIF_TxTLPCntr));
                report = report.concat("\t\tSFIF_RxTLPCntr: " + Long.toString(SFIF_RxTLPCntr));
                report = report.concat("\nSFIF_ElapseTime: " + Long.toString(SFIF_ElapseTime));
                report = report.concat("\t\tSFIF_LastCplDTime: " + Long.toString(SFIF_LastCplDTime));
                report = report.concat("\nSFIF_WrWaitTime: " + Long.toString(SFIF_WrWaitTime));
                report = report.concat("\t\tSFIF_RdWaitTime: " + Long.toString(SFIF_RdWaitTime));
                report = report.concat("\nMWr Rate: " + Double.toString(wrThruPut) + " MB/sec");
                report = report.concat("\t\tMRd Rate: " + Double.toString(rdThruPut) + " MB/sec");
                report = report.concat("\nMWr Waiting: " + Integer.toString(wrWaitBar) + "%");
                report = report.concat("\t\t\tMRd Waiting: " + Double.toString(rdWaitBar) + "%");

                report = report.concat("\n\nMinimum Read Rate: " + Double.toString(Min_Rd_Rate) + " MB/sec");
                report = report.concat("\nMaximum Read Rate: " + Double.toString(Max_Rd_Rate) + " MB/sec");
                report = report.concat("\nAverage Read Rate: " + Double.toString(Avg_Rd_Rate) + " MB/sec");

                report = report.concat("\nMinimum Write Rate: " + Double.toString(Min_Wr_Rate) + " MB/sec");
                report = report.concat("\nMaximum Write Rate: " + Double.toString(Max_Wr_Rate) + " MB/sec");
                report = report.concat("\nAverage Write Rate: " + Double.toString(Avg_Wr_Rate) + " MB/sec");
                
                AddToSFIFReport(report);
            }
        } else {
            // Zero counters mean no traffic was timed, so the interval is flagged and skipped like
            // a saturated one.
            SFIF_Error = true;
            SFIFStatusImage.setIcon(StatusWarningImg);
            SFIFStatusImage.setToolTipText("SFIF Counters are 0!");
            AddToSFIFReport("\nERROR! SFIF Counters are 0!");
            return;
        }
    }
    
    /**
     * After a run, shows the Rx FIFO contents read through the native call, or blanks the view for
     * MWr-only traffic.
     */
    void UpdateSFIF_RX_Mem() {

        if (ViewOnly) {
            return;
        }
        if (SFIF_TrafficMode == MWR_TLPS) {

           SFIFRxFIFOText.setText("");
        } else {
           SFIFRxFIFOText.setText(CPP_getSFIFRxFIFOStr());
           // Setting the caret to 0 scrolls the view to the start of the dump.
           SFIFRxFIFOText.setCaretPosition(0);
        }

    }
    
    /**
     * With false, saves each setup control's enabled state and then disables them all for the run.
     * With true, restores the saved states, so after a Thruput run the cycle field comes back
     * disabled. Calls must pair false then true; otherwise true applies whatever states were last
     * saved, all false before any save.
     */
    private void EnableSFIFControls(boolean state) {
        
        if (state) {
            OpMode_Combo.setEnabled(SFIF_EnableCtrl[0]);
            NumTLPs_Combo.setEnabled(SFIF_EnableCtrl[1]);
            TLPSize_Combo.setEnabled(SFIF_EnableCtrl[2]);
            TLPTraffic_Combo.setEnabled(SFIF_EnableCtrl[3]);
            CycleCntField.setEnabled(SFIF_EnableCtrl[4]);
            ICGCntField.setEnabled(SFIF_EnableCtrl[5]);
        } else {
            SFIF_EnableCtrl[0] = OpMode_Combo.isEnabled();
            SFIF_EnableCtrl[1] = NumTLPs_Combo.isEnabled();
            SFIF_EnableCtrl[2] = TLPSize_Combo.isEnabled();
            SFIF_EnableCtrl[3] = TLPTraffic_Combo.isEnabled();
            SFIF_EnableCtrl[4] = CycleCntField.isEnabled();
            SFIF_EnableCtrl[5] = ICGCntField.isEnabled();
            OpMode_Combo.setEnabled(false);
            NumTLPs_Combo.setEnabled(false);
            TLPSize_Combo.setEnabled(false);
            TLPTraffic_Combo.setEnabled(false);
            CycleCntField.setEnabled(false);
            ICGCntField.setEnabled(false);
        }
    }

    /**
     * Appends s and a newline under ReportSem, then replaces the text area's whole content with
     * the full report. Moving the caret to the end scrolls to the newest line. Always returns
     * true.
     */
    private boolean AddToSFIFReport(String s) {
        
        synchronized(ReportSem) {
            SFIFReportString = SFIFReportString + s + "\n";
            SFIFReportText.setText(SFIFReportString);
            SFIFReportText.setCaretPosition(SFIFReportString.length());
        }
        
        return true;
    }
    
    /**
     * Parses the trimmed text as a signed decimal int. Blank or unparsable text returns false and
     * leaves val unchanged. The flags are cleared first, so a failed parse doesn't keep an earlier
     * result.
     */
    private boolean toDecInt(IntField param) {
        param.decimal = false;
        param.hex = false;

        String s = param.text.trim();

        if (s.length() == 0) {
            return false;
        } else {
            try {
                param.val = Integer.parseInt(s);
                param.decimal = true;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
    
    /**
     * Works like toDecInt in base 16, after removing one 0x or 0X prefix. Integer.parseInt with
     * radix 16 accepts a sign but rejects values past 7FFFFFFF, so FFFFFFFF fails.
     */
    private boolean toHexInt(IntField param) {
        param.decimal = false;
        param.hex = false;
        
        String s = param.text.trim();
        
        if (s.length() == 0) {
            return false;
        } else {
            if (s.startsWith("0x")) {
                s = s.substring(2);
            } else if (s.startsWith("0X")) {
                s = s.substring(2);
            }
            
            try {
                param.val = Integer.parseInt(s,16);
                param.hex = true;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
    
    /**
     * Parses the trimmed text as a base-16 long and keeps its low 32 bits, so FFFFFFFF gives val
     * -1 and 100000001 gives 1. No 0x prefix is removed here, so text with such a prefix fails to
     * parse.
     */
    private boolean toHexLong(IntField param) {
        param.decimal = false;
        param.hex = false;
        
        String s = param.text.trim();
        
        if (s.length() == 0) {
            return false;
        } else {
            try {
                long lv = Long.parseLong(s, 16);
                param.val = (int) lv;
                
                param.hex = true;
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
   
    /**
     * Attached to the cycle and ICG fields. Blank text passes, since Thruput mode blanks the cycle
     * field and GetSFIFControlStates supplies a value for it. A negative or unparsable number
     * opens the modal InvalidParseDlg and returns false, which keeps focus in the field.
     */
    private class DecInputVerifier extends InputVerifier {

        public boolean verify(JComponent input) {
            JTextField tf = (JTextField) input;
            
            String s = tf.getText().trim();
            
            if (s.length() == 0) {
                return true;
            } else {
                try {
                    int i = Integer.parseInt(s);
                    
                    if (i >= 0) {
                        return true;
                    } else {
                        InvalidParseDlg.setVisible(true);
                        return false;
                    }
                } catch (Exception e) {
                    InvalidParseDlg.setVisible(true);
                    return false;
                }
            }
        }
    }
    
    /**
     * Accepts blank text, or a hex number that fits a signed long after one 0x or 0X prefix is
     * removed. It uses the same dialog and focus rule as DecInputVerifier.
     */
    private class HexInputVerifier extends InputVerifier {
        
        public boolean verify(JComponent input) {
            JTextField tf = (JTextField) input;

            String s = tf.getText().trim();

            if (s.length() == 0) {
                return true;
            } else {
               if (s.startsWith("0x")) {
                    s = s.substring(2);
                } else if (s.startsWith("0X")) {
                    s = s.substring(2);
                }

                try {
                    Long.parseLong(s, 16);

                    return true;
                } catch (Exception e) {
                    InvalidParseDlg.setVisible(true);
                    return false;
                }
            }
        }
    }
    
    /**
     * Builds the widgets, loads the help page and sizes the dialogs. It then loads the native
     * library and either fills the driver info from it or enters View Only mode.
     */
    public SFIF_UI() {
        
        ViewOnly = false;
        
        // Must come first, because every widget field is null until initComponents creates it.
        initComponents();

        // Load in the help file and fix its size
        URL helpFile = getClass().getResource("DemoHelp.html");
        // getResource with a relative name looks in this class's package. A missing page only
        // prints an error, and the Help dialog stays empty.
        if (helpFile != null) {
            try {
                HelpTextPane.setPage(helpFile);
            } catch (IOException e) {
                System.out.println(e);
            }
        } else {
            System.out.println("ERROR loading help file");
        }
        // pack sizes each dialog to its layout's preferred size before the dialog is first shown.
        HelpDlg.pack();
        InvalidParseDlg.pack();
        // Sets the About panel to its declared minimum of 380 by 240 before the About dialog is
        // packed.
        jPanel3.setSize(380,240);
        VersionStrLabel.setText(VersionStr);
        AboutDlg.pack();

        LibLoadDlg.pack();
        
        // The driver queries run only after a successful load, when the native methods are bound.
        if (LoadJNI()) {
            DriverVersionStr = CPP_getVersionStr();
            VerStrText.setText(DriverVersionStr);

            DrvrResTextArea.setText(CPP_getDrvrResourceStr());
            DrvrResTextArea.setCaretPosition(0);
            
            XferInfoTextArea.setText(CPP_getExtraInfoStr());
            XferInfoTextArea.setCaretPosition(0);
        } else {
            // The View Only title marks the window for the whole session, since ViewOnly is never
            // cleared.
            setTitle("Lattice PCIe IP Core Thruput Demo -View Only Mode-");
            ViewOnly = true;
           
            // LibLoadDlg is modal, so this call blocks construction until its OK button hides the
            // dialog; the main frame appears only afterwards.
            LibLoadDlg.setVisible(true);
        }
        
        // The bars start empty with a zero label in both modes.
        MRd_Bar.setString("0 MB/s");
        MWr_Bar.setString("0 MB/s");
        MRd_Bar.setValue(0);
        MWr_Bar.setValue(0);
        NP_CA_Bar.setValue(0);
        P_CA_Bar.setValue(0);
    }

    /**
     * Creates and lays out all widgets: the message, About, Help and library-error dialogs, then
     * the three main tabs in the order Device Info, Run Test, View Memory. The tab click handler
     * depends on their indexes 0 to 2. Layouts use GroupLayout from org.jdesktop.layout, and each
     * listener only forwards to a handler method below.
     */
    private void initComponents() {
        InvalidParseDlg = new JDialog();
        jPanel2 = new JPanel();
        jLabel17 = new JLabel();
        ParseDlgOKButton = new JButton();
        AboutDlg = new JDialog();
        jPanel3 = new JPanel();
        jLabel20 = new JLabel();
        VersionStrLabel = new JLabel();
        HelpDlg = new JDialog();
        jScrollPane8 = new JScrollPane();
        HelpTextPane = new JEditorPane();
        LibLoadDlg = new JDialog();
        LibLoadPanel = new JPanel();
        LibLoadMsgPane = new JScrollPane();
        LibLoadErrMsgTxt = new JTextArea();
        LibLoadOK = new JButton();
        LibLoadErrTitle = new JLabel();
        SFIFTestCtrlBtnGrp = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        DevInfoTab = new JPanel();
        PCIeInfoTabs = new JTabbedPane();
        DriverInfoDevTab = new JPanel();
        jLabel1 = new JLabel();
        VerStrText = new JTextField();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        DrvrResTextArea = new JTextArea();
        jLabel5 = new JLabel();
        jScrollPane4 = new JScrollPane();
        XferInfoTextArea = new JTextArea();
        ConfigRegDevTab = new JPanel();
        jScrollPane2 = new JScrollPane();
        CfgRegTextArea = new JTextArea();
        CapRegDevTab = new JPanel();
        jScrollPane3 = new JScrollPane();
        CapRegTextArea = new JTextArea();
        SFIFTestTab = new JPanel();
        SFIFSetupPanel = new JPanel();
        TrafficTxt = new JLabel();
        RunModeTxt = new JLabel();
        TLPSizeTxt = new JLabel();
        XferSizeTxt = new JLabel();
        NumTLPs_Combo = new JComboBox<>();
        TLPSize_Combo = new JComboBox<>();
        TLPTraffic_Combo = new JComboBox<>();
        OpMode_Combo = new JComboBox<>();
        CycleCntField = new JTextField();
        CyclesTxt = new JLabel();
        ICGTxt = new JLabel();
        ICGCntField = new JTextField();
        SFIFCtrlPanel = new JPanel();
        RunButton = new JRadioButton();
        StopButton = new JRadioButton();
        SFIFPerfPanel = new JPanel();
        jLabel18 = new JLabel();
        MRd_Bar = new JProgressBar();
        jLabel22 = new JLabel();
        MWr_Bar = new JProgressBar();
        TimeTxt = new JLabel();
        Time_Text = new JTextField();
        jLabel21 = new JLabel();
        NP_CA_Bar = new JProgressBar();
        jLabel23 = new JLabel();
        P_CA_Bar = new JProgressBar();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        TxTLPCntText = new JTextField();
        RxTLPCntText = new JTextField();
        SFIFReportPanel = new JPanel();
        SFIFReportPane = new JScrollPane();
        SFIFReportText = new JTextArea();
        SFIFStatusPanel = new JPanel();
        SFIFStatusImage = new JLabel();
        MemViewTab = new JPanel();
        MemViewTabs = new JTabbedPane();
        PCMemTab = new JPanel();
        PCMemScroll = new JScrollPane();
        PCMemDisplayText = new JTextArea();
        PCMemClear = new JButton();
        PCMemUpdate = new JButton();
        SFIFRxFIFOTab = new JPanel();
        SFIFRxFIFOScroll = new JScrollPane();
        SFIFRxFIFOText = new JTextArea();
        jMenuBar1 = new JMenuBar();
        HelpMenu = new JMenu();
        AboutMenuItem = new JMenuItem();
        HelpMenuItem = new JMenuItem();

        // Shown by the input verifiers. It is modal and stays on top, so the user must close it
        // before working in the main window again.
        InvalidParseDlg.setTitle("Can't Convert to Number");
        InvalidParseDlg.setAlwaysOnTop(true);
        InvalidParseDlg.setLocationByPlatform(true);
        InvalidParseDlg.setModal(true);

        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(255, 0, 0)));
        // Font style 1 is Font.BOLD; style 0, used elsewhere, is Font.PLAIN.
        jPanel2.setFont(new Font("Arial", 1, 12));

        jLabel17.setFont(new Font("Arial", 1, 12));
        jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel17.setText("Invalid characters in numeric field.");

        ParseDlgOKButton.setText("OK");
        ParseDlgOKButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ParseDlgOKButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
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
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel17, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(ParseDlgOKButton)
                .addContainerGap(13, Short.MAX_VALUE))
        );

        GroupLayout InvalidParseDlgLayout = new GroupLayout(InvalidParseDlg.getContentPane());
        InvalidParseDlg.getContentPane().setLayout(InvalidParseDlgLayout);
        InvalidParseDlgLayout.setHorizontalGroup(InvalidParseDlgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(InvalidParseDlgLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        InvalidParseDlgLayout.setVerticalGroup(InvalidParseDlgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(InvalidParseDlgLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        AboutDlg.setLocationByPlatform(true);
        AboutDlg.setModal(true);
        AboutDlg.setResizable(false);

        // LineBorder's third argument, true, draws rounded corners.
        jPanel3.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        jPanel3.setMinimumSize(new Dimension(380, 240));

        // getResource with a leading slash resolves from the root of the class path.
        jLabel20.setIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/About.gif"))); // NOI18N
        jLabel20.setVerifyInputWhenFocusTarget(false);

        VersionStrLabel.setFont(new Font("Arial", 1, 12));
        VersionStrLabel.setHorizontalAlignment(SwingConstants.CENTER);
        VersionStrLabel.setText("Version");
        VersionStrLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jLabel20, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                        .add(10, 10, 10))
                    .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                        .add(VersionStrLabel, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .add(118, 118, 118)))
                )
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(VersionStrLabel)
                .addContainerGap())
        );

        GroupLayout AboutDlgLayout = new GroupLayout(AboutDlg.getContentPane());
        AboutDlg.getContentPane().setLayout(AboutDlgLayout);
        AboutDlgLayout.setHorizontalGroup(AboutDlgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        AboutDlgLayout.setVerticalGroup(AboutDlgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        HelpDlg.setTitle("Help: Lattice PCIe IP Core Thruput Demo");

        // Read-only HTML view for the help page the constructor loads.
        HelpTextPane.setEditable(false);
        HelpTextPane.setContentType("text/html");
        jScrollPane8.setViewportView(HelpTextPane);

        GroupLayout HelpDlgLayout = new GroupLayout(HelpDlg.getContentPane());
        HelpDlg.getContentPane().setLayout(HelpDlgLayout);
        HelpDlgLayout.setHorizontalGroup(HelpDlgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane8, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
        );
        HelpDlgLayout.setVerticalGroup(HelpDlgLayout.createParallelGroup(GroupLayout.LEADING)
            .add(HelpDlgLayout.createSequentialGroup()
                .add(jScrollPane8, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                .addContainerGap())
        );

        // An X_AXIS BoxLayout holds the single error panel.
        LibLoadDlg.getContentPane().setLayout(new BoxLayout(LibLoadDlg.getContentPane(), BoxLayout.X_AXIS));

        LibLoadDlg.setModal(true);

        LibLoadPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        LibLoadErrMsgTxt.setColumns(20);
        LibLoadErrMsgTxt.setFont(new Font("Tahoma", 0, 12));
        LibLoadErrMsgTxt.setLineWrap(true);
        LibLoadErrMsgTxt.setRows(5);
        LibLoadErrMsgTxt.setText("The program could not load the Cpp_Jni library. An error may have occurred attaching to the PCIe driver or the DLL file could not be found. This file should be located in the same directory as the Java program.  This file is required for access to the hardware.  The program will continue in \"View Only\" mode.  No access to the hardware or drivers will be performed.");
        LibLoadErrMsgTxt.setWrapStyleWord(true);
        LibLoadErrMsgTxt.setMargin(new Insets(4, 4, 4, 4));
        LibLoadMsgPane.setViewportView(LibLoadErrMsgTxt);

        LibLoadOK.setText("OK");
        LibLoadOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LibLoadOKActionPerformed(evt);
            }
        });

        LibLoadErrTitle.setFont(new Font("Tahoma", 1, 14));
        LibLoadErrTitle.setText("ERROR LOADING LIBRARY: Cpp_Jni");

        GroupLayout LibLoadPanelLayout = new GroupLayout(LibLoadPanel);
        LibLoadPanel.setLayout(LibLoadPanelLayout);
        LibLoadPanelLayout.setHorizontalGroup(LibLoadPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, LibLoadPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(LibLoadErrTitle, GroupLayout.PREFERRED_SIZE, 313, GroupLayout.PREFERRED_SIZE)
                .add(26, 26, 26))
            .add(LibLoadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(LibLoadMsgPane, GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
                .addContainerGap())
            .add(LibLoadPanelLayout.createSequentialGroup()
                .add(144, 144, 144)
                .add(LibLoadOK)
                .addContainerGap(156, Short.MAX_VALUE))
        );
        LibLoadPanelLayout.setVerticalGroup(LibLoadPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(LibLoadPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(LibLoadErrTitle)
                .add(21, 21, 21)
                .add(LibLoadMsgPane, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 48, Short.MAX_VALUE)
                .add(LibLoadOK)
                .addContainerGap())
        );

        LibLoadDlg.getContentPane().add(LibLoadPanel);

        // Closing the main window ends the JVM, which also ends any worker thread still running.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Lattice PCIe Throughput Demo");
        setResizable(false);

        jTabbedPane1.setBackground(new Color(255, 255, 204));
        // Listeners on the main tabs; jTabbedPane1MouseClicked loads the PC buffer when the View
        // Memory tab is clicked.
        jTabbedPane1.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                jTabbedPane1ComponentShown(evt);
            }
        });
        jTabbedPane1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });

        DevInfoTab.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                DevInfoTabComponentShown(evt);
            }
        });

        PCIeInfoTabs.setBackground(new Color(255, 255, 204));
        // Sub-tab labels are placed below their pages.
        PCIeInfoTabs.setTabPlacement(SwingConstants.BOTTOM);

        DriverInfoDevTab.setBackground(new Color(255, 255, 204));
        DriverInfoDevTab.setBorder(BorderFactory.createTitledBorder(null, "Driver Info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        DriverInfoDevTab.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                DriverInfoDevTabComponentShown(evt);
            }
        });

        jLabel1.setFont(new Font("Tahoma", 0, 12));
        jLabel1.setText("Version:");

        VerStrText.setEditable(false);
        VerStrText.setMargin(new Insets(1, 4, 1, 4));

        jLabel2.setFont(new Font("Tahoma", 0, 12));
        jLabel2.setText("Resources:");

        DrvrResTextArea.setColumns(20);
        DrvrResTextArea.setEditable(false);
        DrvrResTextArea.setFont(new Font("Monospaced", 0, 12));
        DrvrResTextArea.setRows(5);
        DrvrResTextArea.setMargin(new Insets(1, 4, 1, 4));
        jScrollPane1.setViewportView(DrvrResTextArea);

        jLabel5.setFont(new Font("Tahoma", 0, 12));
        jLabel5.setText("Xfer Info:");

        XferInfoTextArea.setColumns(20);
        XferInfoTextArea.setEditable(false);
        XferInfoTextArea.setFont(new Font("Monospaced", 0, 12));
        XferInfoTextArea.setRows(5);
        XferInfoTextArea.setMargin(new Insets(1, 4, 1, 4));
        XferInfoTextArea.setMinimumSize(new Dimension(525, 168));
        jScrollPane4.setViewportView(XferInfoTextArea);

        GroupLayout DriverInfoDevTabLayout = new GroupLayout(DriverInfoDevTab);
        DriverInfoDevTab.setLayout(DriverInfoDevTabLayout);
        DriverInfoDevTabLayout.setHorizontalGroup(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, DriverInfoDevTabLayout.createSequentialGroup()
                .add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(DriverInfoDevTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel5, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED))
                    .add(DriverInfoDevTabLayout.createSequentialGroup()
                        .add(25, 25, 25)
                        .add(jLabel1))
                    .add(DriverInfoDevTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel2)))
                .add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(DriverInfoDevTabLayout.createSequentialGroup()
                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
                        .add(10, 10, 10))
                    .add(GroupLayout.TRAILING, DriverInfoDevTabLayout.createSequentialGroup()
                        .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 598, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .add(DriverInfoDevTabLayout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(VerStrText, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE)
                        .addContainerGap()))
                )
        );
        DriverInfoDevTabLayout.setVerticalGroup(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(DriverInfoDevTabLayout.createSequentialGroup()
                .add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(VerStrText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(21, 21, 21)
                .add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(DriverInfoDevTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel5)
                    .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                .add(31, 31, 31))
        );

        PCIeInfoTabs.addTab("Driver Info", DriverInfoDevTab);

        ConfigRegDevTab.setBackground(new Color(255, 255, 204));
        ConfigRegDevTab.setBorder(BorderFactory.createTitledBorder(null, "PCI Cfg Regs (00-3f)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        // Each time this tab is shown, ConfigRegDevTabComponentShown reads the config registers
        // again.
        ConfigRegDevTab.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                ConfigRegDevTabComponentShown(evt);
            }
        });

        CfgRegTextArea.setColumns(20);
        CfgRegTextArea.setEditable(false);
        CfgRegTextArea.setFont(new Font("Monospaced", 0, 12));
        CfgRegTextArea.setRows(5);
        CfgRegTextArea.setMargin(new Insets(1, 4, 1, 4));
        CfgRegTextArea.setMinimumSize(new Dimension(525, 168));
        CfgRegTextArea.setRequestFocusEnabled(false);
        jScrollPane2.setViewportView(CfgRegTextArea);

        GroupLayout ConfigRegDevTabLayout = new GroupLayout(ConfigRegDevTab);
        ConfigRegDevTab.setLayout(ConfigRegDevTabLayout);
        ConfigRegDevTabLayout.setHorizontalGroup(ConfigRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ConfigRegDevTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
                .addContainerGap())
        );
        ConfigRegDevTabLayout.setVerticalGroup(ConfigRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(ConfigRegDevTabLayout.createSequentialGroup()
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
                .addContainerGap())
        );

        PCIeInfoTabs.addTab("Config Regs", ConfigRegDevTab);

        CapRegDevTab.setBackground(new Color(255, 255, 204));
        CapRegDevTab.setBorder(BorderFactory.createTitledBorder(null, "PCI Capabilities Regs (40-ff)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        // Each time this tab is shown, CapRegDevTabComponentShown reads the capability registers
        // again.
        CapRegDevTab.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                CapRegDevTabComponentShown(evt);
            }
        });

        CapRegTextArea.setColumns(20);
        CapRegTextArea.setEditable(false);
        CapRegTextArea.setFont(new Font("Monospaced", 0, 12));
        CapRegTextArea.setRows(5);
        CapRegTextArea.setMargin(new Insets(1, 4, 1, 4));
        jScrollPane3.setViewportView(CapRegTextArea);

        GroupLayout CapRegDevTabLayout = new GroupLayout(CapRegDevTab);
        CapRegDevTab.setLayout(CapRegDevTabLayout);
        CapRegDevTabLayout.setHorizontalGroup(CapRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(CapRegDevTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
                .addContainerGap())
        );
        CapRegDevTabLayout.setVerticalGroup(CapRegDevTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(CapRegDevTabLayout.createSequentialGroup()
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
                .addContainerGap())
        );

        PCIeInfoTabs.addTab("Capabilities Regs", CapRegDevTab);

        GroupLayout DevInfoTabLayout = new GroupLayout(DevInfoTab);
        DevInfoTab.setLayout(DevInfoTabLayout);
        DevInfoTabLayout.setHorizontalGroup(DevInfoTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, DevInfoTabLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(PCIeInfoTabs, GroupLayout.PREFERRED_SIZE, 691, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        DevInfoTabLayout.setVerticalGroup(DevInfoTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(DevInfoTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(PCIeInfoTabs, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Index 0 of the main tabs.
        jTabbedPane1.addTab("Device Info", DevInfoTab);

        SFIFTestTab.setBackground(new Color(255, 255, 204));
        // Each time Run Test is shown outside a run, its handler reruns
        // OpMode_ComboActionPerformed, which rebuilds the setup lists.
        SFIFTestTab.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                SFIFTestTabComponentHidden(evt);
            }
            public void componentShown(ComponentEvent evt) {
                SFIFTestTabComponentShown(evt);
            }
        });

        SFIFSetupPanel.setBackground(new Color(204, 204, 255));
        SFIFSetupPanel.setBorder(BorderFactory.createTitledBorder("Setup"));

        TrafficTxt.setFont(new Font("Tahoma", 1, 10));
        TrafficTxt.setText("TLP types:");

        RunModeTxt.setFont(new Font("Tahoma", 1, 10));
        RunModeTxt.setText("Test Mode:");

        TLPSizeTxt.setFont(new Font("Tahoma", 1, 10));
        TLPSizeTxt.setText("TLP Size:");

        XferSizeTxt.setFont(new Font("Tahoma", 1, 10));
        XferSizeTxt.setText("Num TLPs:");

        // Starting lists, replaced whenever OpMode_ComboActionPerformed rebuilds them for the
        // current modes.
        NumTLPs_Combo.setModel(new DefaultComboBoxModel<>(new String[] { "1", "2", "4", "8", "16", "32", "64", "100" }));
        NumTLPs_Combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NumTLPs_ComboActionPerformed(evt);
            }
        });

        TLPSize_Combo.setModel(new DefaultComboBoxModel<>(new String[] { "16", "32", "64", "128", "256", "512" }));

        // GetSFIFControlStates matches these item texts by reference. Both sides are string
        // literals of this class and so are the same interned objects; an item built at run time
        // would decode to the fallback mode.
        TLPTraffic_Combo.setModel(new DefaultComboBoxModel<>(new String[] { "MRd", "MWr", "MRd+MWr", "R+W+Ctl" }));
        TLPTraffic_Combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TLPTraffic_ComboActionPerformed(evt);
            }
        });

        // The same literal matching applies to these items; the first one, Thruput, is selected at
        // start.
        OpMode_Combo.setModel(new DefaultComboBoxModel<>(new String[] { "Thruput", "MRd Cycles", "MWr Cycles" }));
        OpMode_Combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpMode_ComboActionPerformed(evt);
            }
        });

        // Starts at 1. Thruput mode, the first OpMode item, blanks and disables the field when the
        // Run Test tab is shown.
        CycleCntField.setHorizontalAlignment(JTextField.RIGHT);
        CycleCntField.setText("1");
        CycleCntField.setInputVerifier(new DecInputVerifier());

        CyclesTxt.setFont(new Font("Tahoma", 1, 10));
        CyclesTxt.setText("Cycles:");

        ICGTxt.setFont(new Font("Tahoma", 1, 10));
        ICGTxt.setText("ICG:");

        ICGCntField.setHorizontalAlignment(JTextField.RIGHT);
        ICGCntField.setText("1");
        // DecInputVerifier also guards ICG; a blank ICG decodes to 0, and the field is rewritten
        // to 0.
        ICGCntField.setInputVerifier(new DecInputVerifier());

        GroupLayout SFIFSetupPanelLayout = new GroupLayout(SFIFSetupPanel);
        SFIFSetupPanel.setLayout(SFIFSetupPanelLayout);
        SFIFSetupPanelLayout.setHorizontalGroup(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, SFIFSetupPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(TrafficTxt)
                    .add(RunModeTxt)
                    .add(TLPSizeTxt)
                    .add(XferSizeTxt)
                    .add(CyclesTxt)
                    .add(ICGTxt))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(ICGCntField)
                    .add(CycleCntField)
                    .add(NumTLPs_Combo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(TLPSize_Combo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(TLPTraffic_Combo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(OpMode_Combo, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        SFIFSetupPanelLayout.setVerticalGroup(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFSetupPanelLayout.createSequentialGroup()
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(OpMode_Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(RunModeTxt, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(TLPTraffic_Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(TrafficTxt))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(TLPSize_Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(TLPSizeTxt))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(NumTLPs_Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(XferSizeTxt))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(CycleCntField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(CyclesTxt))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(ICGCntField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ICGTxt))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        SFIFCtrlPanel.setBackground(new Color(255, 255, 153));
        SFIFCtrlPanel.setBorder(BorderFactory.createTitledBorder("Controls"));

        RunButton.setBackground(new Color(255, 255, 153));
        // RUN and STOP share a ButtonGroup, so selecting one deselects the other. Each action
        // handler acts only when its own button is selected.
        SFIFTestCtrlBtnGrp.add(RunButton);
        RunButton.setText("RUN");
        RunButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        RunButton.setDisabledSelectedIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/play_btn.gif"))); // NOI18N
        RunButton.setIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/play_btn.gif"))); // NOI18N
        RunButton.setMargin(new Insets(0, 0, 0, 0));
        RunButton.setPressedIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/play_btn_in.gif"))); // NOI18N
        RunButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/play_btn_in.gif"))); // NOI18N
        RunButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RunButtonActionPerformed(evt);
            }
        });
        RunButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                RunButtonStateChanged(evt);
            }
        });

        StopButton.setBackground(new Color(255, 255, 153));
        SFIFTestCtrlBtnGrp.add(StopButton);
        StopButton.setText("STOP");
        StopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        StopButton.setIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/stop_btn.gif"))); // NOI18N
        StopButton.setMargin(new Insets(0, 0, 0, 0));
        StopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/stop_btn_in.gif"))); // NOI18N
        StopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                StopButtonActionPerformed(evt);
            }
        });
        StopButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                StopButtonStateChanged(evt);
            }
        });

        GroupLayout SFIFCtrlPanelLayout = new GroupLayout(SFIFCtrlPanel);
        SFIFCtrlPanel.setLayout(SFIFCtrlPanelLayout);
        SFIFCtrlPanelLayout.setHorizontalGroup(SFIFCtrlPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFCtrlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(SFIFCtrlPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(RunButton)
                    .add(StopButton))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        SFIFCtrlPanelLayout.setVerticalGroup(SFIFCtrlPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFCtrlPanelLayout.createSequentialGroup()
                .add(RunButton)
                .addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                .add(StopButton)
                .addContainerGap())
        );

        SFIFPerfPanel.setBackground(new Color(204, 204, 255));
        SFIFPerfPanel.setBorder(BorderFactory.createTitledBorder("Performance"));

        jLabel18.setFont(new Font("Tahoma", 1, 10));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("MRd:");

        // Each bar's value is a 0 to 100 percentage from UpdateStats, and its painted string shows
        // a rate or percent label in place of the default percent text.
        MRd_Bar.setFont(new Font("Tahoma", 1, 12));
        MRd_Bar.setForeground(new Color(0, 0, 255));
        MRd_Bar.setToolTipText("Data rate for Reads from PC System Memory (MRd)");
        MRd_Bar.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
        MRd_Bar.setString("0 MB/s");
        MRd_Bar.setStringPainted(true);

        jLabel22.setFont(new Font("Tahoma", 1, 10));
        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("MWr:");

        MWr_Bar.setFont(new Font("Tahoma", 1, 12));
        MWr_Bar.setForeground(new Color(0, 0, 255));
        MWr_Bar.setToolTipText("Data rate for Writes into PC System Memory (MWr)");
        MWr_Bar.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
        MWr_Bar.setString("0 MB/s");
        MWr_Bar.setStringPainted(true);

        TimeTxt.setFont(new Font("Tahoma", 1, 10));
        TimeTxt.setText("Run Time:");

        // Output field filled by UpdateStats; BevelBorder type 1 is LOWERED.
        Time_Text.setEditable(false);
        Time_Text.setHorizontalAlignment(JTextField.RIGHT);
        Time_Text.setBorder(BorderFactory.createBevelBorder(1));

        jLabel21.setFont(new Font("Tahoma", 1, 10));
        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("NP_CA:");

        NP_CA_Bar.setFont(new Font("Tahoma", 1, 12));
        NP_CA_Bar.setForeground(new Color(255, 0, 0));
        NP_CA_Bar.setToolTipText("Time spent waiting for Non-Posted Credits to become available (MRd)");
        NP_CA_Bar.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
        NP_CA_Bar.setStringPainted(true);

        jLabel23.setFont(new Font("Tahoma", 1, 10));
        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("P_CA:");

        P_CA_Bar.setFont(new Font("Tahoma", 1, 12));
        P_CA_Bar.setForeground(new Color(255, 0, 0));
        P_CA_Bar.setToolTipText("Time spent waiting for Posted Credits to become available (MWr)");
        P_CA_Bar.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));
        P_CA_Bar.setStringPainted(true);

        jLabel3.setFont(new Font("Tahoma", 1, 10));
        jLabel3.setText("Tx_TLPs:");

        jLabel4.setFont(new Font("Tahoma", 1, 10));
        jLabel4.setText("Rx_TLPs:");

        TxTLPCntText.setEditable(false);
        TxTLPCntText.setHorizontalAlignment(JTextField.RIGHT);
        TxTLPCntText.setBorder(BorderFactory.createBevelBorder(1));

        RxTLPCntText.setEditable(false);
        RxTLPCntText.setHorizontalAlignment(JTextField.RIGHT);
        RxTLPCntText.setBorder(BorderFactory.createBevelBorder(1));

        GroupLayout SFIFPerfPanelLayout = new GroupLayout(SFIFPerfPanel);
        SFIFPerfPanel.setLayout(SFIFPerfPanelLayout);
        SFIFPerfPanelLayout.setHorizontalGroup(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFPerfPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(SFIFPerfPanelLayout.createSequentialGroup()
                        .add(jLabel3)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(TxTLPCntText, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.LEADING, SFIFPerfPanelLayout.createSequentialGroup()
                        .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(TimeTxt)
                            .add(jLabel22)
                            .add(jLabel23, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                            .add(jLabel21, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                            .add(jLabel18, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, SFIFPerfPanelLayout.createSequentialGroup()
                                .add(Time_Text, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED, 45, Short.MAX_VALUE)
                                .add(jLabel4)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(RxTLPCntText, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED))
                            .add(NP_CA_Bar, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, SFIFPerfPanelLayout.createSequentialGroup()
                                .add(1, 1, 1)
                                .add(MWr_Bar, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED))
                            .add(GroupLayout.TRAILING, MRd_Bar, GroupLayout.PREFERRED_SIZE, 324, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, P_CA_Bar, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE))))
                .addContainerGap())
        );
        SFIFPerfPanelLayout.setVerticalGroup(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFPerfPanelLayout.createSequentialGroup()
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(MRd_Bar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel18))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(MWr_Bar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel22))
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(SFIFPerfPanelLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel21)
                        .addPreferredGap(LayoutStyle.RELATED))
                    .add(GroupLayout.TRAILING, SFIFPerfPanelLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(NP_CA_Bar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)))
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel23)
                    .add(P_CA_Bar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(TxTLPCntText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(SFIFPerfPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(RxTLPCntText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4)
                    .add(TimeTxt)
                    .add(Time_Text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(37, 37, 37))
        );

        SFIFReportPanel.setBackground(new Color(255, 255, 204));
        SFIFReportPanel.setBorder(BorderFactory.createTitledBorder("Report"));

        // Left editable, but each report append replaces the whole text from SFIFReportString,
        // which discards any typed changes.
        SFIFReportText.setColumns(20);
        SFIFReportText.setFont(new Font("Monospaced", 0, 12));
        SFIFReportText.setRows(5);
        SFIFReportText.setMargin(new Insets(2, 4, 2, 4));
        SFIFReportPane.setViewportView(SFIFReportText);

        GroupLayout SFIFReportPanelLayout = new GroupLayout(SFIFReportPanel);
        SFIFReportPanel.setLayout(SFIFReportPanelLayout);
        SFIFReportPanelLayout.setHorizontalGroup(SFIFReportPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFReportPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(SFIFReportPane, GroupLayout.DEFAULT_SIZE, 669, Short.MAX_VALUE)
                .addContainerGap())
        );
        SFIFReportPanelLayout.setVerticalGroup(SFIFReportPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFReportPanelLayout.createSequentialGroup()
                .add(SFIFReportPane, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                .addContainerGap())
        );

        SFIFStatusPanel.setBackground(new Color(255, 255, 153));
        SFIFStatusPanel.setBorder(BorderFactory.createTitledBorder("Status"));

        SFIFStatusImage.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts with the stop icon, the same image as StatusStopImg.
        SFIFStatusImage.setIcon(new ImageIcon(getClass().getResource("/com/weltetec/lpa/apps/sfif/Stop1.gif"))); // NOI18N

        GroupLayout SFIFStatusPanelLayout = new GroupLayout(SFIFStatusPanel);
        SFIFStatusPanel.setLayout(SFIFStatusPanelLayout);
        SFIFStatusPanelLayout.setHorizontalGroup(SFIFStatusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, SFIFStatusPanelLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(SFIFStatusImage, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                .addContainerGap())
        );
        SFIFStatusPanelLayout.setVerticalGroup(SFIFStatusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFStatusPanelLayout.createSequentialGroup()
                .add(SFIFStatusImage, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout SFIFTestTabLayout = new GroupLayout(SFIFTestTab);
        SFIFTestTab.setLayout(SFIFTestTabLayout);
        SFIFTestTabLayout.setHorizontalGroup(SFIFTestTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, SFIFTestTabLayout.createSequentialGroup()
                .add(SFIFTestTabLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, SFIFReportPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(SFIFTestTabLayout.createSequentialGroup()
                        .add(SFIFSetupPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(SFIFTestTabLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(SFIFStatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(SFIFCtrlPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(SFIFPerfPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        SFIFTestTabLayout.setVerticalGroup(SFIFTestTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFTestTabLayout.createSequentialGroup()
                .add(SFIFTestTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(SFIFPerfPanel, 0, 195, Short.MAX_VALUE)
                    .add(SFIFTestTabLayout.createSequentialGroup()
                        .add(SFIFCtrlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(SFIFStatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(SFIFSetupPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(SFIFReportPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Index 1 of the main tabs.
        jTabbedPane1.addTab("Run Test", SFIFTestTab);

        // MemViewTabMouseClicked, PCMemTabMouseClicked and the memory tabs' shown handlers have
        // empty bodies. The buffer is fetched by the main tab click and by the buttons.
        MemViewTab.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                MemViewTabMouseClicked(evt);
            }
        });

        MemViewTabs.setBackground(new Color(255, 255, 204));
        MemViewTabs.setTabPlacement(SwingConstants.BOTTOM);
        MemViewTabs.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                MemViewTabsComponentShown(evt);
            }
        });

        PCMemTab.setBackground(new Color(255, 255, 204));
        PCMemTab.setBorder(BorderFactory.createTitledBorder(null, "PC System Memory Buffer", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        PCMemTab.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                PCMemTabComponentShown(evt);
            }
        });
        PCMemTab.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                PCMemTabMouseClicked(evt);
            }
        });

        PCMemDisplayText.setColumns(20);
        PCMemDisplayText.setEditable(false);
        PCMemDisplayText.setFont(new Font("Monospaced", 0, 12));
        PCMemDisplayText.setRows(5);
        PCMemDisplayText.setMargin(new Insets(2, 4, 2, 4));
        PCMemDisplayText.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                PCMemDisplayTextComponentShown(evt);
            }
        });
        PCMemScroll.setViewportView(PCMemDisplayText);

        PCMemClear.setText("Clear");
        // Clear zeroes the buffer through the native side and then redisplays it.
        PCMemClear.setToolTipText("Zero all bytes in PC memory buffer.");
        PCMemClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PCMemClearActionPerformed(evt);
            }
        });

        PCMemUpdate.setText("Update");
        PCMemUpdate.setToolTipText("Redisplay the PC memory buffer contents. (Use while test running)");
        PCMemUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PCMemUpdateActionPerformed(evt);
            }
        });

        GroupLayout PCMemTabLayout = new GroupLayout(PCMemTab);
        PCMemTab.setLayout(PCMemTabLayout);
        PCMemTabLayout.setHorizontalGroup(PCMemTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(PCMemTabLayout.createSequentialGroup()
                .add(PCMemTabLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(PCMemTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(PCMemScroll, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE))
                    .add(PCMemTabLayout.createSequentialGroup()
                        .add(234, 234, 234)
                        .add(PCMemUpdate)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PCMemClear)))
                .addContainerGap())
        );
        PCMemTabLayout.setVerticalGroup(PCMemTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, PCMemTabLayout.createSequentialGroup()
                .add(PCMemScroll, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PCMemTabLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(PCMemClear)
                    .add(PCMemUpdate)))
        );

        MemViewTabs.addTab("PC Mem Buf", PCMemTab);

        SFIFRxFIFOTab.setBackground(new Color(255, 255, 204));
        SFIFRxFIFOTab.setBorder(BorderFactory.createTitledBorder(null, "SFIF Rx FIFO", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));
        SFIFRxFIFOTab.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                SFIFRxFIFOTabComponentShown(evt);
            }
        });

        SFIFRxFIFOText.setColumns(20);
        SFIFRxFIFOText.setEditable(false);
        SFIFRxFIFOText.setFont(new Font("Monospaced", 0, 12));
        SFIFRxFIFOText.setRows(5);
        SFIFRxFIFOText.setMargin(new Insets(2, 4, 2, 4));
        SFIFRxFIFOText.setMinimumSize(new Dimension(525, 168));
        SFIFRxFIFOText.setRequestFocusEnabled(false);
        SFIFRxFIFOScroll.setViewportView(SFIFRxFIFOText);

        GroupLayout SFIFRxFIFOTabLayout = new GroupLayout(SFIFRxFIFOTab);
        SFIFRxFIFOTab.setLayout(SFIFRxFIFOTabLayout);
        SFIFRxFIFOTabLayout.setHorizontalGroup(SFIFRxFIFOTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFRxFIFOTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(SFIFRxFIFOScroll, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
                .addContainerGap())
        );
        SFIFRxFIFOTabLayout.setVerticalGroup(SFIFRxFIFOTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(SFIFRxFIFOTabLayout.createSequentialGroup()
                .add(SFIFRxFIFOScroll, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
                .addContainerGap())
        );

        MemViewTabs.addTab("SFIF Rx FIFO", SFIFRxFIFOTab);

        GroupLayout MemViewTabLayout = new GroupLayout(MemViewTab);
        MemViewTab.setLayout(MemViewTabLayout);
        MemViewTabLayout.setHorizontalGroup(MemViewTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, MemViewTabLayout.createSequentialGroup()
                .add(20, 20, 20)
                .add(MemViewTabs, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE))
        );
        MemViewTabLayout.setVerticalGroup(MemViewTabLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, MemViewTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(MemViewTabs, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Index 2 of the main tabs, the index jTabbedPane1MouseClicked tests.
        jTabbedPane1.addTab("View Memory", MemViewTab);

        HelpMenu.setLabel("Help");

        // About and Help open their dialogs, both already packed by the constructor.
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
        // The main tab pane has a fixed size of 716 by 448; with setResizable(false), the frame
        // keeps the size pack gives it.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 716, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to this layout.
        pack();
    }

    /**
     * Colors the count list orange and adds a tooltip when, for mixed traffic in Thruput mode, a
     * count at index 2 or above is chosen: the starred 4Rd/16Wr or 16Rd/64Wr entries. It tests the
     * mode fields from the last decode, which the traffic and mode handlers refresh before
     * rebuilding this list.
     */
    private void NumTLPs_ComboActionPerformed(ActionEvent evt) {
        if ((NumTLPs_Combo.getSelectedIndex() >= 2) && (SFIF_RunMode == THRUPUT_MODE) &&
            (SFIF_TrafficMode != MRD_TLPS) && (SFIF_TrafficMode != MWR_TLPS)) {
            NumTLPs_Combo.setBackground(Color.ORANGE);
            NumTLPs_Combo.setToolTipText("Requires Server Class Machine for Performance.");
            NumTLPs_Combo.transferFocus();
        } else {
            NumTLPs_Combo.setBackground(Color.WHITE);
            NumTLPs_Combo.setToolTipText("");
        }
    }

    /**
     * Fetches the PC buffer text again on demand, including during a run.
     */
    private void PCMemUpdateActionPerformed(ActionEvent evt) {

        if (ViewOnly)
            return;
        
        Cursor orig = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        PCMemDisplayText.setText(CPP_getPCSysBufStr());
        PCMemDisplayText.setCaretPosition(0);

        setCursor(orig);
    }

    /**
     * Clicks on the main tab pane arrive here. The PC buffer is fetched the first time View Memory
     * is chosen after each Run, and the flag is cleared first. Later clicks leave the text as
     * shown until Update is pressed.
     */
    private void jTabbedPane1MouseClicked(MouseEvent evt) {

        if (ViewOnly)
            return;
        
        if (jTabbedPane1.getSelectedIndex() == 2 && PC_MemViewNeedsUpdate) {    
            PC_MemViewNeedsUpdate = false;

            Cursor orig = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            PCMemDisplayText.setText(CPP_getPCSysBufStr());
            PCMemDisplayText.setCaretPosition(0);

            setCursor(orig);
        }
    }

    private void MemViewTabMouseClicked(MouseEvent evt) {
        
    }    

    private void PCMemTabMouseClicked(MouseEvent evt) {       
        
    }

    private void PCMemDisplayTextComponentShown(ComponentEvent evt) {
        
    }

    /**
     * Returns unless a run is active, so a second stop or a click while idle does nothing.
     */
    private void StopButtonActionPerformed(ActionEvent evt) {
    
        if (!DemoRunning)
            return;
        
        // Acts only when the click left STOP selected.
        if (StopButton.isSelected()) {
            DemoRunning = false;
            
            // An earlier error keeps its warning icon and tooltip.
            if (SFIF_Error == false) {
                SFIFStatusImage.setIcon(StatusStopImg);
                SFIFStatusImage.setToolTipText("Test Stopped");
            }
            
            // Two appends, so the date lands on the line after the label.
            AddToSFIFReport("\nStopping Test @ ");
            AddToSFIFReport(new Date().toString());
            
            // Restores the enabled states saved by Run, which frees the setup controls for the
            // next run.
            EnableSFIFControls(true);
        }
    }    

    /**
     * Starts a run. It resets the statistics and report, locks the setup controls, decodes and
     * sends the setup, then starts the worker threads. A click while a run is active is ignored.
     */
    private void RunButtonActionPerformed(ActionEvent evt) {
    
        if (DemoRunning)
            return;
        
        if (RunButton.isSelected()) {
            // A stopped run's worker may still sleep out its cycle. It must end before
            // DemoRunning goes true again, or it would go on beside the new one.
            try {
                if (SFIF_Test != null)
                    SFIF_Test.join();
            } catch (InterruptedException e) {
            }
            // Set only after the old worker has ended, so no old loop can see it.
            DemoRunning = true;
            SFIF_Error = false;
            FirstTimeRun = true;
            PC_MemViewNeedsUpdate = true;
            Cycles = 0;
            Max_Rd_Rate = 0;
            // The minima start at 1000 so the first lower rate replaces them; the maxima start at
            // 0.
            Min_Rd_Rate = 1000;
            Avg_Rd_Rate = 0;
            Max_Wr_Rate = 0;
            Min_Wr_Rate = 1000;
            Avg_Wr_Rate = 0;
            SFIFStatusImage.setIcon(StatusRunImg);
            SFIFStatusImage.setToolTipText("Test Running");
            // Saves the controls' enabled states and then disables them; Stop restores them.
            // Keeping the controls locked makes each one-second reload send the same setup.
            EnableSFIFControls(false);
            SFIFReportText.setText("");
            // Emptied before the first append; until then SFIFReportString may be null.
            SFIFReportString = "";
            MRd_Bar.setString("0 MB/s");
            MWr_Bar.setString("0 MB/s");
            MRd_Bar.setValue(0);
            MWr_Bar.setValue(0);
            NP_CA_Bar.setValue(0);
            P_CA_Bar.setValue(0);

            // Report header: the driver version, the start date and the setup as displayed.
            AddToSFIFReport(DriverVersionStr);
            AddToSFIFReport(new Date().toString());
            AddToSFIFReport(FormatRunParams());
            
            // The totals are zeroed before the worker starts, because its UpdateStats calls add to
            // them.
            TotalMWrTLPs = 0;
            TotalMRdTLPs = 0;
            TotalTxTLPs = 0;
            TotalRxTLPs = 0;
            
            // The full decode and native setup happen here on the event thread, before the
            // worker's first start, which therefore doesn't reload.
            InitializeSFIFParams();
            
            // The worker gets the run mode, which decides between Thruput timing and a single
            // pass.
            SFIF_Test = new CmdThread( SFIF_RunMode, this);
            SFIF_Test.start();
            
            // Only R+W+Ctl traffic runs the GPIO access test alongside.
            if (SFIF_TrafficMode == MRD_MWR_CTRL_TLPS) {
                GPIOThread GPIO_Test = new GPIOThread( SFIF_TrafficMode, this);
                GPIO_Test.start();
            }

        }
    }

    private void DriverInfoDevTabComponentShown(ComponentEvent evt) {
        
    }

    private void StopButtonStateChanged(ChangeEvent evt) {   
        
    }

    /**
     * Replaces a combo's items and selects the last one, so each list defaults to its largest
     * entry, such as 32 TLPs and 512 bytes for MRd. Callers that want another default select it
     * afterwards.
     */
    private void SetComboBox(JComboBox combo, String entries[]) {

        combo.removeAllItems();

        for (int i=0; i<entries.length; i++) {
            combo.addItem(entries[i]);
        }

        if (entries.length > 0) {
            // An empty array leaves the combo empty with nothing selected.
            combo.setSelectedIndex(entries.length - 1);
        }
    }

    /**
     * Decodes the setup controls into the SFIF_ fields. With decodeAll false, only the run and
     * traffic modes are decoded, which the combo handlers need before rebuilding lists. With
     * decodeAll true, sizes, counts, cycles and ICG are parsed too. A direction that is not used
     * gets size and count 0.
     */
    private void GetSFIFControlStates(boolean decodeAll) {
        // These comparisons test reference identity, not content; they match because the combo
        // items are the same literals. Any other item falls to the last branch.
        String selected = (String) OpMode_Combo.getSelectedItem();

        if (selected == "Thruput") { 
            SFIF_RunMode = THRUPUT_MODE;

        } else if (selected == "MRd Cycles") {
            SFIF_RunMode = READ_CYC_MODE;

        } else if (selected == "MWr Cycles") {
            SFIF_RunMode = WRITE_CYC_MODE;

        } else {
            SFIF_RunMode = THRUPUT_MODE;
        }

        selected = (String) TLPTraffic_Combo.getSelectedItem();

        if (selected == "MRd") {
            SFIF_TrafficMode = MRD_TLPS;

        } else if (selected == "MWr") {
            SFIF_TrafficMode = MWR_TLPS;

        } else if (selected == "MRd+MWr") {
            SFIF_TrafficMode = MRD_MWR_TLPS;

        } else if (selected == "R+W+Ctl") {
            SFIF_TrafficMode = MRD_MWR_CTRL_TLPS;

        } else {
            SFIF_TrafficMode = THRUPUT_MODE;
        }

        // The mode-only decode ends here. The lists it would parse next may still hold entries of
        // the previous mode until the caller rebuilds them.
        if (decodeAll == false)
            return;
        
        // Read side: in MRd Cycles and MRd Thruput, the plain lists are parsed as numbers, for
        // example 256 and 8.
        if ( SFIF_RunMode == READ_CYC_MODE ) {
            SFIF_RdTLPSize = Integer.parseInt((String) TLPSize_Combo.getSelectedItem());
            SFIF_NumRdTLPs = Integer.parseInt((String) NumTLPs_Combo.getSelectedItem());

        } else if ( SFIF_RunMode == THRUPUT_MODE && SFIF_TrafficMode != MWR_TLPS ) {
            if (SFIF_TrafficMode == MRD_TLPS) {
                SFIF_RdTLPSize = Integer.parseInt((String) TLPSize_Combo.getSelectedItem());
                SFIF_NumRdTLPs = Integer.parseInt((String) NumTLPs_Combo.getSelectedItem());
            } else {
                String s = (String) TLPSize_Combo.getSelectedItem();

                // Mixed traffic reads the part before the last slash, so 256/128 gives a read size
                // of 256.
                if (s.contains("/")) {
                    String ss = s.substring(0, s.lastIndexOf("/"));
                    SFIF_RdTLPSize = Integer.parseInt(ss);
                } else {
                    SFIF_RdTLPSize = Integer.parseInt(s);
                }

                // Read count by list index: 1Rd/1Wr and 1Rd/4Wr give 1, *4Rd/16Wr gives 4, and
                // *16Rd/64Wr gives 16.
                switch (NumTLPs_Combo.getSelectedIndex()) {
                    case 0:
                    case 1: 
                    SFIF_NumRdTLPs = 1;
                    break;
                    case 2: 
                    SFIF_NumRdTLPs = 4;
                    break;
                    case 3: 
                    SFIF_NumRdTLPs = 16;
                    break;
                    default:
                    SFIF_NumRdTLPs = 1;
                    break;
                }
            }
        } else {
            // MWr Cycles and MWr-only Thruput send no reads.
            SFIF_RdTLPSize = 0;
            SFIF_NumRdTLPs = 0;
        }

        // The write side mirrors the read side; in MWr Cycles and MWr Thruput, the plain lists are
        // parsed directly.
        if (SFIF_RunMode == WRITE_CYC_MODE) {
            SFIF_WrTLPSize = Integer.parseInt((String) TLPSize_Combo.getSelectedItem());
            SFIF_NumWrTLPs = Integer.parseInt((String) NumTLPs_Combo.getSelectedItem());

        } else if (SFIF_RunMode == THRUPUT_MODE && SFIF_TrafficMode != MRD_TLPS) {
            if (SFIF_TrafficMode == MWR_TLPS) {
                SFIF_WrTLPSize = Integer.parseInt((String) TLPSize_Combo.getSelectedItem());
                SFIF_NumWrTLPs = Integer.parseInt((String) NumTLPs_Combo.getSelectedItem());
            } else {
                String s = (String) TLPSize_Combo.getSelectedItem();
                if (s.contains("/")) {
                    // Reads the part after the last slash, so 256/128 gives a write size of 128.
                    String ss = s.substring(s.lastIndexOf("/") + 1);
                    SFIF_WrTLPSize = Integer.parseInt(ss);
                } else {
                    SFIF_WrTLPSize = Integer.parseInt(s);
                }

                // Write count by index: 1, 4, 16 and 64 for the four mixed entries, matching the
                // number before Wr in each entry.
                switch (NumTLPs_Combo.getSelectedIndex()) {
                    case 0: 
                        SFIF_NumWrTLPs = 1;
                        break;
                    case 1: 
                        SFIF_NumWrTLPs = 4;
                        break;
                    case 2: 
                        SFIF_NumWrTLPs = 16;
                        break;
                    case 3: 
                        SFIF_NumWrTLPs = 64;
                        break;
                    default:
                        SFIF_NumWrTLPs = 4;
                        break;
                }
            }
        } else {
            // MRd Cycles and MRd-only Thruput send no writes.
            SFIF_WrTLPSize = 0;
            SFIF_NumWrTLPs = 0;
        }

        // The cycle count is clamped to 1 to 65535, and the field is rewritten when clamped: 70000
        // becomes 65535, and 0 becomes 1.
        try {
            SFIF_Cycles = Integer.parseInt(CycleCntField.getText());
            if (SFIF_Cycles > 65535) {
                SFIF_Cycles = 65535;
                CycleCntField.setText(Integer.toString(SFIF_Cycles));
            } else if (SFIF_Cycles <= 0) {
                SFIF_Cycles = 1;
                CycleCntField.setText(Integer.toString(SFIF_Cycles));
            }
        } catch (NumberFormatException e) {
            // Blank or non-numeric text gives 1. The field is rewritten only in a Cycles mode, so
            // Thruput's blank field stays blank.
            SFIF_Cycles = 1;

            if ((SFIF_RunMode == WRITE_CYC_MODE) || (SFIF_RunMode == READ_CYC_MODE)) {
                CycleCntField.setText("1");
            }
        }

        // ICG is clamped to 0 to 65535. Integer.parseInt reads the untrimmed text, so " 5" falls
        // into the catch and becomes 0, as does a blank field.
        try {
            SFIF_ICG = Integer.parseInt(ICGCntField.getText());
            if (SFIF_ICG > 65535) {
                SFIF_ICG = 65535;
                ICGCntField.setText(Integer.toString(SFIF_ICG));
            } else if (SFIF_ICG < 0) {
                SFIF_ICG = 0;
                ICGCntField.setText(Integer.toString(SFIF_ICG));
            }
        } catch (NumberFormatException e) {
            SFIF_ICG = 0;
            ICGCntField.setText("0");
        }
    }

    /**
     * Rebuilds the count and size lists for the newly chosen traffic type, in Thruput mode only.
     * In a Cycles mode, OpMode_ComboActionPerformed sets the traffic combo, and this handler
     * changes nothing.
     */
    private void TLPTraffic_ComboActionPerformed(ActionEvent evt) {           
        
        // Only the modes are decoded here; sizes wait until the lists match the modes.
        GetSFIFControlStates(false);

        if (SFIF_RunMode == THRUPUT_MODE) {

            if (SFIF_TrafficMode == MRD_TLPS) {
                SetComboBox(NumTLPs_Combo, MRdNumTLPs);
                SetComboBox(TLPSize_Combo, MRdTLPSize);

            } else if (SFIF_TrafficMode == MWR_TLPS) {
                SetComboBox(NumTLPs_Combo, MWrNumTLPs);
                SetComboBox(TLPSize_Combo, MWrTLPSize);

            } else if (SFIF_TrafficMode == MRD_MWR_TLPS) {
                SetComboBox(NumTLPs_Combo, MRdWrNumTLPs);
                // Mixed traffic defaults to 1Rd/4Wr rather than the last, starred entry.
                NumTLPs_Combo.setSelectedIndex(1);
                SetComboBox(TLPSize_Combo, MRdWrTLPSize);

            } else if (SFIF_TrafficMode == MRD_MWR_CTRL_TLPS) {
                SetComboBox(NumTLPs_Combo, MRdWrNumTLPs);
                NumTLPs_Combo.setSelectedIndex(1);
                SetComboBox(TLPSize_Combo, MRdWrTLPSize);

            } else {
               // Reached only if the traffic item matched no known type.
               NumTLPs_Combo.setEnabled(false);
               NumTLPs_Combo.setSelectedIndex(2);
            }
        }
    }

    /**
     * Also called with a null event whenever the Run Test tab is shown outside a run. The lists
     * are then rebuilt from the current mode, and earlier choices in NumTLPs and TLPSize go back to
     * these defaults.
     */
    private void OpMode_ComboActionPerformed(ActionEvent evt) {
        // Mode-only decode; the branches below choose which fields are open and which lists apply.
        GetSFIFControlStates(false);

        if (SFIF_RunMode == THRUPUT_MODE) {

            // In Thruput mode the cycle field is blanked and disabled. Its text is saved first so
            // a later switch to a Cycles mode restores it; a field already blanked keeps the save.
            if (CycleCntField.isEnabled())
                CycleCntPrevVal = CycleCntField.getText();
            CycleCntField.setEnabled(false);
            CycleCntField.setText("");
            // Thruput mode frees the traffic choice, which picks the lists below.
            NumTLPs_Combo.setEnabled(true);
            TLPTraffic_Combo.setEnabled(true);

            if (SFIF_TrafficMode == MRD_TLPS) {
                SetComboBox(NumTLPs_Combo, MRdNumTLPs);
                SetComboBox(TLPSize_Combo, MRdTLPSize);

            } else if (SFIF_TrafficMode == MWR_TLPS) {
                SetComboBox(NumTLPs_Combo, MWrNumTLPs);
                SetComboBox(TLPSize_Combo, MWrTLPSize);

            } else if (SFIF_TrafficMode == MRD_MWR_TLPS) {
                SetComboBox(NumTLPs_Combo, MRdWrNumTLPs);
                NumTLPs_Combo.setSelectedIndex(1);
                SetComboBox(TLPSize_Combo, MRdWrTLPSize);
           
            } else if (SFIF_TrafficMode == MRD_MWR_CTRL_TLPS) {
                SetComboBox(NumTLPs_Combo, MRdWrNumTLPs);
                NumTLPs_Combo.setSelectedIndex(1);
                SetComboBox(TLPSize_Combo, MRdWrTLPSize);
           
            } else {
               SetComboBox(NumTLPs_Combo, EmptyList);
               SetComboBox(TLPSize_Combo, EmptyList);
            }

        } else if (SFIF_RunMode == READ_CYC_MODE) {
            // MRd Cycles restores the saved cycle count, fixes the traffic combo on MRd and loads
            // the read lists.
            CycleCntField.setText(CycleCntPrevVal);
            CycleCntField.setEnabled(true);
            NumTLPs_Combo.setEnabled(true);
            TLPTraffic_Combo.setSelectedIndex(0);
            TLPTraffic_Combo.setEnabled(false);
            SetComboBox(NumTLPs_Combo, MRdNumTLPs);
            SetComboBox(TLPSize_Combo, MRdTLPSize);

        } else if (SFIF_RunMode == WRITE_CYC_MODE) {
            // MWr Cycles does the same, with the traffic fixed on MWr and the write lists loaded.
            CycleCntField.setText(CycleCntPrevVal);
            CycleCntField.setEnabled(true);
            NumTLPs_Combo.setEnabled(true);
            TLPTraffic_Combo.setSelectedIndex(1);
            TLPTraffic_Combo.setEnabled(false);
            SetComboBox(NumTLPs_Combo, MWrNumTLPs);
            SetComboBox(TLPSize_Combo, MWrTLPSize);

        } else {
            // Fallback for a mode that matches no item: every field is opened, and both lists are
            // blanked.
            TLPTraffic_Combo.setEnabled(true);
            CycleCntField.setText(CycleCntPrevVal);
            CycleCntField.setEnabled(true);
            NumTLPs_Combo.setEnabled(true);
            SetComboBox(NumTLPs_Combo, EmptyList);
            SetComboBox(TLPSize_Combo, EmptyList);
        }
    }

    private void PCMemTabComponentShown(ComponentEvent evt) {
    }

    /**
     * Zeroes the PC buffer through the native side, then reads it again so the view shows the
     * cleared contents.
     */
    private void PCMemClearActionPerformed(ActionEvent evt) {

        if (ViewOnly)
            return;
        
        Cursor orig = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        CPP_clrPCSysBuf();
        
        PCMemDisplayText.setText(CPP_getPCSysBufStr());
        PCMemDisplayText.setCaretPosition(0);

        setCursor(orig);
    }

    private void MemViewTabsComponentShown(ComponentEvent evt) {
    }    

    /**
     * Hides the library-error dialog, which lets the constructor continue past its modal
     * setVisible call.
     */
    private void LibLoadOKActionPerformed(ActionEvent evt) {
        
        LibLoadDlg.setVisible(false);
    }

    private void ParseDlgOKButtonActionPerformed(ActionEvent evt) {
        
        InvalidParseDlg.setVisible(false);
    }

    /**
     * Help and About only show their prebuilt dialogs.
     */
    private void HelpMenuItemActionPerformed(ActionEvent evt) {
        
        HelpDlg.setVisible(true);
    }

    private void AboutMenuItemActionPerformed(ActionEvent evt) {
        
        AboutDlg.setVisible(true);
    }

    private void jTabbedPane1ComponentShown(ComponentEvent evt) {                                            
        
    }

    private void SFIFRxFIFOTabComponentShown(ComponentEvent evt) {    
        
    }

    private void SFIFTestTabComponentShown(ComponentEvent evt) {
        // During a run the setup controls stay locked and as the run uses them.
        if (DemoRunning)
            return;
        OpMode_ComboActionPerformed(null);
    }

    private void SFIFTestTabComponentHidden(ComponentEvent evt) {
    }

    private void RunButtonStateChanged(ChangeEvent evt) {
        
    }

    private void DevInfoTabComponentShown(ComponentEvent evt) {    

            
    }

    /**
     * Each time the capabilities tab is shown, the registers are read again through the native
     * side, so the view follows the device; View Only mode leaves it empty.
     */
    private void CapRegDevTabComponentShown(ComponentEvent evt) {    

        if (ViewOnly)
            return;

        Cursor orig = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        CapRegTextArea.setText(CPP_getCapRegStr());
        CapRegTextArea.setCaretPosition(0);        

        setCursor(orig);
    }                                            

    /**
     * Each time the config tab is shown, the registers are read again through the native side;
     * View Only mode leaves the view empty.
     */
    private void ConfigRegDevTabComponentShown(ComponentEvent evt) {

        if (ViewOnly)
            return;

        Cursor orig = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        CfgRegTextArea.setText(CPP_getCfgRegsStr());
        CfgRegTextArea.setCaretPosition(0);        
        
        setCursor(orig);
    }

    /**
     * Builds and shows the frame on the event thread through invokeLater, as Swing requires for
     * component creation.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new SFIF_UI().setVisible(true);
            }
        });
    }

    /**
     * Widgets created by initComponents and null until it runs. The handlers above and the worker
     * threads reach the widgets through these fields.
     */
    private ButtonGroup SFIFTestCtrlBtnGrp;
    private JDialog AboutDlg;
    private JMenuItem AboutMenuItem;
    private JPanel CapRegDevTab;
    private JTextArea CapRegTextArea;
    private JTextArea CfgRegTextArea;
    private JPanel ConfigRegDevTab;
    private JTextField CycleCntField;
    private JLabel CyclesTxt;
    private JLabel ICGTxt;
    private JPanel DevInfoTab;
    private JPanel DriverInfoDevTab;
    private JTextArea DrvrResTextArea;
    private JDialog HelpDlg;
    private JMenu HelpMenu;
    private JMenuItem HelpMenuItem;
    private JEditorPane HelpTextPane;
    private JTextField ICGCntField;
    private JDialog InvalidParseDlg;
    private JDialog LibLoadDlg;
    private JTextArea LibLoadErrMsgTxt;
    private JLabel LibLoadErrTitle;
    private JScrollPane LibLoadMsgPane;
    private JButton LibLoadOK;
    private JPanel LibLoadPanel;
    private JProgressBar MRd_Bar;
    private JProgressBar MWr_Bar;
    private JPanel MemViewTab;
    private JTabbedPane MemViewTabs;
    private JProgressBar NP_CA_Bar;
    private JComboBox NumTLPs_Combo;
    private JComboBox OpMode_Combo;
    private JTabbedPane PCIeInfoTabs;
    private JButton PCMemClear;
    private JTextArea PCMemDisplayText;
    private JScrollPane PCMemScroll;
    private JPanel PCMemTab;
    private JButton PCMemUpdate;
    private JProgressBar P_CA_Bar;
    private JButton ParseDlgOKButton;
    private JRadioButton RunButton;
    private JLabel RunModeTxt;
    private JTextField RxTLPCntText;
    private JPanel SFIFCtrlPanel;
    private JPanel SFIFPerfPanel;
    private JScrollPane SFIFReportPane;
    private JPanel SFIFReportPanel;
    private JTextArea SFIFReportText;
    private JScrollPane SFIFRxFIFOScroll;
    private JPanel SFIFRxFIFOTab;
    private JTextArea SFIFRxFIFOText;
    private JPanel SFIFSetupPanel;
    private JLabel SFIFStatusImage;
    private JPanel SFIFStatusPanel;
    private JPanel SFIFTestTab;
    private JRadioButton StopButton;
    private JLabel TLPSizeTxt;
    private JComboBox TLPSize_Combo;
    private JComboBox TLPTraffic_Combo;
    private JLabel TimeTxt;
    private JTextField Time_Text;
    private JLabel TrafficTxt;
    private JTextField TxTLPCntText;
    private JTextField VerStrText;
    private JLabel VersionStrLabel;
    private JTextArea XferInfoTextArea;
    private JLabel XferSizeTxt;
    private JLabel jLabel1;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JMenuBar jMenuBar1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane8;
    private JTabbedPane jTabbedPane1;
}
