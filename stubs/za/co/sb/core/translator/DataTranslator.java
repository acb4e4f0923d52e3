package za.co.sb.core.translator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Stand-in for the framework's translator from transfer objects to table rows: each value a transfer
 * object offers by a getter becomes the row's value under the getter's name without "get" or "is".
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

    private static Data getDataFromTO(Object transferObject) {
        Data row = new DataImpl();
        for (Method getter : transferObject.getClass().getMethods()) {
            String name = getter.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class
                    || Collection.class.isAssignableFrom(getter.getReturnType())) {
                continue;
            }
            try {
                row.addValue(name.substring(prefix), text(getter.invoke(transferObject)));
            }
            catch (IllegalAccessException | InvocationTargetException exception) {
                throw new IllegalStateException("Cannot read " + name, exception);
            }
        }
        return row;
    }

    private static String text(Object value) {
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy/MM/dd").format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value == null ? null : String.valueOf(value);
    }
}
