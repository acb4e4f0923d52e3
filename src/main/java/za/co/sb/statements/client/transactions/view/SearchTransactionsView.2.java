package za.co.sb.statements.client.transactions.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import za.co.sb.core.client.components.containers.NumberRangePanel;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

    private SBPanel simpleSearchPanel = null;
    private SBPanel advancedSearchPanel = null;
    private SBDateRangePanel valueDateRangePanel = null;
    private Date today = new Date();
    private SBDateRangePanel bookDateRangePanel = null;
    private NumberRangePanel amountRangePanel = null;
    private SBI18NLabel lblStatementStatus;

    private SBPanel getSimpleSearchPanel() {
        
        if (simpleSearchPanel == null) {
            simpleSearchPanel = new SBPanel();
            simpleSearchPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbcAccountNumberPanel = new GridBagConstraints (0,0,2,1,0,0,18,0,new Insets(5,0,5,0),0,0);
            GridBagConstraints gbcValueDateRangePanel = new GridBagConstraints (2,0,2,1,0,0,18,0,new Insets(5,15,5,0),20,0);
            GridBagConstraints gbcBookDateRangePanel = new GridBagConstraints (4,0,2,1,0,0,18,0,new Insets(5,15,5,0),20,0);
            GridBagConstraints gbcFill = new GridBagConstraints (6,0,1,1,1.0,1.0,18,2,new Insets(0,0,0,0),0,0);
            simpleSearchPanel.add(getAccountNumberPanel(),gbcAccountNumberPanel);
            
            simpleSearchPanel.add(getValueDateRangePanel(), gbcValueDateRangePanel);
            simpleSearchPanel.add(getBookDateRangePanel(), gbcBookDateRangePanel);
            
            SBLabel fillerLabel = new SBLabel();
            simpleSearchPanel.add(fillerLabel, gbcFill);
        }
       
        return simpleSearchPanel;
    }
    
    private SBPanel getAdvancedSearchPanel() {
        
        if (advancedSearchPanel == null) {
            advancedSearchPanel = new SBPanel();
            advancedSearchPanel.setLayout(new GridBagLayout());
            
            GridBagConstraints gbcLblStatementStatus = new GridBagConstraints (2,0,1,1,0,0,18,0,new Insets(5, 20, 0, 0),0,0);
            GridBagConstraints gbcCmbStatementStatus = new GridBagConstraints (2,1,1,1,0,0,18,0,new Insets(5, 20, 0, 0),0,0);
            GridBagConstraints gbcAmountRangePanel = new GridBagConstraints (3,0,2,4,0,0,18,0,new Insets(5,25,0,0),0,0);
            GridBagConstraints gbcLblDescription = new GridBagConstraints (5,0,2,1,0,0,18,0,new Insets(5, 30, 0, 5),0,0);
            GridBagConstraints gbcTxtDescription = new GridBagConstraints (5,1,2,1,0,0,18,0,new Insets(5, 30, 0, 5),0,0);
            GridBagConstraints gbcLblTransactionType = new GridBagConstraints (0,0,2,1,0,0,18,0,new Insets(5, 15, 0, 0),0,0);
            GridBagConstraints gbcCmbTransactionType = new GridBagConstraints (0,1,2,1,0,0,18,0,new Insets(5, 15, 0, 0),0,0);
            GridBagConstraints gbcLblDebitCredit = new GridBagConstraints (2,2,1,1,0,0,18,0,new Insets(10, 20, 0, 0),0,0);
            GridBagConstraints gbcCmbDebitCredit = new GridBagConstraints (2,3,1,1,0,0,18,0,new Insets(5, 20, 0, 0),0,0);
            GridBagConstraints gbcLblOriginatorReference = new GridBagConstraints (5,2,2,1,0,0,18,0,new Insets(10, 30, 0, 5),0,0);
            GridBagConstraints gbcTxtOriginatorReference = new GridBagConstraints (5,3,2,1,0,0,18,0,new Insets(5, 30, 0, 5),0,0);
            GridBagConstraints gbcFill = new GridBagConstraints (7,0,1,4,1.0,1.0,18,1,new Insets(0,0,0,0),0,0);

            SBI18NLabel lblTransactionType = new SBI18NLabel("INItransactionType");
            SBI18NLabel lblDebitCredit = new SBI18NLabel("INIdebitCredit");
            lblStatementStatus = new SBI18NLabel("STAT_INIstatementStatus");
            SBI18NLabel lblOriginatorReference = new SBI18NLabel("INIoriginatorReference");
            SBI18NLabel lblDescription = new SBI18NLabel("INIdescription");
            SBLabel fillerLabel = new SBLabel("");

            advancedSearchPanel.add(getAmountRangePanel(), gbcAmountRangePanel);
            advancedSearchPanel.add(lblDescription, gbcLblDescription);
            advancedSearchPanel.add(getTxtDescription(), gbcTxtDescription);
            advancedSearchPanel.add(fillerLabel, gbcFill);
            advancedSearchPanel.add(lblStatementStatus, gbcLblStatementStatus);
            advancedSearchPanel.add(lblDebitCredit, gbcLblDebitCredit);
            advancedSearchPanel.add(lblOriginatorReference, gbcLblOriginatorReference);
            advancedSearchPanel.add(getCmbTransactionStatus(), gbcCmbStatementStatus);
            advancedSearchPanel.add(getCmbDebitCredit(), gbcCmbDebitCredit);
            advancedSearchPanel.add(getTxtOriginatorReference(), gbcTxtOriginatorReference);
            advancedSearchPanel.add(lblTransactionType, gbcLblTransactionType);
            advancedSearchPanel.add(getCmbTransactionType(), gbcCmbTransactionType);
        }
        
        return advancedSearchPanel;
    }
    
    private SBDateRangePanel getValueDateRangePanel() {
        
        if (valueDateRangePanel == null) {
            valueDateRangePanel = new SBDateRangePanel("INIvalueDate", null, today, true, SBTimeZones.SERVER);
        }
        
        return valueDateRangePanel;
        
    }
    
    private SBDateRangePanel getBookDateRangePanel() {
        
        if (bookDateRangePanel == null) {
            bookDateRangePanel = new SBDateRangePanel("INIbookDate", null, null, SBTimeZones.SERVER);
        }
        
        return bookDateRangePanel;
        
    }
    
    private NumberRangePanel getAmountRangePanel() {
        
        if (amountRangePanel == null) {
            amountRangePanel = new NumberRangePanel("INIamount", 0);
        }
        
        return amountRangePanel;
        
    }
}
