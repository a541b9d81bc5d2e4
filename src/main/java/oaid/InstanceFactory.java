package oaid;

/**
 * Builds one instance of what the subclass provides.
 */
public abstract class InstanceFactory {
    public abstract Object create();
}
