package app.table;

/**
 * The part of a route configuration that sets up a holder when the configuration is attached.
 */
public interface ConfigInitializer {

   void initialize(ClassHolder holder);
}
