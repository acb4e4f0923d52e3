package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's flow factory, which holds the one flow controller.
 */
public final class FlowFactory {

    private static final FlowFactory INSTANCE = new FlowFactory();

    private final FlowController flowController = new FlowController();

    private FlowFactory() {
    }

    public static FlowFactory getInstance() {
        return INSTANCE;
    }

    public FlowController getFlowController() {
        return flowController;
    }
}
