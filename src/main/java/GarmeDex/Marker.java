package GarmeDex;

/** Marks a type for the tools that look for it. */
public interface Marker {
}
