package za.co.sb.core.client.utils.country;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import za.co.sb.core.reference.to.CountryTO;

/**
 * Stand-in for the framework's country reference data, read from the Java platform's ISO 3166 table:
 * a country's English name by its two-letter code. It holds no state but the platform's codes, so
 * the shared instance answers alike for every caller.
 */
public final class CountryDetails {

    private static final CountryDetails INSTANCE = new CountryDetails();

    private final Set<String> countryCodes = new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    private CountryDetails() {
    }

    public static CountryDetails getInstance() {
        return INSTANCE;
    }

    /**
     * Every country, in the order of their codes.
     */
    public Collection<CountryTO> getCountryList() {
        List<CountryTO> countries = new ArrayList<>();
        for (String code : new TreeSet<>(countryCodes)) {
            countries.add(getCountry(code));
        }
        return countries;
    }

    /**
     * The country of a two-letter ISO code (in either case, surrounding blanks ignored), e.g. "ZA"
     * gives South Africa.
     *
     * @return the country's code and English name, or null for a code that names no country
     */
    public CountryTO getCountry(String countryCode) {
        if (countryCode == null) {
            return null;
        }
        String code = countryCode.trim().toUpperCase(Locale.ROOT);
        if (!countryCodes.contains(code)) {
            return null;
        }
        CountryTO country = new CountryTO();
        country.setCountryCode(code);
        country.setCountryName(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        return country;
    }
}
