package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's list of the currencies of the reference data.
 */
public class CurrencyListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<CurrencyTO> currencies = new ArrayList<>();

    public List<CurrencyTO> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<CurrencyTO> currencies) {
        this.currencies = currencies;
    }
}
