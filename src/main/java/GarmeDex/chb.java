package GarmeDex;

/** Options that an edition reports from the process-wide defaults. */
public enum chb {
  PreferredCacheOptions
}
