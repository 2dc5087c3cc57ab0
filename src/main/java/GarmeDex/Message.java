package GarmeDex;

/** A message passed to a session's request, result and respond events. */
public class Message {
}
