// Stand-in for the licence service: it finds no installed key and refuses every key it is asked
// to check. It makes no key and lets nothing pass.
package GarmeDex;

public class zgc {
  /** The installed key of a product: none here, so null. */
  public static String a(int product, Class<?> cls, int[] out) {
    out[0] = -1;
    return null;
  }

  /** Checks a key: 0 would mean valid; this stand-in answers -1 for every key. */
  public static int a(int product, Object cls, String rtk) {
    return -1;
  }
}
