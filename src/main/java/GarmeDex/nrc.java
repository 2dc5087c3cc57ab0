package GarmeDex;

/** The process-wide option values: {@link Settings#defaults} read by {@link chb} option. */
public class nrc {
  public static nrc e = new nrc();

  public Object a(chb option) {
    return Utils.ifEmpty(Settings.defaults.get(option.name()), "");
  }
}
