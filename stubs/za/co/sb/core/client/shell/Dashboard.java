package za.co.sb.core.client.shell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ParameterWrapper;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * Stand-in for the host program's dashboard, shown by the shell as a screen. It holds the items that
 * dashboard.properties lists, each a product's provider given the parameters the settings name: a widget's
 * complex parameter filled setter by setter, its single parameter and its action parameters. A widget
 * shows the data its fetchData() gives as text, with a button for each flow entry
 * "Dashboard.&lt;item&gt;.&lt;action&gt;", which fires "&lt;item&gt;.&lt;action&gt;"; a provider of
 * dashboard content shows its frequent tasks, links that fire their own keys. An action is told to its
 * provider, and the screen it opens gets the values of the provider's getter map.
 */
public class Dashboard extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(Dashboard.class.getName());

    private final transient Properties settings = Shell.load("dashboard.properties");
    private final transient Properties flow = Shell.load("flow.properties");
    private final transient Map<String, Object> providers = new LinkedHashMap<>();
    private transient Map<String, Object> getterMap = Collections.emptyMap();

    @Override
    public void initializeAndLayoutComponents() {
        setLayout(new GridLayout(0, 3, 5, 5));
        for (String name : settings.getProperty("items").split("\\s*,\\s*")) {
            try {
                Object provider = Class.forName(settings.getProperty(name)).getDeclaredConstructor().newInstance();
                if (provider instanceof AbstractFxDashboardItemProvider) {
                    giveParameters(name, (AbstractFxDashboardItemProvider) provider);
                }
                providers.put(name, provider);
            }
            catch (ReflectiveOperationException | ParseException exception) {
                throw new IllegalStateException("Cannot set up dashboard item " + name, exception);
            }
        }
    }

    private void giveParameters(String name, AbstractFxDashboardItemProvider provider) throws ReflectiveOperationException, ParseException {
        String complexParameterClass = settings.getProperty(name + ".complexParameter");
        if (complexParameterClass != null) {
            ParameterWrapper parameter = (ParameterWrapper) Class.forName(complexParameterClass).getDeclaredConstructor().newInstance();
            for (String key : settings.stringPropertyNames()) {
                if (key.startsWith(name + ".parameter.")) {
                    set(parameter, key.substring((name + ".parameter.").length()), settings.getProperty(key));
                }
            }
            provider.setComplexParameter(parameter);
        }
        if (settings.getProperty(name + ".singleParameter") != null) {
            provider.setSingleParameter(settings.getProperty(name + ".singleParameter"));
        }
        Map<String, Object> actionParameters = new HashMap<>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(name + ".actionParameter.")) {
                actionParameters.put(key.substring((name + ".actionParameter.").length()), settings.getProperty(key));
            }
        }
        if (!actionParameters.isEmpty()) {
            provider.setActionParameters(actionParameters);
        }
    }

    /**
     * Calls the parameter's setter of the property with the text read as the setter's type: a number, a
     * yes/no (true or false), a date (yyyy/MM/dd) or the text itself.
     */
    private static void set(ParameterWrapper parameter, String property, String text) throws ReflectiveOperationException, ParseException {
        for (Method setter : parameter.getClass().getMethods()) {
            if (setter.getName().equals("set" + property) && setter.getParameterCount() == 1) {
                Class<?> type = setter.getParameterTypes()[0];
                Object value = type == Long.class ? Long.valueOf(text)
                    : type == boolean.class ? Boolean.valueOf(text)
                    : type == Date.class ? new SimpleDateFormat("yyyy/MM/dd").parse(text) : text;
                setter.invoke(parameter, value);
                return;
            }
        }
        throw new IllegalArgumentException("No parameter " + property + " in " + parameter.getClass().getSimpleName());
    }

    /**
     * The data of each widget by its item name, or the reason it has none; the content providers fetch
     * theirs.
     */
    @Override
    public Object fetchInitializationData() {
        Map<String, Object> data = new HashMap<>();
        providers.forEach((name, provider) -> {
            if (provider instanceof AbstractFxDashboardItemProvider) {
                try {
                    data.put(name, ((AbstractFxDashboardItemProvider) provider).fetchData().getItem());
                }
                catch (RuntimeException exception) {
                    LOG.log(Level.WARNING, "Dashboard item " + name + " has no data", exception);
                    data.put(name, "Not available: " + exception.getMessage());
                }
            }
            else {
                ((DashboardItemProvider) provider).fetchInitializationData();
            }
        });
        return data;
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        Map<?, ?> data = (Map<?, ?>) dataFromFetch;
        providers.forEach((name, provider) -> {
            SBPanel item = new SBPanel(new BorderLayout());
            item.setName(name);
            item.setBorder(BorderFactory.createTitledBorder(name));
            JPanel actions = new JPanel(new GridLayout(0, 1));
            if (provider instanceof DashboardItemProvider) {
                for (DashboardItemWrapper task : ((DashboardItemProvider) provider).getFrequentTasks()) {
                    actions.add((Component) task.getItem());
                }
            }
            else {
                Object itemData = data.get(name);
                JTextArea text = new JTextArea(itemData != null && itemData.getClass().getName().startsWith("za.co.sb.")
                    ? ReportPrinter.text(itemData) : String.valueOf(itemData));
                text.setEditable(false);
                JScrollPane scrollPane = new JScrollPane(text);
                scrollPane.setPreferredSize(new Dimension(340, 180));
                item.add(scrollPane, BorderLayout.CENTER);
                for (String key : flow.stringPropertyNames()) {
                    if (key.startsWith("Dashboard." + name + ".")) {
                        String actionKey = key.substring("Dashboard.".length());
                        JButton button = new JButton(actionKey.substring(name.length() + 1));
                        button.addActionListener(event -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
                        actions.add(button);
                    }
                }
            }
            item.add(actions, BorderLayout.SOUTH);
            add(item);
        });
        revalidate();
    }

    /**
     * Tells the action to its provider: "item.action" to that widget, a frequent task's key to the
     * content providers.
     */
    @Override
    public void notifyAction(String actionKey) {
        int dot = actionKey.indexOf('.');
        if (dot > 0) {
            AbstractFxDashboardItemProvider provider = (AbstractFxDashboardItemProvider) providers.get(actionKey.substring(0, dot));
            provider.notifyAction(actionKey.substring(dot + 1));
            getterMap = provider.getGetterMap();
            return;
        }
        for (Object provider : providers.values()) {
            if (provider instanceof DashboardItemProvider) {
                ((DashboardItemProvider) provider).notifyAction(actionKey);
                getterMap = ((DashboardItemProvider) provider).getGetterMap();
            }
        }
    }

    /**
     * The values the last action hands on to the screen it opens.
     */
    public Map<String, Object> getGetterMap() {
        return getterMap;
    }
}
