package za.co.sb.core.client.utils.currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import za.co.sb.core.reference.to.CurrencyTO;

/**
 * Stand-in for the framework's currency reference data, read from the Java platform's ISO 4217 table:
 * a currency's name, and amounts formatted with the currency's number of decimals, with or without
 * thousands separators ("1,234.50" or "1234.50"); no amount gives an empty text. It holds no state, so
 * the shared instance and one made by a caller answer alike.
 */
public final class CurrencyDetails {

    private static final CurrencyDetails INSTANCE = new CurrencyDetails();

    public CurrencyDetails() {
        // no state
    }

    public static CurrencyDetails getInstance() {
        return INSTANCE;
    }

    public CurrencyTO getCurrency(String currencyCode) {
        return new CurrencyTO(currencyCode, Currency.getInstance(currencyCode).getDisplayName(Locale.ENGLISH));
    }

    /**
     * Every currency as "code - name", e.g. "ZAR - South African Rand", in code order.
     */
    public List<String> getCurrencyCodeAndNameList() {
        List<String> list = new ArrayList<>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            list.add(currency.getCurrencyCode() + " - " + currency.getDisplayName(Locale.ENGLISH));
        }
        list.sort(null);
        return list;
    }

    public String getFormattedAmount(String amount, String currencyCode) {
        return format(amount, currencyCode, "#,##0");
    }

    /**
     * The amount with thousands separators and two decimals, the amount's currency not being given.
     */
    public String getformattedAmount(String amount) {
        return format(amount, 2, "#,##0");
    }

    /**
     * The amount without thousands separators.
     */
    public String getFormattedWtsAmount(String amount, String currencyCode) {
        return format(amount, currencyCode, "0");
    }

    private static String format(String amount, String currencyCode, String pattern) {
        return format(amount, Currency.getInstance(currencyCode).getDefaultFractionDigits(), pattern);
    }

    private static String format(String amount, int decimals, String pattern) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(amount.trim()));
    }
}
