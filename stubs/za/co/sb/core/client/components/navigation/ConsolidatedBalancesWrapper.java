package za.co.sb.core.client.components.navigation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's data of the consolidated balances widget: the total in the consolidation
 * currency and an entry a country, in the consolidation (base) currency and the country's own (local)
 * currency.
 */
public class ConsolidatedBalancesWrapper {

    private final String totalCurrency;
    private final BigDecimal totalAmount;
    private final List<Map<String, Object>> entries = new ArrayList<>();

    public ConsolidatedBalancesWrapper(String totalCurrency, BigDecimal totalAmount) {
        this.totalCurrency = totalCurrency;
        this.totalAmount = totalAmount;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void addEntry(String countryCode, String baseCurrency, BigDecimal baseAmount, String localCurrency, BigDecimal localAmount) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("CountryCode", countryCode);
        entry.put("BaseCurrency", baseCurrency);
        entry.put("BaseAmount", baseAmount);
        entry.put("LocalCurrency", localCurrency);
        entry.put("LocalAmount", localAmount);
        entries.add(entry);
    }

    public List<Map<String, Object>> getEntries() {
        return entries;
    }
}
