package GarmeDex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The driver's editions and their property rows (resource properties.tsv). */
public class bub {
  /** Edition names used as URL prefixes; index 0 is the plain driver and is never matched. */
  public static String[] a = {"", "sync", "cloudhub", "enterprisehub"};

  /** The rows of the given edition: those whose Editions column is blank or names it. */
  public static aub a(String edition) {
    List<String[]> rows = new ArrayList<String[]>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        bub.class.getResourceAsStream("properties.tsv"), StandardCharsets.UTF_8))) {
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        if (line.startsWith("#") || line.isEmpty()) {
          continue;
        }
        String[] row = line.split("\t", -1);
        String editions = row.length > 8 ? row[8] : "";
        if (editions.isEmpty() || (edition != null && ("," + editions + ",").toLowerCase().contains("," + edition.toLowerCase() + ","))) {
          rows.add(row);
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("The property rows could not be read: " + e.getMessage(), e);
    }
    return new aub(rows);
  }
}
