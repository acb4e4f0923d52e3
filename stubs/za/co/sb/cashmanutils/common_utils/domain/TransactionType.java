package za.co.sb.cashmanutils.common_utils.domain;

/**
 * Stand-in for the cash management utilities' side of a transaction, with the movement type code the
 * statements service gives a movement ("D" for a debit, "C" for a credit).
 */
public enum TransactionType {
    DEBIT("D"),
    CREDIT("C");

    private final String code;

    TransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
