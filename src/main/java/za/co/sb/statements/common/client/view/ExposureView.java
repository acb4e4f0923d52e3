package za.co.sb.statements.common.client.view;

import java.awt.BorderLayout;
import java.io.InputStream;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * The base of an exposure tab: the table of an account's exposures by value date (available
 * balance, uncleared debits, exposure and currency). Subclasses fill it.
 */
public class ExposureView extends SBPanel {

	private static final long serialVersionUID = 1L;

	private static final String EXPOSURE_TABLE = "stat_exposureTable.xml";

	private final SBScrollableTable3 tblExposure;

	/**
	 * Creates the tab with an empty table.
	 */
	public ExposureView() {
		InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(EXPOSURE_TABLE);
		tblExposure = new SBScrollableTable3(new SBTable3(input));
		SBPanel pnlMain = new SBPanel();
		pnlMain.setLayout(new BorderLayout());
		pnlMain.setBorder(new SBI18NTitledBorder("INIexposure"));
		pnlMain.add(tblExposure, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
	}

	/**
	 * @return the table of exposures
	 */
	public SBScrollableTable3 getExposureTable() {
		return tblExposure;
	}
}
