package GarmeDex;

/** Gives the value of a named connection setting. */
public interface PropertySource {
  String getProperty(String name) throws ProviderException;
}
