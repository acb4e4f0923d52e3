package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's list of the countries of the reference data.
 */
public class CountryListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<CountryTO> countries = new ArrayList<>();

    public List<CountryTO> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryTO> countries) {
        this.countries = countries;
    }
}
