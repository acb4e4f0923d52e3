package za.co.sb.core.client.components.pattern.observer;

/**
 * Stand-in for the framework's observer: told by a subject of each event it reports.
 */
public interface Observer {

    void update(Subject subject, Object event);
}
