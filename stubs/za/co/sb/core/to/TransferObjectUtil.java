package za.co.sb.core.to;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.translator.DataTranslator;

/**
 * Stand-in for the framework's helper that turns a transfer object into table rows. The transfer
 * object's own values become one row, as {@link DataTranslator} makes it (a value under its getter's
 * name without "get" or "is"); each element of each list of transfer objects it holds becomes a child
 * row of that row, made the same way (so with children of its own). A list transfer object thus gives
 * a row whose children are the rows of its list. The way back fills a transfer object from a row's
 * values.
 */
public final class TransferObjectUtil {

    /** What convert gives for a value of a type it does not read. */
    private static final Object NOT_CONVERTIBLE = new Object();

    private TransferObjectUtil() {
    }

    /**
     * The row of the transfer object, its children the rows of the lists it holds: the lists taken in
     * the order of their getters' names, an element offered by two getters taken once, lists of other
     * values (keys, codes) left out.
     *
     * @return the row, or null for no transfer object
     */
    public static Data returnAsData(TransferObject transferObject) {
        if (transferObject == null) {
            return null;
        }
        Data row = DataTranslator.getListOfDataFromTOList(Collections.singletonList(transferObject)).get(0);
        Map<Object, Boolean> taken = new IdentityHashMap<>();
        for (Method getter : listGetters(transferObject)) {
            Collection<?> list = read(getter, transferObject);
            if (list == null || !holdsTransferObjects(list)) {
                continue;
            }
            for (Object element : list) {
                if (element != null && taken.put(element, Boolean.TRUE) == null) {
                    row.getChildrenList().add(returnAsData((TransferObject) element));
                }
            }
        }
        return row;
    }

    /**
     * Fills the transfer object from the row: each value of the row goes to the setter of its name
     * (the key with "set" before it), read as the setter's type (text, number, amount, flag, or date,
     * a date also as milliseconds and the reverse, a date given as text in the rows' yyyy/MM/dd). A
     * value that cannot be read as that type, and a key without a setter, leave the transfer object as
     * it was.
     *
     * @return the transfer object given, filled
     */
    public static TransferObject returnInstanceFromData(TransferObject transferObject, Data row) {
        for (Map.Entry<String, Object> entry : row.getValueMap().entrySet()) {
            for (Method setter : transferObject.getClass().getMethods()) {
                if (setter.getName().equals("set" + entry.getKey()) && setter.getParameterCount() == 1
                        && set(transferObject, setter, entry.getValue())) {
                    break;
                }
            }
        }
        return transferObject;
    }

    /**
     * Calls the setter with the value read as its type.
     *
     * @return whether the value could be read as the setter's type
     */
    private static boolean set(TransferObject transferObject, Method setter, Object value) {
        Class<?> type = setter.getParameterTypes()[0];
        Object converted;
        try {
            converted = convert(value, type);
        }
        catch (IllegalArgumentException | ParseException exception) {
            return false;
        }
        if (converted == NOT_CONVERTIBLE || converted == null && type.isPrimitive()) {
            return false;
        }
        try {
            setter.invoke(transferObject, converted);
            return true;
        }
        catch (IllegalAccessException | InvocationTargetException exception) {
            throw new IllegalStateException("Cannot call " + setter.getName(), exception);
        }
    }

    private static Object convert(Object value, Class<?> type) throws ParseException {
        Class<?> boxed = boxed(type);
        if (value == null || boxed.isInstance(value)) {
            return value;
        }
        if (boxed == String.class) {
            return DataImpl.text(value);
        }
        if (boxed == Date.class) {
            return value instanceof Long ? new Date((Long) value) : rowDateFormat().parse(value.toString());
        }
        if (boxed == Long.class && value instanceof Date) {
            return ((Date) value).getTime();
        }
        String text = DataImpl.text(value).trim();
        if (boxed == Long.class) {
            return Long.valueOf(text);
        }
        if (boxed == Integer.class) {
            return Integer.valueOf(text);
        }
        if (boxed == Double.class) {
            return Double.valueOf(text);
        }
        if (boxed == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (boxed == Boolean.class) {
            return Boolean.valueOf(text);
        }
        return NOT_CONVERTIBLE;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == long.class ? Long.class : type == int.class ? Integer.class : type == double.class ? Double.class
            : type == boolean.class ? Boolean.class : type;
    }

    private static SimpleDateFormat rowDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        format.setLenient(false);
        return format;
    }

    private static List<Method> listGetters(TransferObject transferObject) {
        List<Method> getters = new ArrayList<>();
        for (Method method : transferObject.getClass().getMethods()) {
            if (method.getName().startsWith("get") && method.getParameterCount() == 0
                    && Collection.class.isAssignableFrom(method.getReturnType())) {
                getters.add(method);
            }
        }
        getters.sort(Comparator.comparing(Method::getName));
        return getters;
    }

    private static Collection<?> read(Method getter, TransferObject transferObject) {
        try {
            return (Collection<?>) getter.invoke(transferObject);
        }
        catch (IllegalAccessException | InvocationTargetException exception) {
            throw new IllegalStateException("Cannot read " + getter.getName(), exception);
        }
    }

    private static boolean holdsTransferObjects(Collection<?> list) {
        boolean any = false;
        for (Object element : list) {
            if (element != null && !(element instanceof TransferObject)) {
                return false;
            }
            any |= element != null;
        }
        return any;
    }
}
