package za.co.sb.core.datamodel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's row implementation, keeping the values and the child rows in the order
 * they were added and, for a row made from a transfer object, that transfer object. A clone has its
 * own values and copies of the child rows, and shares the transfer object.
 */
public class DataImpl implements Data, Cloneable {

    private Map<String, Object> values = new LinkedHashMap<>();
    private List<Data> children = new ArrayList<>();
    private Object transferObject;

    @Override
    public void addValue(String key, String value) {
        values.put(key, value);
    }

    /**
     * Adds a date or an amount with its type.
     */
    public void addObjectValue(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The value as text: a date as yyyy/MM/dd, an amount in plain digits.
     */
    @Override
    public String getValue(String key) {
        return text(values.get(key));
    }

    @Override
    public List<String> getValueKeyList() {
        return new ArrayList<>(values.keySet());
    }

    @Override
    public boolean hasValueKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public Map<String, Object> getValueMap() {
        return values;
    }

    @Override
    public List<Data> getChildrenList() {
        return children;
    }

    @Override
    public DataImpl clone() throws CloneNotSupportedException {
        DataImpl copy = (DataImpl) super.clone();
        copy.values = new LinkedHashMap<>(values);
        copy.children = new ArrayList<>();
        for (Data child : children) {
            copy.children.add(child.clone());
        }
        return copy;
    }

    /**
     * The transfer object the row was made from, or null.
     */
    public Object getTransferObject() {
        return transferObject;
    }

    public void setTransferObject(Object transferObject) {
        this.transferObject = transferObject;
    }

    public static String text(Object value) {
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy/MM/dd").format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value == null ? null : String.valueOf(value);
    }
}
