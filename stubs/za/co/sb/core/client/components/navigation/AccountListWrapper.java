package za.co.sb.core.client.components.navigation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's data of the account list widget: an entry an account, its values by
 * name.
 */
public class AccountListWrapper {

    private final List<Map<String, Object>> entries = new ArrayList<>();

    public void addEntry(String accountNumber, String accountName, String bic, long accountKey, String accountType,
            String accountTypeCode, String accountTypeShortDesc, String branchName, String currencyCode, String accountOwner,
            String branchNumber, String iban, String serialNumber) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("AccountNumber", accountNumber);
        entry.put("AccountName", accountName);
        entry.put("Bic", bic);
        entry.put("AccountKey", accountKey);
        entry.put("AccountType", accountType);
        entry.put("AccountTypeCode", accountTypeCode);
        entry.put("AccountTypeShortDesc", accountTypeShortDesc);
        entry.put("BranchName", branchName);
        entry.put("CurrencyCode", currencyCode);
        entry.put("AccountOwner", accountOwner);
        entry.put("BranchNumber", branchNumber);
        entry.put("Iban", iban);
        entry.put("SerialNumber", serialNumber);
        entries.add(entry);
    }

    public List<Map<String, Object>> getEntries() {
        return entries;
    }
}
