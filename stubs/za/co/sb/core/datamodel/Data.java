package za.co.sb.core.datamodel;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's table row: named values. Dates and amounts keep their types (a table
 * filters them by date or number); getValue gives every value as text. A row may hold child rows
 * (the rows of the lists of the transfer object it was made from).
 */
public interface Data {

    void addValue(String key, String value);

    String getValue(String key);

    List<String> getValueKeyList();

    boolean hasValueKey(String key);

    Map<String, Object> getValueMap();

    /**
     * The child rows, in the order they were added; the list itself, so that adding to it adds a child.
     */
    List<Data> getChildrenList();

    /**
     * A copy of the row: its own values and child rows (each child copied too), so that changing the copy
     * leaves this row as it was.
     */
    Data clone() throws CloneNotSupportedException;
}
