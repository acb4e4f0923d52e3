package za.co.sb.platform.common.utils.currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

import za.co.sb.core.reference.to.CurrencyTO;

/**
 * Stand-in for the platform's currency reference data, read from the Java platform's ISO 4217 table:
 * a currency's name, and amounts formatted with the user's locale's separators and the currency's
 * number of decimals; no amount gives an empty text.
 */
public final class CurrencyDetails {

    private static final CurrencyDetails INSTANCE = new CurrencyDetails();

    private CurrencyDetails() {
    }

    public static CurrencyDetails getInstance() {
        return INSTANCE;
    }

    public CurrencyTO getCurrency(String currencyCode) {
        return new CurrencyTO(currencyCode, Currency.getInstance(currencyCode).getDisplayName(Locale.ENGLISH));
    }

    public String getFormattedAmount(Locale locale, String amount, String currencyCode) {
        return format(locale, amount, Currency.getInstance(currencyCode).getDefaultFractionDigits());
    }

    /**
     * The amount with two decimals, for amounts whose currency is not at hand.
     */
    public String getformattedAmount(Locale locale, String amount) {
        return format(locale, amount, 2);
    }

    private static String format(Locale locale, String amount, int decimals) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(locale));
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(amount.trim()));
    }
}
