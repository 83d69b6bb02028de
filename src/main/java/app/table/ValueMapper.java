/*
 * Converts a value from one zoom context into another.
 */
package app.table;

public interface ValueMapper {
	Object map(ZoomContext source, Object value, ZoomContext target);
}
