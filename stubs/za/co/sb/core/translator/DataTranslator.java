package za.co.sb.core.translator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's translator from transfer objects to table rows: each value a transfer
 * object offers by a getter becomes the row's value under the getter's name without "get" or "is";
 * dates (also those given as milliseconds under a name ending in "Date") and amounts keep their
 * types, other values become text. A row keeps the transfer object it was made from.
 */
public final class DataTranslator {

    private DataTranslator() {
    }

    public static List<Data> getListOfDataFromTOList(List<?> transferObjects) {
        List<Data> rows = new ArrayList<>();
        if (transferObjects != null) {
            for (Object transferObject : transferObjects) {
                rows.add(getDataFromTO(transferObject));
            }
        }
        return rows;
    }

    /**
     * The transfer object a row was made from, or null for a row not made by this translator.
     */
    public static TransferObject populateTransferObjectWith(Data row) {
        if (row instanceof DataImpl && ((DataImpl) row).getTransferObject() instanceof TransferObject) {
            return (TransferObject) ((DataImpl) row).getTransferObject();
        }
        return null;
    }

    private static Data getDataFromTO(Object transferObject) {
        DataImpl row = new DataImpl();
        row.setTransferObject(transferObject);
        for (Method getter : transferObject.getClass().getMethods()) {
            String name = getter.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class
                    || Collection.class.isAssignableFrom(getter.getReturnType())) {
                continue;
            }
            try {
                Object value = getter.invoke(transferObject);
                if (value instanceof Long && name.endsWith("Date")) {
                    value = new Date((Long) value);
                }
                if (value instanceof Date || value instanceof BigDecimal) {
                    row.addObjectValue(name.substring(prefix), value);
                }
                else {
                    row.addValue(name.substring(prefix), DataImpl.text(value));
                }
            }
            catch (IllegalAccessException | InvocationTargetException exception) {
                throw new IllegalStateException("Cannot read " + name, exception);
            }
        }
        return row;
    }
}
