package za.co.sb.core.client.components.navigation;

import java.util.UUID;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's result of one asynchronous server call.
 */
public class AsyncTOResult {

    private final UUID callId;
    private final String dataModuleKey;
    private final TransferObject result;

    public AsyncTOResult(UUID callId, String dataModuleKey, TransferObject result) {
        this.callId = callId;
        this.dataModuleKey = dataModuleKey;
        this.result = result;
    }

    public UUID getCallId() {
        return callId;
    }

    public String getDataModuleKey() {
        return dataModuleKey;
    }

    public TransferObject getResult() {
        return result;
    }
}
