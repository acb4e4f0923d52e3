package za.co.sb.core.client.components.common.validations;

/**
 * Stand-in for the framework's interface of a component that can show that its value is in error.
 */
public interface ErrorState {

    void resetError();

    /**
     * Marks the component in error with the text of the bundle key.
     */
    void setInError(String messageKey);

    /**
     * Marks the component in error with the text of the bundle key formatted with the parameters.
     */
    void setInError(String messageKey, String[] parameters);
}
