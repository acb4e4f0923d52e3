package za.co.sb.core.datamodel;

import java.util.List;

/**
 * Stand-in for the framework's table row: named string values.
 */
public interface Data {

    void addValue(String key, String value);

    String getValue(String key);

    List<String> getValueKeyList();
}
