package za.co.sb.statements.client.accountgroups.custaccountgroups.view;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.logging.factory.LoggerFactory;

/**
 * The CustomerAccountTableView used for creating the Customer Account Groups details table.
 */
public class CustomerAccountTableView extends SBPanel {

	/** ID for serializing version. */
	private static final long serialVersionUID = 229007128315087709L;

	/** Main panel to be used on screen. */
	private SBPanel pnlMain = new SBPanel();

	/** Table used to display results. */
	private SBScrollableTable3 tblCustomerAccGroupsDetail;

	/** Fully qualified name of the class used for logging. */
	private String className = CustomerAccountTableView.class.getName();

	/** Logger for class. */
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	/** Constructor to instantiate CustomerAccountTableView. */
	public CustomerAccountTableView() {
		setup();
	}

	/** Method to initialise variables and set up layout. */
	protected void setup() {
		final String m = "setup";
		log.logp(Level.FINE, className, m, "Entering into the setUp");
		initialiseComponents();
		layoutComponents();
		setLayout(new GridLayout(1, 1));
		add(pnlMain);
		this.setVisible(true);
		this.repaint();
		log.logp(Level.FINE, className, m, "Exiting from the setup");
	}

	/** Method to initialise the SBT components. */
	@SuppressWarnings("resource")
	protected void initialiseComponents() {
		InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("stat_customerAccountGroupDetailTable.xml");
		tblCustomerAccGroupsDetail = new SBScrollableTable3(new SBTable3(inputStream));
	}

	/** This method performs layout of the containers. */
	private void layoutComponents() {
		pnlMain.setLayout(new BorderLayout());
		pnlMain.add(tblCustomerAccGroupsDetail, BorderLayout.CENTER);
	}

	/**
	 * Get detail table instance.
	 * 
	 * @return SBScrollableTable3 The table instance.
	 */
	public SBScrollableTable3 getTblCustomerAccGroupsDetail() {
		return tblCustomerAccGroupsDetail;
	}
}
