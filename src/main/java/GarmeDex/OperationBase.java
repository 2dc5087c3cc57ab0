package GarmeDex;

/** The base of the operations: the connection, the inputs and the environment of a call. */
public class OperationBase {
  protected ProviderConnection connection;
  protected Settings properties;
  protected OperationContext environment;

  public void initialize(OperationContext context) {
    this.connection = context.connection;
    this.properties = context.inputs;
    this.environment = context;
  }
}
