package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's currency reference data: a currency's ISO code and name.
 */
public class CurrencyTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private final String currencyCode;
    private final String currencyName;

    public CurrencyTO(String currencyCode, String currencyName) {
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
