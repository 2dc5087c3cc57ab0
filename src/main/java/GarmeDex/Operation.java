package GarmeDex;

/** A stored procedure of the provider. */
public interface Operation {
  void execute(OperationContext context) throws ProviderException;
}
