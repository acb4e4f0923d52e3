/*
 * Shows eight interest and capital displacement values for an account as a titled grid of caption
 * and value pairs. The constructor runs setup, which creates every label before placing any of
 * them, so all labels exist before an accessor can be called. Each value lives only as the text of
 * its value label: the setters write that text and the getters read it back, so the panel is the
 * only store of the data. The grid has four columns; rows 0 and 1 hold the first four captions
 * over their values, and rows 2 and 3 hold the other four.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;

public class InterestDetailsView extends SBPanel {

    /**
     * Created during field initialisation, which runs before the constructor's setup call, so
     * layoutComponents can configure it directly.
     */
    private SBPanel pnlMain = new SBPanel();

    private boolean serviceFeeVisible = false;

    /**
     * Caption labels, created from message keys in initialiseComponents; none of them has a setter
     * here.
     */
    private SBI18NLabel lblInterestNextPaid;
    private SBI18NLabel lblInterestCycle;
    private SBI18NLabel lblInterestPaid;
    private SBI18NLabel lblInterestDisplacementInstruction;
    private SBI18NLabel lblInterestLastPaid;
    private SBI18NLabel lblInterestDue;
    private SBI18NLabel lblInterestAccrued;
    private SBI18NLabel lblCapitalDisplacementInstruction;

    /**
     * Value labels; their text is the only storage behind the getters and setters below, so a
     * getter returns whatever was last set, or the label's initial text if nothing was set.
     */
    private SBLabel lblCapitalDisplacementInstructionValue;
    private SBLabel lblInterestAccruedValue;
    private SBLabel lblInterestDueValue;
    private SBLabel lblInterestLastPaidValue;
    private SBLabel lblInterestDisplacementInstructionValue;
    private SBLabel lblInterestPaidValue;
    private SBLabel lblInterestCycleValue;
    private SBLabel lblInterestNextPaidValue;

    public InterestDetailsView() {
        setup();
    }

    //	executes the setup operations for the panel which involves initialising panel components and the positioning of components on the panel respectively
    protected void setup() {
        // initialiseComponents must run first, because layoutComponents adds the label fields to
        // pnlMain and they are null until they are created.
        initialiseComponents();
        layoutComponents();
        setLayout(new BorderLayout());
        // In the NORTH region pnlMain keeps its preferred height instead of being stretched, so
        // any extra vertical space stays empty below the grid.
        add(pnlMain, BorderLayout.NORTH);
        setVisible(true);
        repaint();
    }

    /**
     * Create the panel and add the components to it
     */

    private void layoutComponents() {
        //        define panel layout
        pnlMain.setLayout(new GridBagLayout());
        pnlMain.setBorder(new SBI18NTitledBorder("STAT_INIinterestDetails"));

        // Arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
        // insets, ipadx, ipady. Each caption has weightx 2.0 and its value sits directly below it
        // with 0.0. A GridBagLayout column takes the largest weight among its cells, so all four
        // columns get 2.0 and share spare width equally. With weighty 0 in every cell, no row ever
        // grows vertically.
        GridBagConstraints gbcLblInterestNextPaid = new GridBagConstraints(0, 0, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        // Insets put 15 + 2 = 17 px between a caption and its value, and 50 + 10 = 60 px between a
        // value and the caption row below it.
        GridBagConstraints gbcInterestNextPaid = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        GridBagConstraints gbcLblInterestCycle = new GridBagConstraints(1, 0, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcInterestCycle = new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        GridBagConstraints gbcLblInterestPaid = new GridBagConstraints(2, 0, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcInterestPaid = new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        GridBagConstraints gbcLblInterestDisplacementInstruction = new GridBagConstraints(3, 0, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcInterestDisplacementInstruction = new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        // The bottom half anchors SOUTHWEST rather than NORTHWEST; with fill NONE and no vertical
        // weight, this only changes where a label sits when its row is taller than the label.
        GridBagConstraints gbcLblInterestLastPaid = new GridBagConstraints(0, 2, 1, 1, 2.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcInterestLastPaid = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        GridBagConstraints gbcLblInterestDue = new GridBagConstraints(1, 2, 1, 1, 2.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcInterestDue = new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        GridBagConstraints gbcLblInterestAccrued = new GridBagConstraints(2, 2, 1, 1, 2.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcInterestAccrued = new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

        GridBagConstraints gbcLblCapitalDisplacementInstruction = new GridBagConstraints(3, 2, 1, 1, 2.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 15, 0), 0, 0);
        GridBagConstraints gbcCapitalDisplacementInstruction = new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(2, 10, 50, 0), 0, 0);

//         add labels to the panel
        pnlMain.add(lblInterestNextPaid, gbcLblInterestNextPaid);
        pnlMain.add(lblInterestCycle, gbcLblInterestCycle);
        pnlMain.add(lblInterestPaid, gbcLblInterestPaid);
        pnlMain.add(lblInterestDisplacementInstruction, gbcLblInterestDisplacementInstruction);

        //         add value labels for the panel labels
        pnlMain.add(lblInterestNextPaidValue, gbcInterestNextPaid);
        pnlMain.add(lblInterestCycleValue, gbcInterestCycle);
        pnlMain.add(lblInterestPaidValue, gbcInterestPaid);
        pnlMain.add(lblInterestDisplacementInstructionValue, gbcInterestDisplacementInstruction);

//			add labels to the panel
        pnlMain.add(lblInterestLastPaid, gbcLblInterestLastPaid);
        pnlMain.add(lblInterestDue, gbcLblInterestDue);
        pnlMain.add(lblInterestAccrued, gbcLblInterestAccrued);
        pnlMain.add(lblCapitalDisplacementInstruction, gbcLblCapitalDisplacementInstruction);

//			add value labels for the panel labels
        pnlMain.add(lblInterestLastPaidValue, gbcInterestLastPaid);
        pnlMain.add(lblInterestDueValue, gbcInterestDue);
        pnlMain.add(lblInterestAccruedValue, gbcInterestAccrued);
        pnlMain.add(lblCapitalDisplacementInstructionValue, gbcCapitalDisplacementInstruction);
    }

//			executes the initialisation of the caption labels and value labels
    protected void initialiseComponents() {
        // Each key is resolved to the caption's displayed text; the value labels below are created
        // with no text argument and are filled through the setters.
        lblInterestNextPaid = new SBI18NLabel("STAT_INIinterestNextPaid");
        lblInterestCycle = new SBI18NLabel("STAT_INIinterestCycle");
        lblInterestPaid = new SBI18NLabel("STAT_INIinterestPaid");
        lblInterestDisplacementInstruction = new SBI18NLabel("STAT_INIinterestDisplacementInstruction");
        lblInterestLastPaid = new SBI18NLabel("STAT_INIinterestLastPaid");
        lblInterestDue = new SBI18NLabel("STAT_INIInterestDue");
        lblInterestAccrued = new SBI18NLabel("STAT_INIinterestAccrued");
        lblCapitalDisplacementInstruction = new SBI18NLabel("STAT_INIcapitalDisplacementInstruction");

        lblCapitalDisplacementInstructionValue = new SBLabel();
        lblInterestAccruedValue = new SBLabel();
        lblInterestDueValue = new SBLabel();
        lblInterestLastPaidValue = new SBLabel();
        lblInterestDisplacementInstructionValue = new SBLabel();
        lblInterestPaidValue = new SBLabel();
        lblInterestCycleValue = new SBLabel();
        lblInterestNextPaidValue = new SBLabel();

    }

    //	Executed to test the panel as standalone.
    public static void main(String[] args) {
        JFrame frame = new JFrame("Accounts");
        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(new InterestDetailsView(), BorderLayout.CENTER);
        // Closing this test window exits the whole process.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        // pack computes a preferred size, but setSize then replaces it, so the window opens at 800
        // x 768 whatever the content needs.
        frame.setSize(800, 768);
        frame.setVisible(true);
    }

    public boolean isServiceFeeVisible() {
        return serviceFeeVisible;
    }

    public void setServiceFeeVisible(boolean serviceFeeVisible) {
        this.serviceFeeVisible = serviceFeeVisible;
    }

    /**
     * Reads the text straight from the value label, so the result reflects the most recent
     * setInterestNextPaid call.
     */
    public String getInterestNextPaid() {
        return lblInterestNextPaidValue.getText();
    }

    /**
     * The text is shown exactly as given, with no formatting or validation, so callers must pass
     * display-ready strings; the other setters below behave the same way.
     */
    public void setInterestNextPaid(String interestNextPaid) {

        lblInterestNextPaidValue.setText(interestNextPaid);
    }

    public String getInterestCycle() {
        return lblInterestCycleValue.getText();
    }

    public void setInterestCycle(String interestCycle) {
        lblInterestCycleValue.setText(interestCycle);
    }

    public String getInterestPaid() {
        return lblInterestPaidValue.getText();
    }

    public void setInterestPaid(String interestPaid) {
        lblInterestPaidValue.setText(interestPaid);
    }

    public String getInterestDisplacementInstruction() {
        return lblInterestDisplacementInstructionValue.getText();
    }

    public void setInterestDisplacementInstruction(String interestDisplacementInstruction) {
        lblInterestDisplacementInstructionValue.setText(interestDisplacementInstruction);
    }

    public String getInterestLastPaid() {
        return lblInterestLastPaidValue.getText();
    }

    public void setInterestLastPaid(String interestLastPaid) {
        lblInterestLastPaidValue.setText(interestLastPaid);
    }

    public String getInterestDue() {
        return lblInterestDueValue.getText();
    }

    public void setInterestDue(String interestDue) {
        lblInterestDueValue.setText(interestDue);
    }

    public String getInterestAccrued() {
        return lblInterestAccruedValue.getText();
    }

    public void setInterestAccrued(String interestAccrued) {
        lblInterestAccruedValue.setText(interestAccrued);
    }

    public String getCapitalDisplacementInstruction() {
        return lblCapitalDisplacementInstructionValue.getText();
    }

    public void setCapitalDisplacementInstruction(String capitalDisplacementInstruction) {
        lblCapitalDisplacementInstructionValue.setText(capitalDisplacementInstruction);
    }
}
