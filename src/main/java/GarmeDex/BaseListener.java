package GarmeDex;

/** The base of the event listener interfaces. */
public interface BaseListener {
}
