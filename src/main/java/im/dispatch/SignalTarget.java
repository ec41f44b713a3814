/*
 * Marker type for event recipients; it declares no methods of its own.
 */
package im.dispatch;

public interface SignalTarget {
}
