package GarmeDex;

/** Log categories of the driver front; d is the connection category. */
public enum uqe {
  d
}
