package za.co.sb.core.datamodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's row implementation, keeping the values in the order they were added.
 */
public class DataImpl implements Data {

    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public void addValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String getValue(String key) {
        return values.get(key);
    }

    @Override
    public List<String> getValueKeyList() {
        return new ArrayList<>(values.keySet());
    }
}
