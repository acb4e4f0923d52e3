package za.co.sb.core.client.components.navigation;

import java.util.List;
import java.util.Map;

import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's screen contract. The shell creates the screen, lays it out, fetches
 * its data off the event thread, puts it on the screen and tells it of each action key. The other
 * hooks a screen may offer (validateScreen, notifyReturn, getCRUDTO, fetchReportTO ...) are called by
 * the shell where the screen has them; those of them the framework's contract names do nothing here
 * unless the screen overrides them.
 */
public interface ScreenComponent {

    void initializeAndLayoutComponents();

    Object fetchInitializationData();

    void setInitializationDataOnScreen(Object dataFromFetch);

    void notifyAction(String actionKey);

    default void initializeScreen() {
        // a screen without more to set up after its layout
    }

    /**
     * Whether the screen lets the action key go on; a screen that checks nothing lets every key go on.
     */
    default boolean validateScreen(String actionKey) {
        return true;
    }

    default void notifyReturn(String actionKey) {
        // a screen that does nothing on a return to it
    }

    /**
     * The data the screen fetches off the event thread on a return to it; none by default.
     */
    default Object fetchNotifyReturnData(String actionKey) {
        return null;
    }

    default void setNotifyReturnDataOnScreen(String actionKey, Object dataFromFetch) {
        // a screen that fetches nothing on a return to it
    }

    /**
     * The change the screen sends; none by default.
     */
    default void removeMessage() {
        // a screen without messages of its own
    }

    /**
     * @return true when the screen dealt with the server's issues itself, so that they are not shown
     */
    default boolean overrideIssues(String actionKey, List<IssueTO> issues) {
        return false;
    }

    default AbstractCRUDTO getCRUDTO() {
        return null;
    }

    default void setCRUDTO(TransferObject transferObject) {
        // a screen that sends no change gets no answer
    }

    /**
     * The framework hands a screen the navigation data of the screen before; the shell copies values by
     * matching getters and setters instead and never calls this.
     */
    default void setPreviousScreenData(NavigationDataModel dataModel) {
        // values come through setters
    }

    /**
     * As {@link #setPreviousScreenData(NavigationDataModel)}, with the action key that led here.
     */
    default void setPreviousScreenData(NavigationDataModel dataModel, String actionKey) {
        // values come through setters
    }

    /**
     * The navigation data the screen keeps for the framework on leaving it; the shell asks for none.
     */
    default NavigationDataModel storeScreenData(String actionKey, Map<?, ?> values) {
        return null;
    }
}
