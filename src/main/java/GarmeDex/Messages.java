package GarmeDex;

/** The message formatter: {@link Utils#format} under the name the request code uses. */
class Messages extends Utils {
}
