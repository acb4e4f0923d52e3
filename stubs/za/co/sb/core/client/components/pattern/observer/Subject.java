package za.co.sb.core.client.components.pattern.observer;

/**
 * Stand-in for the framework's observed subject, which keeps the observers it reports to.
 */
public interface Subject {

    void addObserver(Observer observer);

    void removeObserver(Observer observer);
}
