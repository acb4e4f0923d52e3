package za.co.sb.statements.client.accounts.consolidation.view.treetable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesNodeTO;

/**
 * This is the implementation of the TreeCellRenderer for the Tree element of the AccountTreePanel
 */
public class AccountTreeCellRenderer implements TreeCellRenderer {

    
	private String level1CriteriaKey = "" ;
	private String level2CriteriaKey = "" ;
	
    private static class SummaryPanel extends SBPanel {

		private final int level;

		public SummaryPanel(int treeLevel){
			super();
			this.level = treeLevel;
		}

        public void paintComponent(Graphics g) {
            Color color1 = null;
            Color color2 = null;
            // Alternate the gradient colours between even and odd tree levels
            if (level % 2 == 0) {
                color1 = new Color(228, 226, 213);
                color2 = new Color(209, 205, 183);
            } else {
                color1 = new Color(229, 229, 226);
                color2 = new Color(182, 180, 169);
            }

			float transitionProportian = 0.0F;
            GradientPaint paint = new GradientPaint(transitionProportian, transitionProportian, color1, transitionProportian, (float) this.getHeight(), color2);
            ((Graphics2D) g).setPaint(paint);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
        }
    }

    /**
     * Retrieves the component from the TreeTable/Node that is being rendered
     * @param tree The tree component
     * @param value The value of the node.  This is casted to a TreeNode to obtain the information that is needed
     * @param selected This is a flag to understand if the node has been selected or not
     * @param expanded This is a flag to understand if the tree node has been expanded or not
     * @param leaf This is a flag to understand if the node is a leaf node or not
     * @param row This is the row of that particular tree node
     * @param hasFocus This is a flag to understand if the node has focus or not
     * @return The component to be rendered
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
                                                  int row, boolean hasFocus) {

        this.tree = (SBAccountTreeTable) tree;
        
        this.level1CriteriaKey = ((SBAccountTreeTable) tree).getLevel1CriteriaKey();
		this.level2CriteriaKey = ((SBAccountTreeTable) tree).getLevel2CriteriaKey();
       
		
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        level = node.getLevel();
        Component component;

        if (null != node.getUserObject()) {
            if (node.getUserObject() instanceof String && ((String) node.getUserObject()).length() == 0) {
                component = getSummaryPanel(null, node.getLevel());
            } else if (node.getUserObject() instanceof ConsolidatedBalancesNodeTO) {
                component = getSummaryPanel((ConsolidatedBalancesNodeTO) node.getUserObject(), node.getLevel());
            } else {
                component = getAccountScroll((List<ConsolidatedBalanceTO>) node.getUserObject(), level);
            }
        } else {
            component =  getSummaryPanel(null, node.getLevel());
        }

        return component;
    }

    /**
     * This builds up the account component in a scroll pane
     * @param listTo The list of ConsolidatedBalanceTO objects that are to be displayed
     * @param level The level of the tree to determine how big the component needs to be
     * @return The component with all the details of the accounts within JTable
     */
    public Component getAccountScroll(List<ConsolidatedBalanceTO> listTo, int level) {

        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(tree.getSchemaLocation());
        List<Data> listData = DataTranslator.getListOfDataFromTOList(listTo);
        SBTable3 sbTable3 = new SBTable3(inputStream);
        sbTable3.setAssociatedCurrency(consolidationCurrency);
        scrollTable = new SBScrollableTable3(sbTable3);
        JTableHeader header = scrollTable.getSBTable3().getTableHeader();
        header.setReorderingAllowed(false); // Ensure that the user cannot move the columns
        header.setResizingAllowed(false);
        scrollTable.getSBTable3().setRowSorter(null);
        scrollTable.getSBTable3().setData(listData);
        scrollTable.validate();

        SBTable3 table = scrollTable.getSBTable3();
        JTableHeader tableHeader = table.getTableHeader();
        Enumeration<TableColumn> tc = tableHeader.getColumnModel().getColumns();
        // resetting the conversion amount column header
        if (listTo.size() > 0) {
			String balInColumnHeader = Internationalizer.getInstance().retrieveValue("INIbalanceIn");
			balInColumnHeader = balInColumnHeader.substring(0, balInColumnHeader.length() - 3);
			// update only the Conversion amount column in balance in
			// resource
			while (tc.hasMoreElements()) {
                TableColumn tableColumn = tc.nextElement();
                if (tableColumn.getHeaderValue().toString().startsWith(balInColumnHeader)) {
                    String dynamicHearder = Internationalizer.getInstance().retrieveValue("INIbalanceIn", new String[]{consolidationCurrency});
                    tableColumn.setHeaderValue(dynamicHearder);
                }
            }
        }

        int rowHeight = table.getRowHeight(); // Get the row height of the table
        int rowCount = table.getRowCount();
        int headerHeight = tableHeader.getPreferredSize().height;
        int tableHeight = (rowCount * rowHeight) + headerHeight +  EXTRA_SPACE;
        int tableWidth = calculateWidth(level);
        scrollTable.setPreferredSize(new Dimension(tableWidth, tableHeight));

        SBPanel scrollPanel = new SBPanel(new GridLayout(1, 1));
        if (listData.size() > 0) {
            scrollPanel.add(scrollTable);
        }
		scrollPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));

        return scrollPanel;
    }


    /**
     * Returns the summary panel with the node details
     * @param consolidationNode the node value represented as a ConsolidatedBalancesNodeTO
     * @param level the tree level
     * @return the component used to display the node/tree
     */
    public Component getSummaryPanel(ConsolidatedBalancesNodeTO consolidationNode, int level) {

        try {
            parentPanel = new SBPanel(); // Outer container for the summary panel
            detailPanel = new SummaryPanel(level);  // This is the panel that will be used to be able to be paint the gradient
            detailPanel.setLayout(new BoxLayout(detailPanel, BoxLayout.X_AXIS));
            CurrencyDetails formatPrice = new CurrencyDetails();

            SBLabel criteria = new SBLabel(Internationalizer.getInstance().retrieveValue("INItotal"));
            SBLabel accountsConsolidated = null;
            SBLabel accountsTotal = null;
            SBLabel conversionRate = null;

            if (consolidationNode == null) {
                accountsConsolidated = new SBLabel(Internationalizer.getInstance().retrieveValue("INIaccountsConsolidatedParam", new String[]{"0"}));
                accountsTotal = new SBLabel(Internationalizer.getInstance().retrieveValue("INIaccountsTotalParam", new String[]{"USD", "0"}));
            } else {

            	// With an identifier the criteria and conversion rate are shown, otherwise the total label
            	if(consolidationNode.getNodeIdentifier() != null && !consolidationNode.getNodeIdentifier().trim().equals("")){//Check if identifier is empty or null
            		
            		if ("INIaccountSubGroup".equals(level1CriteriaKey)){
        				criteria = new SBLabel(Internationalizer.getInstance().retrieveValue("INIaccountSubGroup")+": " + consolidationNode.getNodeIdentifier());
        			} else if ( this.level == 1)
            			criteria = new SBLabel(Internationalizer.getInstance().retrieveValue(level1CriteriaKey)+": " +  getI18NnodeIdentifier(consolidationNode.getNodeIdentifier(), level1CriteriaKey));
            		else
            			criteria = new SBLabel(Internationalizer.getInstance().retrieveValue(level2CriteriaKey)+": " +  getI18NnodeIdentifier(consolidationNode.getNodeIdentifier(), level2CriteriaKey));
            		
                    // determine if current consolidationRate is applicable
                    if (consolidationNode.getBaseConversionRate() != null) {
						BigDecimal conversionRateValue = consolidationNode
								.getBaseConversionRate().setScale(10,
										BigDecimal.ROUND_HALF_EVEN);
						conversionRate = new SBLabel(
								Internationalizer.getInstance().retrieveValue(
										"INIconsolidationConversionRate",
										new String[] { conversionRateValue
												.toString() }));
                    }else{
                    	conversionRate = new SBLabel(Internationalizer.getInstance().retrieveValue("INIconsolidationConversionRate", new String[]{"-"}));
                    }
            		
            		
                    
            	}else{
            		criteria = new SBLabel(Internationalizer.getInstance().retrieveValue("INItotal"));
            	}
            	
                String price = formatPrice.getformattedAmount(consolidationNode.getTotalAmount().toString());
                accountsConsolidated = new SBLabel(Internationalizer.getInstance().retrieveValue("INIaccountsConsolidatedParam", new String[]{consolidationNode.getNumberOfAccounts().toString()}));
                accountsTotal = new SBLabel(Internationalizer.getInstance().retrieveValue("INIaccountsTotalParam", new String[]{consolidationNode.getConsolidationCurrency(), price}));
                consolidationCurrency = consolidationNode.getConsolidationCurrency();
            }


            detailPanel.add(Box.createHorizontalStrut(5));
            detailPanel.add(criteria);
            detailPanel.add(Box.createHorizontalStrut(15));
            detailPanel.add(accountsConsolidated);
            detailPanel.add(Box.createHorizontalStrut(15));
            detailPanel.add(accountsTotal);
            if (conversionRate != null) {
                detailPanel.add(Box.createHorizontalStrut(15));
                detailPanel.add(conversionRate);
            }
            detailPanel.setOpaque(false);
            detailPanel.setPreferredSize(new Dimension(calculateWidth(level), 20));
            parentPanel.setLayout(new BorderLayout());
            parentPanel.add(detailPanel, BorderLayout.NORTH);
			parentPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));
            return parentPanel;
        } catch (Exception e) {
            throw new TanzaniteRuntimeException(e.getMessage());
        }
    }
    
    /**
     * 
     * Returns the Internationalized value for node identifier.
     * 
     * 
     * @param nodeIdentifier the raw node identifier
     * @param level1Identifier the criteria key of the level
     * @return the translated identifier for account types, otherwise the identifier as is
     */
    
    private String getI18NnodeIdentifier(String nodeIdentifier,String level1Identifier){
    	
    	if ("INIaccountType".equalsIgnoreCase(level1Identifier)){
    		return Internationalizer.getInstance().retrieveValue("gINI",nodeIdentifier);
    		
    	}
    	
    	return nodeIdentifier;
    	
    	
    }

    /**
     * Calculates the width of the tree elements based on the tree view size and how deep the tree cell is
     * @param level The level in the tree
     * @return The integer returned with the relative size of the component
     */
    private int calculateWidth(int level) {
        int returnSize = 977; // Default
        int pad = 28; // Amount of padding that should be removed from the width
        if (tree != null && tree.getParent() != null && tree.getUI() != null) {
            BasicTreeUI ui = ((BasicTreeUI) tree.getUI());
            int leftChildIndent = (ui.getLeftChildIndent() + ui.getRightChildIndent()) * level;
            returnSize = new Double(tree.getParentSize().getWidth()).intValue() - leftChildIndent;
        }

        return returnSize - pad;

    }


    private SBAccountTreeTable tree;
    public static final int EXTRA_SPACE = 8;
    private static SBScrollableTable3 scrollTable;
    private int level;
    private String consolidationCurrency = "";
    private SBPanel parentPanel = new SBPanel();
    private SBPanel detailPanel;


    public String getConsolidationCurrency() {
        return consolidationCurrency;
    }
}
