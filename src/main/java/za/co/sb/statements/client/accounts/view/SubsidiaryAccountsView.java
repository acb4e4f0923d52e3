/*
 * A Swing panel that shows subsidiary accounts in one scrollable table, whose columns come from an
 * XML resource on the classpath. The constructor runs setup, which creates the table, places it in
 * an inner grid-bag panel and centres that panel. Callers push rows in through updateSubsidiary
 * and can ask whether the table holds any rows.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.InputStream;
import java.util.List;

import javax.swing.JFrame;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * Subsidiary accounts view
 */
public class SubsidiaryAccountsView extends SBPanel {
	// Components
	private SBPanel pnlMain = new SBPanel();

	/**
	 * Created on the first call to getSubsidiaryTable; setTable only reassigns this field and does
	 * not place the new table on pnlMain.
	 */
	protected SBScrollableTable3 tblSubsidiary = null;

	// Constraints
	private GridBagConstraints gbcTable = new GridBagConstraints(0, 1, 1, 1,
			1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(5, 2, 0, 2), 0, 0);

	/*
	 * constructor
	 */
	public SubsidiaryAccountsView() {
		setup();
	}

	/*
	 * Initial entry point for the view
	 */
	protected void setup() {
		initialiseComponents();
		layoutComponents();

		setLayout(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
		setVisible(true);
		repaint();
	}

	/**
	 * 
	 * Layout the objects on the view
	 */
	private void layoutComponents() {
		pnlMain.setLayout(new GridBagLayout());

		pnlMain.add(tblSubsidiary, gbcTable);
	}

	/**
	 * Initial subsidiary objects on the screen
	 */
	protected void initialiseComponents() {
		tblSubsidiary = getSubsidiaryTable();
	}

	/**
	 * Get the table that displays subsidiaries
	 * 
	 * @return SBScrollableTable3
	 */
	protected SBScrollableTable3 getSubsidiaryTable() {
		// The table is built once; later calls return the existing instance.
		if (tblSubsidiary == null) {
			InputStream inputStream = null;
			// getResourceAsStream returns null when the resource is not found, and that null is
			// passed on to SBTable3.
			inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("stat_subsidiaryAccountsTable.xml");
			tblSubsidiary = new SBScrollableTable3(new SBTable3(inputStream));
			// The grid-bag layout replaces these bounds, sizing the table to fill its cell
			// (weights 1.0, fill BOTH).
			tblSubsidiary.setBounds(new Rectangle(50, 50, 841, 301));
			pnlMain.add(tblSubsidiary, gbcTable);
		}
		return tblSubsidiary;
	}

	/**
	 * Append list object to table
	 * 
	 * @param data
	 */
	public void updateSubsidiary(List data) {
		// Going through the getter means the table is created first if it does not yet exist.
		getSubsidiaryTable().getSBTable3().setData(data);
	}

	public static void main(String args[]) {
		JFrame frame = new JFrame("Accounts");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(new SubsidiaryAccountsView(), BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		// This size overrides the one pack just computed.
		frame.setSize(800, 768);
		frame.setVisible(true);
	}

	/**
	 * Get the table that displays subsidiaries
	 * 
	 * @return SBScrollableTable3
	 */
	public SBScrollableTable3 getTable() {
		return tblSubsidiary;
	}

	/**
	 * Set the table that displays subsidiaries
	 * 
	 * @param tableSubsidiary
	 */
	public void setTable(SBScrollableTable3 tableSubsidiary) {
		this.tblSubsidiary = tableSubsidiary;
	}
	
	public boolean rowsAfterFilter()
	{
		// Throws a NullPointerException if the table field has been set to null.
		if (tblSubsidiary.getSBTable3().getRowCount() == 0)	
			return false;
		 
			return true;
	
	}
};
