package app.layout;

/**
 *  A feature whose request value is an Integer code.
 **/
public class Choice implements Feature {
}
