package app.layout;

/**
 *  Stores node and edge locations for exchange.
 **/
public interface LayoutStorage {
}
