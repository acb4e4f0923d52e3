package za.co.sb.core.client.utils.currency;

import java.util.Currency;
import java.util.Locale;

import za.co.sb.core.reference.to.CurrencyTO;

/**
 * Stand-in for the framework's currency reference data, read from the Java platform's ISO 4217 table.
 */
public final class CurrencyDetails {

    private static final CurrencyDetails INSTANCE = new CurrencyDetails();

    private CurrencyDetails() {
    }

    public static CurrencyDetails getInstance() {
        return INSTANCE;
    }

    public CurrencyTO getCurrency(String currencyCode) {
        return new CurrencyTO(Currency.getInstance(currencyCode).getDisplayName(Locale.ENGLISH));
    }
}
