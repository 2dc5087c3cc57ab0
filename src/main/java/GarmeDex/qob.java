/*
 * Splits a connection string into a table of lower-cased names and values, scanning left to right
 * one pair at a time; a later pair with the same name replaces an earlier one.
 */
package GarmeDex;

import java.util.Hashtable;

/**
 * Parses a connection string of name=value pairs separated by semicolons. A value may be quoted with
 * "..." or '...' (a doubled quote stands for itself) or wrapped in {...}. Names are returned in
 * lower case.
 */
public class qob {
  public static Hashtable<String, String> b(String content) {
    Hashtable<String, String> result = new Hashtable<String, String>();
    int i = 0;
    int n = content.length();
    while (i < n) {
      int eq = content.indexOf('=', i);
      int semi = content.indexOf(';', i);
      // A segment with no '=' before its ';' must be blank, so ';;' passes but 'abc;' throws.
      if (eq < 0 || (semi >= 0 && semi < eq)) {
        String rest = (semi < 0 ? content.substring(i) : content.substring(i, semi)).trim();
        if (!rest.isEmpty()) {
          throw new IllegalArgumentException("Invalid connection string: the pair '" + rest + "' has no value.");
        }
        i = semi < 0 ? n : semi + 1;
        continue;
      }
      String name = content.substring(i, eq).trim().toLowerCase();
      i = eq + 1;
      // Only spaces are skipped; an unquoted value keeps its trailing spaces, so 'Timeout= 90 ;'
      // gives '90 '.
      while (i < n && content.charAt(i) == ' ') {
        i++;
      }
      StringBuilder value = new StringBuilder();
      // At the very end the value reads as ';', which takes the plain branch and yields an empty
      // value.
      char c = i < n ? content.charAt(i) : ';';
      if (c == '"' || c == '\'' || c == '{') {
        char close = c == '{' ? '}' : c;
        for (i++; ; i++) {
          if (i >= n) {
            throw new IllegalArgumentException("Invalid connection string: the value of '" + name + "' is not closed.");
          }
          if (content.charAt(i) == close) {
            // Only quotes pair up: '' inside '...' adds one apostrophe, while a braced value
            // cannot contain '}'.
            if (close != '}' && i + 1 < n && content.charAt(i + 1) == close) {
              value.append(close);
              i++;
              continue;
            }
            break;
          }
          value.append(content.charAt(i));
        }
        // Text after the closing mark, up to the next ';', is dropped.
        semi = content.indexOf(';', i);
        i = semi < 0 ? n : semi + 1;
      } else {
        semi = content.indexOf(';', i);
        value.append(semi < 0 ? content.substring(i) : content.substring(i, semi));
        i = semi < 0 ? n : semi + 1;
      }
      result.put(name, value.toString());
    }
    return result;
  }
}
