/*
 * Collects the entries of a listing. addEntry keeps them in call order as immutable Entry records,
 * and getEntries returns the live list itself.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.List;

/** Collects the entries of a remote listing. */
class ListListener {
  /** One listed file or directory. */
  static class Entry {
    public final String path;
    public final boolean directory;
    public final long size;
    public final String time;
    public final String extra;

    Entry(String path, boolean directory, long size, String time, String extra) {
      this.path = path;
      this.directory = directory;
      this.size = size;
      this.time = time;
      this.extra = extra;
    }
  }

  private final List<Entry> entries = new ArrayList<Entry>();

  public void addEntry(String path, boolean isDirectory, long size, String time, String extra) {
    this.entries.add(new Entry(path, isDirectory, size, time, extra));
  }

  public List<Entry> getEntries() {
    // Callers see the same list that later addEntry calls extend.
    return this.entries;
  }
}
