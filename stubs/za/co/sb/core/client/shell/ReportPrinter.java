package za.co.sb.core.client.shell;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the framework's report renderer and printing service: shows a screen's report, its
 * transfer object, as text in a window, one line a value (dates given as milliseconds shown as dates),
 * nested objects, lists and entries of values by name (maps) indented.
 */
public final class ReportPrinter {

    private ReportPrinter() {
    }

    static void show(JFrame owner, String title, Object report) {
        JTextArea text = new JTextArea(text(report));
        text.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(text);
        scrollPane.setPreferredSize(new Dimension(600, 500));
        JDialog dialog = new JDialog(owner, "Report - " + title);
        dialog.setContentPane(scrollPane);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    public static String text(Object report) {
        StringBuilder text = new StringBuilder();
        append(text, "", report);
        return text.toString();
    }

    private static void append(StringBuilder text, String indent, Object value) {
        if (value instanceof Map) {
            text.append(indent).append("Entry\n");
            ((Map<?, ?>) value).forEach((name, property) -> {
                if (property != null) {
                    text.append(indent).append("  ").append(name).append(": ").append(plain(property)).append('\n');
                }
            });
            return;
        }
        text.append(indent).append(value.getClass().getSimpleName()).append('\n');
        Method[] getters = value.getClass().getMethods();
        Arrays.sort(getters, Comparator.comparing(Method::getName));
        for (Method getter : getters) {
            String name = getter.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            Object property;
            try {
                property = getter.invoke(value);
            }
            catch (IllegalAccessException | InvocationTargetException exception) {
                throw new IllegalStateException("Cannot read " + name, exception);
            }
            if (property == null || property instanceof Collection && ((Collection<?>) property).isEmpty()) {
                continue;
            }
            text.append(indent).append("  ").append(name.substring(prefix)).append(':');
            if (property instanceof Collection) {
                text.append('\n');
                for (Object element : (Collection<?>) property) {
                    if (element instanceof Map || element.getClass().getName().startsWith("za.co.sb.")) {
                        append(text, indent + "    ", element);
                    }
                    else {
                        text.append(indent).append("    ").append(plain(element)).append('\n');
                    }
                }
            }
            else if (property.getClass().getName().startsWith("za.co.sb.")) {
                text.append('\n');
                append(text, indent + "    ", property);
            }
            else {
                if (property instanceof Long && name.endsWith("Date")) {
                    property = new Date((Long) property);
                }
                text.append(' ').append(plain(property)).append('\n');
            }
        }
    }

    private static String plain(Object value) {
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy/MM/dd").format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
    }
}
