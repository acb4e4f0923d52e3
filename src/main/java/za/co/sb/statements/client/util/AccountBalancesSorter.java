package za.co.sb.statements.client.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;

/**
 *
 *         This class contains the logic for sorting account balances by account number or account name
 */
public class AccountBalancesSorter {
    
    /** The account number. */
    public static final String ACCOUNT_NO = "Account number";
    
    /** The account name. */
    public static final String ACCOUNT_NAME = "Account name";
    
    /** The asc sort type. */
    public static final String ASC = "asc";
    
    /** The dsc sort type. */
    public static final String DSC = "dsc";


    /**
     * Account balances sorter.
     *
     * @param balanceTOList
     *            the balance to list
     * @param sortBy
     *            the sort by
     * @param order
     *            the order
     * @return the list
     */
    public static List<AccountBalanceTO> sortAccountBalancesList(List<AccountBalanceTO> balanceTOList, String sortBy,
            String order) {
        
        Comparator<AccountBalanceTO> accNoComparator = null;
        accNoComparator = new Comparator<AccountBalanceTO>(){
 
            @Override
            public int compare(AccountBalanceTO acctBalTo1, AccountBalanceTO acctBalTo2)
            {
                return acctBalTo1.getAccountNumber().compareToIgnoreCase(acctBalTo2.getAccountNumber());
            }
        };
        
        Comparator<AccountBalanceTO> accNameComparator = null;
        accNameComparator = new Comparator<AccountBalanceTO>(){
 
            @Override
            public int compare(AccountBalanceTO acctBalTo1, AccountBalanceTO acctBalTo2)
            {
                return acctBalTo1.getAccountName().compareToIgnoreCase(acctBalTo2.getAccountName());
            }
        };


        if (sortBy.equals(ACCOUNT_NO) && order.equals(ASC)) {

            Collections.sort(balanceTOList, accNoComparator);
        }
        else if (sortBy.equals(ACCOUNT_NO) && order.equals(DSC)) {

            Comparator<AccountBalanceTO> reverseAccNo = Collections.reverseOrder(accNoComparator);
            Collections.sort(balanceTOList, reverseAccNo); 
        } else if (sortBy.equals(ACCOUNT_NAME) && order.equals(ASC)) {
            Collections.sort(balanceTOList, accNameComparator);
        }
        else if (sortBy.equals(ACCOUNT_NAME) && order.equals(DSC)) {

            Comparator<AccountBalanceTO> reverseAccName = Collections.reverseOrder(accNameComparator);
            Collections.sort(balanceTOList, reverseAccName);
        }
        return balanceTOList; 
}
}
