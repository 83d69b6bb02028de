package app.layout;

/**
 *  Asks for an element to be scored with a value.
 **/
public class LayoutRequest {

    private final Element element;
    private final Object value;

    public LayoutRequest(Element element, Object value) {
        this.element = element;
        this.value = value;
    }

    public Element getElement() {
        return element;
    }

    public Object getValue() {
        return value;
    }
}
