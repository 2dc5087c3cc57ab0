package GarmeDex;

/** A session of a form; it is registered with its host but is not one of the host's children. */
public class FormSession extends Session {
  public FormSession(String name) {
    super(name);
  }
}
