package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's screen contract. The shell creates the screen, lays it out, fetches
 * its data off the event thread, puts it on the screen and tells it of each action key. The other
 * hooks a screen may offer (validateScreen, notifyReturn, getCRUDTO, fetchReportTO ...) are called by
 * the shell where the screen has them.
 */
public interface ScreenComponent {

    void initializeAndLayoutComponents();

    Object fetchInitializationData();

    void setInitializationDataOnScreen(Object dataFromFetch);

    void notifyAction(String actionKey);
}
