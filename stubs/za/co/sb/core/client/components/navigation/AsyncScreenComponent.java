package za.co.sb.core.client.components.navigation;

import java.util.UUID;

/**
 * Stand-in for the framework's call-back of an asynchronous server call, called on the event thread.
 */
public interface AsyncScreenComponent {

    void getTOCompleted(AsyncTOResult result);

    void getTOsCompleted(AsyncTOsResult result);

    void getTOFailure(UUID callId, Throwable throwable);
}
