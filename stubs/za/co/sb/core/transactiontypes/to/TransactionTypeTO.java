package za.co.sb.core.transactiontypes.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the transaction-types service's type of transaction, by its code.
 */
public class TransactionTypeTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String transactionTypeCode;

    public String getTransactionTypeCode() {
        return transactionTypeCode;
    }

    public void setTransactionTypeCode(String transactionTypeCode) {
        this.transactionTypeCode = transactionTypeCode;
    }
}
