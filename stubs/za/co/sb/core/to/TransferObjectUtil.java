package za.co.sb.core.to;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;

/**
 * Stand-in for the framework's helper that turns a transfer object into table rows. The transfer
 * object's own values become one row, as {@link DataTranslator} makes it (a value under its getter's
 * name without "get" or "is"); each element of each list of transfer objects it holds becomes a child
 * row of that row, made the same way (so with children of its own). A list transfer object thus gives
 * a row whose children are the rows of its list.
 */
public final class TransferObjectUtil {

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
