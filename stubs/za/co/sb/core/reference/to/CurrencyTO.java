package za.co.sb.core.reference.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's currency reference data: a currency's name.
 */
public class CurrencyTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private final String currencyName;

    public CurrencyTO(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
