package GarmeDex;

/** Something that orders against others of its kind in a context: a constraint's {@link Domain}. */
interface Comparand {
}
