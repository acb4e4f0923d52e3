package za.co.sb.statements.client.accounts.consolidation.view.treetable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesListTO;

/**
 *
 * <p>Title: SBAccountTreePanel</p>
 *
 * <p>Description: Custom Tree Component for Account Consolidation</p>
 *
 */
public class SBAccountTreePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private SBScrollPane jScrollPane = null;
	private SBAccountTreeTable jTree = null;
	private SBPanel headerPanel = null;
	private ConsolidatedBalancesListTO consolidatedBalancesList;
	private String schemaLocation = null;
	private SBPanel excludedAccountsPanel = null;
	private SBLabel lblNumAccountsExcluded = null;
	private SBI18NNavHyperLink viewExcludedAccountsHyper = null;
	private SBPanel accountsAvailablePanel = null;
	private SBLabel lblNumAccountsAvailable = null;
	private SBPanel accountsConsolidatedPanel = null;
	private SBLabel lblNumAccountsConsolidated = null;
	private SBPanel totalPanel = null;
	private SBI18NLabel lblTotal = null;
	private SBLabel lblTotalAmount = null;
	private SBLabel lblfiller = null;
	private SBPanel footerPanel = null;
	//The navigation action for the print button
	private static final String PRINT_CONSOLIDATEDBALANCES = "PrintConsolidatedBalances";
	//The label key for the print button
	private static final String INI_PRINT = "INIprint";
	/**
	 * Default constructor creates an empty tree panel
	 */
	public SBAccountTreePanel() {
		// The tree is built here with a null list and a null schema location.
		initialize();
	}
	/**
	 * This method initializes this
	 * 
	 * @param consolidatedBalancesList, schemaLocation
	 * 
	 */
	public SBAccountTreePanel(ConsolidatedBalancesListTO consolidatedBalancesList, String schemaLocation)
	{
		// The fields must be set before initialize, because getJTree builds the tree from
		// consolidatedBalancesList and schemaLocation at that point.
		this.consolidatedBalancesList = consolidatedBalancesList;
		this.schemaLocation = schemaLocation;
		initialize();
	}
	/**
	 * Initializes the Account Tree Panel. Creates a
	 * header panel to show the number of excluded accounts
	 * the number of consolidated accounts and the totals.
	 * It also inserts a scroll panel which will hold the Tree
	 * and all its elements, and a footer panel.
	 */
	private void initialize() {		
		// Components needed for header panel
		lblfiller = new SBLabel(" ");    
	    GridBagConstraints gridBagConstraintsHeader = new GridBagConstraints();
		gridBagConstraintsHeader.insets = new Insets(0, 0, 5, 0);
		gridBagConstraintsHeader.gridy = 0;
		gridBagConstraintsHeader.weightx = 1.0;
		gridBagConstraintsHeader.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsHeader.gridx = 0;		
		// for account JSCrollPane
		GridBagConstraints gridBagConstraintsJScroll = new GridBagConstraints();
		// Only the scroll pane has weighty, so it takes all extra height while the header and
		// footer keep their preferred heights.
		gridBagConstraintsJScroll.fill = GridBagConstraints.BOTH;
		gridBagConstraintsJScroll.gridx = 0;
		gridBagConstraintsJScroll.gridy = 1;
		gridBagConstraintsJScroll.ipadx = 0;
		gridBagConstraintsJScroll.ipady = 0;
		gridBagConstraintsJScroll.weightx = 1.0;
		gridBagConstraintsJScroll.weighty = 1.0;
		gridBagConstraintsJScroll.insets = new Insets(0, 5, 5, 5);
		// insert constraints for footer panel
		GridBagConstraints gridBagConstraintsFooter = new GridBagConstraints();
		gridBagConstraintsFooter.insets = new Insets(0, 0, 5, 0);
		gridBagConstraintsFooter.gridy = 2;
		gridBagConstraintsFooter.weightx = 1.0;
		gridBagConstraintsFooter.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsFooter.gridx = 0;		

		this.setLayout(new GridBagLayout());
		this.setBorder(new SBI18NTitledBorder("INIconsolidationResult"));
		// This is only the panel's initial size. Layout of its parent can change it, which then
		// fires the resize handling above.
		this.setSize(new Dimension(911, 106));		
		// The scroll pane and tree are created first, so resizeTree at the end of initialize finds
		// both already built.
		this.add(getJScrollPane(), gridBagConstraintsJScroll);// scroll panel		
		this.add(getHeaderPanel(), gridBagConstraintsHeader);// header		
		this.add(getFooterPanel(), gridBagConstraintsFooter);//footer		
		// Gives the tree an initial parent size and installs the first cell editor and renderer.
		resizeTree();
	}
	/**
	 * Inserts constraints for the panels which form part
	 * of the header.
	 * @return headerPanel
	 */
	private SBPanel getHeaderPanel() {
		if (headerPanel == null) {			
			// Header columns run left to right: buttons 0, available 1, consolidated 2, excluded
			// 3, total 4, filler 5. Only the filler has weightx, so it takes all spare width and
			// keeps the other panels packed to the left.
			GridBagConstraints gridBagConstraintsLabels = new GridBagConstraints();
			gridBagConstraintsLabels.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsLabels.gridy = 0;
			gridBagConstraintsLabels.ipadx = 6;
			gridBagConstraintsLabels.ipady = 5;
			gridBagConstraintsLabels.weightx = 1.0;
			gridBagConstraintsLabels.gridx = 5;			
			// Constraints for consolidation panel
			GridBagConstraints gridBagConstraintsConsolidated = new GridBagConstraints();
			gridBagConstraintsConsolidated.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsConsolidated.gridy = 0;
			gridBagConstraintsConsolidated.ipadx = 37;
			gridBagConstraintsConsolidated.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsConsolidated.gridx = 2;			
			// Constraints for total panel
			GridBagConstraints gridBagConstraintsTotal = new GridBagConstraints();
			gridBagConstraintsTotal.insets = new Insets(0, 5, 0, 16);
			gridBagConstraintsTotal.gridy = 0;
			gridBagConstraintsTotal.ipadx = 37;
			gridBagConstraintsTotal.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsTotal.gridx = 4;			
			// Constraints for account available panel
			GridBagConstraints gridBagConstraintsAccountsAvailable = new GridBagConstraints();
			gridBagConstraintsAccountsAvailable.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsAccountsAvailable.gridy = 0;
			gridBagConstraintsAccountsAvailable.ipadx = 59;
			gridBagConstraintsAccountsAvailable.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsAccountsAvailable.gridx = 1;			
			// Constraints for exclude accounts panel
			GridBagConstraints gridBagConstraintsExcludeAccounts = new GridBagConstraints();
			gridBagConstraintsExcludeAccounts.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsExcludeAccounts.gridy = 0;
			gridBagConstraintsExcludeAccounts.ipadx = 77;
			gridBagConstraintsExcludeAccounts.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsExcludeAccounts.gridx = 3;	
			// Constraints for navigation panel
			final GridBagConstraints gridBagConstraintsBtnPanel = new GridBagConstraints();
			gridBagConstraintsBtnPanel.insets = new Insets(0, 6, 0, 60);
			gridBagConstraintsBtnPanel.gridy = 0;
			gridBagConstraintsBtnPanel.ipady = 12;
			gridBagConstraintsBtnPanel.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsBtnPanel.gridx = 0;
			// Constraints for collapse button
			final GridBagConstraints gridBagConstraintsCollapseAll = new GridBagConstraints();
			gridBagConstraintsCollapseAll.insets = new Insets(0, 5, 0, 0);
			gridBagConstraintsCollapseAll.gridy = 0;
			gridBagConstraintsCollapseAll.ipady = 0;
			gridBagConstraintsCollapseAll.gridx = 1;
			// Constraints for expand button
			final GridBagConstraints gridBagConstraintsExpandAll = new GridBagConstraints();
			gridBagConstraintsExpandAll.insets = new Insets(0, 0, 0, 5);
			gridBagConstraintsExpandAll.gridy = 0;
			gridBagConstraintsExpandAll.ipady = 0;
			gridBagConstraintsExpandAll.gridx = 0;

			// The BorderLayout passed here is replaced on the next line. Only the GridBagLayout is
			// in effect.
			headerPanel = new SBPanel(new BorderLayout(10, 10));
			headerPanel.setLayout(new GridBagLayout());
			// insert navigation panel and all its constraints
			SBPanel btnPanel = new SBPanel(new GridLayout(1, 2, 10, 0));
			btnPanel.setLayout(new GridBagLayout());
			JButton btnExpandAll = new JButton("+");
			btnExpandAll.setPreferredSize(new Dimension(20, 20));
			btnExpandAll.setMargin(new Insets(0, 0, 0, 0));
			btnExpandAll.setFont(btnExpandAll.getFont().deriveFont(15f));
			btnExpandAll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {
					expandAllNodes();
				}
			});
			JButton btnCollapseAll = new JButton("-");
			btnCollapseAll.setPreferredSize(new Dimension(20, 20));
			btnCollapseAll.setMargin(new Insets(0, 0, 0, 0));
			// The font is derived from the expand button's font, so both buttons use the same 15
			// point size.
			btnCollapseAll.setFont(btnExpandAll.getFont().deriveFont(15f));
			btnCollapseAll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {
					collapseAllNodes();
				}
			});
			// Expand goes in column 0 and collapse in column 1, so "+" appears to the left of "-".
			btnPanel.add(btnExpandAll, gridBagConstraintsExpandAll);
			btnPanel.add(btnCollapseAll, gridBagConstraintsCollapseAll);
			headerPanel.add(btnPanel, gridBagConstraintsBtnPanel);
			// insert panels and each one's constraints
			headerPanel.add(getExcludedAccountsPanel(),	gridBagConstraintsExcludeAccounts);
			headerPanel.add(getAccountsAvailablePanel(),gridBagConstraintsAccountsAvailable);
			headerPanel.add(getAccountsConsolidatedPanel(),gridBagConstraintsConsolidated);
			headerPanel.add(getTotalPanel(),gridBagConstraintsTotal);
			headerPanel.add(lblfiller, gridBagConstraintsLabels);
		}

		return headerPanel;
	}
	/**
	 * This method creates a new panel for the white
	 * space at the bottom of the window. It also inserts
	 * a print button.
	 * 
	 * @return footerPanel
	 */
	private SBPanel getFooterPanel() {
		if (footerPanel == null) {
			//Constraints for print button
			final GridBagConstraints gridBagConstraintsButton = new GridBagConstraints();
			// With weightx 1.0 and an EAST anchor, the print button stays against the right edge
			// however wide the footer is.
			gridBagConstraintsButton.anchor = GridBagConstraints.EAST;
			gridBagConstraintsButton.ipadx = 6;
			gridBagConstraintsButton.ipady = 5;
			gridBagConstraintsButton.weightx = 1.0;
			
			// The BorderLayout passed here is replaced on the next line. The print button is
			// placed by GridBagLayout.
			footerPanel = new SBPanel(new BorderLayout(10, 10));
			footerPanel.setLayout(new GridBagLayout());

			//Initialize print button
			SBNavButton printButton = new SBNavButton(PRINT_CONSOLIDATEDBALANCES, INI_PRINT);

			footerPanel.add(printButton, gridBagConstraintsButton);
		}
		return footerPanel;
	}
	/**
	 * This method creates a new panel excluded
	 * accounts and inserts necessary constraints 
	 * to the label and hypertext which forms part
	 * of the excluded account details.
	 * 
	 * @return excludedAccountsPanel
	 */
	private SBPanel getExcludedAccountsPanel() {
		if (excludedAccountsPanel == null) {
			GridBagConstraints gridBagConstraintsHyperLink = new GridBagConstraints();
			gridBagConstraintsHyperLink.insets = new Insets(16, 2, 0, 5);
			gridBagConstraintsHyperLink.gridy = 0;
			gridBagConstraintsHyperLink.ipadx = 0;
			gridBagConstraintsHyperLink.ipady = 0;
			gridBagConstraintsHyperLink.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsHyperLink.fill = GridBagConstraints.NONE;
			gridBagConstraintsHyperLink.weightx = 0.0D;
			gridBagConstraintsHyperLink.gridx = 1;

			GridBagConstraints gridBagConstraintsLblAccountsExcluded = new GridBagConstraints();
			gridBagConstraintsLblAccountsExcluded.insets = new Insets(16, 5, 0,10);
			gridBagConstraintsLblAccountsExcluded.gridy = 0;
			gridBagConstraintsLblAccountsExcluded.ipadx = 0;
			gridBagConstraintsLblAccountsExcluded.ipady = 0;
			gridBagConstraintsLblAccountsExcluded.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsLblAccountsExcluded.gridx = 0;		

			GridBagConstraints gridBagConstraintsLblExcluded = new GridBagConstraints();
			gridBagConstraintsLblExcluded.insets = new Insets(0, 5, 0, 5);
			gridBagConstraintsLblExcluded.gridx = 0;
			gridBagConstraintsLblExcluded.gridy = 0;
			gridBagConstraintsLblExcluded.ipadx = 0;
			gridBagConstraintsLblExcluded.ipady = 0;
			gridBagConstraintsLblExcluded.fill = GridBagConstraints.NONE;
			gridBagConstraintsLblExcluded.weightx = 1.0d;
			gridBagConstraintsLblExcluded.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraintsLblExcluded.gridwidth = 2;

			SBI18NLabel lblExcludedAccounts = new SBI18NLabel("INIexcludedAccounts");
			excludedAccountsPanel = new SBPanel();
			excludedAccountsPanel.setLayout(new GridBagLayout());
			// The title spans two columns of row 0. The count shares that row, and its top inset
			// of 16 places it below the title. The hyperlink sits in column 1 beside the count.
			excludedAccountsPanel.add(lblExcludedAccounts, gridBagConstraintsLblExcluded);
			excludedAccountsPanel.add(getLblNumAccountsExcluded(),gridBagConstraintsLblAccountsExcluded);
			excludedAccountsPanel.add(getViewExcludedAccountsHyper(),gridBagConstraintsHyperLink);
		}
		return excludedAccountsPanel;
	}
	/**
	 * This method creates the header panel showing the
	 * number of accounts available.
	 * 
	 * @return accountsAvailablePanel
	 */
	private SBPanel getAccountsAvailablePanel() {
		if (accountsAvailablePanel == null) {
			// The count label shares row 0 with the title that spans two columns. Its top inset of
			// 16 is what moves it under the title.
			GridBagConstraints gridConstraintsLblAvailable = new GridBagConstraints();
			gridConstraintsLblAvailable.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLblAvailable.gridx = 0;
			gridConstraintsLblAvailable.gridy = 0;
			gridConstraintsLblAvailable.ipadx = 0;
			gridConstraintsLblAvailable.ipady = 0;
			gridConstraintsLblAvailable.insets = new Insets(16, 5, 0, 10);
			lblNumAccountsAvailable = new SBLabel("0");

			GridBagConstraints gridConstraintsLblNumAvailable = new GridBagConstraints();
			gridConstraintsLblNumAvailable.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLblNumAvailable.insets = new Insets(0, 5, 0, 5);
			gridConstraintsLblNumAvailable.gridwidth = 2;
			gridConstraintsLblNumAvailable.gridx = 0;
			gridConstraintsLblNumAvailable.gridy = 0;
			gridConstraintsLblNumAvailable.ipadx = 0;
			gridConstraintsLblNumAvailable.ipady = 0;
			gridConstraintsLblNumAvailable.weightx = 1.0d;
			gridConstraintsLblNumAvailable.fill = GridBagConstraints.HORIZONTAL;

			SBI18NLabel lblAccountsAvailable = new SBI18NLabel("INIaccountsAvailable");
			accountsAvailablePanel = new SBPanel();
			accountsAvailablePanel.setLayout(new GridBagLayout());
			accountsAvailablePanel.add(lblAccountsAvailable,gridConstraintsLblNumAvailable);
			accountsAvailablePanel.add(lblNumAccountsAvailable, gridConstraintsLblAvailable);
		}
		return accountsAvailablePanel;
	}
	/**
	 * This method allocates constraints to the consolidation panel labels.
	 * 
	 * @return accountsConsolidatedPanel
	 */
	private SBPanel getAccountsConsolidatedPanel() {
		if (accountsConsolidatedPanel == null) {
			// The count label shares row 0 with the title that spans two columns. Its top inset of
			// 16 is what moves it under the title.
			GridBagConstraints gridConstraintsLblNumConsolidated = new GridBagConstraints();
			gridConstraintsLblNumConsolidated.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLblNumConsolidated.gridx = 0;
			gridConstraintsLblNumConsolidated.gridy = 0;
			gridConstraintsLblNumConsolidated.ipadx = 0;
			gridConstraintsLblNumConsolidated.ipady = 0;
			gridConstraintsLblNumConsolidated.insets = new Insets(16, 5, 0, 10);
			lblNumAccountsConsolidated = new SBLabel("0");

			GridBagConstraints gridConstraintsLblConsolidated = new GridBagConstraints();
			gridConstraintsLblConsolidated.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLblConsolidated.insets = new Insets(0, 5, 0, 5);
			gridConstraintsLblConsolidated.gridwidth = 2;
			gridConstraintsLblConsolidated.gridx = 0;
			gridConstraintsLblConsolidated.gridy = 0;
			gridConstraintsLblConsolidated.ipadx = 0;
			gridConstraintsLblConsolidated.ipady = 0;
			gridConstraintsLblConsolidated.weightx = 1.0d;
			gridConstraintsLblConsolidated.fill = GridBagConstraints.HORIZONTAL;

			SBI18NLabel lblAccountsConsolidated = new SBI18NLabel("INIaccountsConsolidated");
			accountsConsolidatedPanel = new SBPanel();
			accountsConsolidatedPanel.setLayout(new GridBagLayout());
			accountsConsolidatedPanel.add(lblAccountsConsolidated,gridConstraintsLblConsolidated);
			accountsConsolidatedPanel.add(lblNumAccountsConsolidated,gridConstraintsLblNumConsolidated);
		}
		return accountsConsolidatedPanel;
	}
	/**
	 * This method allocates coordinates to the text in the total panel.
	 * 
	 * @return totalPanel
	 */
	private SBPanel getTotalPanel() {
		if (totalPanel == null) {
			// The amount label shares row 0 with the title that spans two columns. Its top inset
			// of 16 is what moves it under the title.
			GridBagConstraints gridConstraintsLblTotal = new GridBagConstraints();
			gridConstraintsLblTotal.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLblTotal.gridx = 0;
			gridConstraintsLblTotal.gridy = 0;
			gridConstraintsLblTotal.ipadx = 0;
			gridConstraintsLblTotal.ipady = 0;
			gridConstraintsLblTotal.insets = new Insets(16, 5, 0, 10);
			lblTotalAmount = new SBLabel("0");

			GridBagConstraints gridConstraintsLblAmount = new GridBagConstraints();
			gridConstraintsLblAmount.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLblAmount.insets = new Insets(0, 5, 0, 5);
			gridConstraintsLblAmount.gridwidth = 2;
			gridConstraintsLblAmount.gridx = 0;
			gridConstraintsLblAmount.gridy = 0;
			gridConstraintsLblAmount.ipadx = 0;
			gridConstraintsLblAmount.ipady = 0;
			gridConstraintsLblAmount.weightx = 1.0d;
			gridConstraintsLblAmount.fill = GridBagConstraints.HORIZONTAL;

			lblTotal = new SBI18NLabel("INIaccountsTotal");
			// "USD" fills the currency argument of the title until setConsolidatedBalancesList
			// supplies the node's currency.
			lblTotal.setText("INIaccountsTotal", new String[] { "USD" });
			totalPanel = new SBPanel();
			totalPanel.setLayout(new GridBagLayout());
			totalPanel.add(lblTotal, gridConstraintsLblAmount);
			totalPanel.add(lblTotalAmount,gridConstraintsLblTotal);
		}
		return totalPanel;
	}
	/**
	 * This is the method which initializes the scroll panel which
	 * will hold the tree and it's elements.
	 */
	private SBScrollPane getJScrollPane() {
		// Built once. Later calls return the same scroll pane, viewport and listener.
		if (jScrollPane == null) {
			jScrollPane = new SBScrollPane();
			jScrollPane.setViewport(new AccountTreeViewport());
			jScrollPane.setViewportView(getJTree());
			jScrollPane.addComponentListener(new ComponentListener()
					{
				public void componentHidden(ComponentEvent event) {}
				public void componentMoved(ComponentEvent event) {}
				// Every resize of the scroll pane runs resizeTree, which recomputes the tree's
				// parent size and replaces its editor and renderer.
				public void componentResized(ComponentEvent event) {resizeTree();}
				public void componentShown(ComponentEvent event) {}
					}
					);
		}

		return jScrollPane;
	}
	/**
	 * This is the method which initializes the tree.
	 */
	private SBAccountTreeTable getJTree() {
		// Built once with whatever list and schema location are set at that moment. Later changes
		// go through the setters that forward to the tree.
		if (jTree == null) {
			jTree = new SBAccountTreeTable(consolidatedBalancesList,schemaLocation);
			// The root node is shown as a row of its own.
			jTree.setRootVisible(true);
		}

		return jTree;
	}
	/**
	 * This is the method which creates the label showing
	 * the number of excluded accounts, initially "0".
	 */
	private SBLabel getLblNumAccountsExcluded() {
		if (lblNumAccountsExcluded == null) {
			lblNumAccountsExcluded = new SBLabel("0");
		}
		return lblNumAccountsExcluded;
	}
	/**
	 * This is the method which initializes the hyperlink which
	 * will be inserted into the panel.
	 */
	private SBI18NNavHyperLink getViewExcludedAccountsHyper() {
		if (viewExcludedAccountsHyper == null) {
			viewExcludedAccountsHyper = new SBI18NNavHyperLink("INIviewExcludedAccounts",
			"ShowExcludedAccountsAction");
			// The hyperlink starts disabled and is enabled only by setConsolidatedBalancesList
			// when excluded accounts exist.
			viewExcludedAccountsHyper.setEnabled(false);
		}
		return viewExcludedAccountsHyper;
	}
	/**
    * This method resizes the tree according to the size of the viewport
    * and resets the tree's cell editor and renderer.
    **/
	public void resizeTree() {
		// The cast only holds because getJScrollPane installs an AccountTreeViewport; swapping in
		// another viewport type makes this throw ClassCastException. Cloning keeps the width
		// adjustment below from writing into the Dimension the viewport returned.
		Dimension newSize = (Dimension)((AccountTreeViewport)this.getJScrollPane().getViewport()).getSize().clone();
		if (this.getJScrollPane().getVerticalScrollBar().isVisible()) 
		{
			// When the vertical scroll bar shows, its width is added back, so the tree is sized to
			// the whole scroll pane interior. For example, a viewport 880 wide with a 17 wide bar
			// gives 897.
			newSize.width += this.getJScrollPane().getVerticalScrollBar().getWidth();  
		}
		this.setParentSize(newSize);
		// A new editor and renderer are installed on every call, and this runs on every scroll
		// pane resize as well as on each list change.
		getJTree().setCellEditor(new AccountTreeCellEditor());
		getJTree().setCellRenderer(new AccountTreeCellRenderer());
	}

	/**
	 * This method 'finds' the currently selected
	 * table (in the context of the current
	 * editor), if any, else returns null if no table is
	 * currently selected.
	 *
	 * @return SBScrollableTable3 The currently selected table.
	 */
	public SBScrollableTable3 getSelectedTable()
	{
		// The last selected path component must be a DefaultMutableTreeNode, or this cast fails.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)this.getJTree().getLastSelectedPathComponent();

		if( node != null )
		{
			if( node.getUserObject() != null )
			{
				// This returns the first SBScrollableTable3 found one level inside any SBPanel
				// child of the tree. Beyond needing a selected node with a non-null user object,
				// it does not look at which node is selected.
				for( int counter = 0; counter != this.getJTree().getComponentCount(); counter++ )
				{
					Component component = this.getJTree().getComponent( counter );
					if( component instanceof SBPanel )
					{
						for( int counter2 = 0; counter2 != (((SBPanel)component)).getComponentCount(); counter2++ )
						{
							Component subComponent = (((SBPanel)component)).getComponent( counter2 );
							if( subComponent instanceof SBScrollableTable3 )
							{
								SBScrollableTable3 table = (((SBScrollableTable3)subComponent));
								return table;
							}
						}
					}
				}
			}
		}
		return null;
	}
	/**
	 * This method sets the enabled state of the tree.
	 */
	public void setEnabledSubComponents( boolean value )
	{
		this.getJTree().setEnabled( value );
	}
	/**
	 * This method stores the consolidatedBalancesList, passes it
	 * to the tree and displays the number of accounts and
	 * the amounts on the relevant labels.
	 * @param consolidatedBalancesList
	 */
	public void setConsolidatedBalancesList(ConsolidatedBalancesListTO consolidatedBalancesList)
	{
		// With a null list the counts, total and currency go back to their defaults. The labels
		// and hyperlink touched here exist from initialize, which always builds the header panel.
		if( consolidatedBalancesList == null )
		{
			lblNumAccountsAvailable.setText("0");
			lblNumAccountsConsolidated.setText("0");
			lblTotalAmount.setText("0");
			lblTotal.setText(lblTotal.getKey(), new String[]{"USD"});
			viewExcludedAccountsHyper.setEnabled(false);
		}
		// The tree gets the new list before resizeTree runs, so sizing and the fresh editor and
		// renderer apply to the new content.
		this.consolidatedBalancesList = consolidatedBalancesList;
		this.getJTree().setConsolidatedBalancesList(consolidatedBalancesList);
		this.resizeTree();

		if( consolidatedBalancesList != null )
		{
			// A null excluded list counts as zero excluded accounts.
			Long accountsExcluded = new Long(consolidatedBalancesList.getExcludedAccounts() == null ? 0 : consolidatedBalancesList.getExcludedAccounts().size());
			lblNumAccountsExcluded.setText(accountsExcluded.toString());

			// The hyperlink is enabled only when at least one account is excluded. A null or empty
			// list leaves it disabled.
			if( consolidatedBalancesList.getExcludedAccounts() != null && consolidatedBalancesList.getExcludedAccounts().size() > 0 )
			{
				viewExcludedAccountsHyper.setEnabled(true);
			}
			else
			{
				viewExcludedAccountsHyper.setEnabled(false);
			}
			// Without a node, the available, consolidated and total labels are not updated, so
			// they keep the values they showed before this call.
			if(consolidatedBalancesList.getNode() != null)
			{
				// getNumberOfAccounts and getTotalAmount must not return null here, because the
				// count is unboxed and the amount has toString called on it.
				Long accountsConsolidated = consolidatedBalancesList.getNode().getNumberOfAccounts();
				// Available is consolidated plus excluded. For example, 12 consolidated and 3
				// excluded shows 15.
				lblNumAccountsAvailable.setText( new Long( accountsConsolidated.longValue() + accountsExcluded.longValue()).toString());
				lblNumAccountsConsolidated.setText(accountsConsolidated.toString());
				CurrencyDetails currencyDetailsField = new CurrencyDetails();
				String formattedAmount = currencyDetailsField.getformattedAmount(consolidatedBalancesList.getNode().getTotalAmount().toString());
				lblTotalAmount.setText(formattedAmount);
				// The node's consolidation currency replaces the "USD" argument used as the
				// default.
				lblTotal.setText(lblTotal.getKey(), new String[]{consolidatedBalancesList.getNode().getConsolidationCurrency()});
			}
		}
		else
		{
			lblNumAccountsExcluded.setText("0");
			viewExcludedAccountsHyper.setEnabled(false);
		}
	}
	/**
	 * This method is responsible for returning the schema location
	 * @return String schemaLocation
	 */
	public String getSchemaLocation()
	{
		return schemaLocation;
	}
	/**
	 * This method is responsible for setting the schema location
	 * @param schemaLocation the schemaLocation to set
	 */
	public void setSchemaLocation(String schemaLocation)
	{
		this.schemaLocation = schemaLocation;
		// The tree receives the new schema location directly. This does not rebuild or resize the
		// tree.
		this.getJTree().setSchemaLocation(this.schemaLocation);
	}
	/**
	 * This method is responsible for expanding all nodes in the tree
	 */
	public void expandAllNodes()
	{
		this.getJTree().expandAllNodes();
	}
	/**
	 * This method is responsible for collapsing all nodes in the tree
	 */
	public void collapseAllNodes()
	{
		this.getJTree().collapseAllNodes();
	}
	/**
	 * @return the consolidatedBalancesList
	 */
	public ConsolidatedBalancesListTO getConsolidatedBalancesList()
	{
		return consolidatedBalancesList;
	}
	/**
	 * @return the level1CriteriaKey
	 */
	public String getLevel1CriteriaKey()
	{
		return getJTree().getLevel1CriteriaKey();
	}

	/**
	 * @param level1CriteriaKey the level1CriteriaKey to set
	 */
	public void setLevel1CriteriaKey(String level1CriteriaKey)
	{
		getJTree().setLevel1CriteriaKey(level1CriteriaKey);
	}
	/**
	 * @return the level2CriteriaKey
	 */
	public String getLevel2CriteriaKey()
	{
		return getJTree().getLevel2CriteriaKey();
	}
	/**
	 * @param level2CriteriaKey the level2CriteriaKey to set
	 */
	public void setLevel2CriteriaKey(String level2CriteriaKey)
	{
		getJTree().setLevel2CriteriaKey(level2CriteriaKey);
	}
	/**
	 * @return the parentSize
	 */
	public Dimension getParentSize()
	{
		return getJTree().getParentSize();
	}
	/**
	 * @param parentSize the parentSize to set
	 */
	public void setParentSize(Dimension parentSize)
	{
		getJTree().setParentSize(parentSize);
	}
}// End of SBAccountTreePanel class
