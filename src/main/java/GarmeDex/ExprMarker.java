/*
 * Empty marker interface that extends Marker and declares no members.
 */
package GarmeDex;

public interface ExprMarker extends Marker {
}
