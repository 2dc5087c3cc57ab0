/*
 * Holds one mutable text that callers reset, extend, compare and rewrite in place; each read
 * copies it out as a new String.
 */
package GarmeDex;

/** A text that is built up and compared in place. */
class TextBuffer {
  private final StringBuilder text = new StringBuilder();

  public TextBuffer() {
  }

  public void setText(String text) {
    // Clearing first makes this a replacement rather than an append; a null argument leaves the
    // buffer empty.
    this.text.setLength(0);
    if (text != null) this.text.append(text);
  }

  public String getText() {
    return this.text.toString();
  }

  public boolean contentEquals(String text) {
    // Compares characters against the builder directly, without copying it; null never matches.
    return text != null && text.contentEquals(this.text);
  }

  public int length() {
    return this.text.length();
  }

  public void clear() {
    this.text.setLength(0);
  }

  public void append(String text) {
    this.text.append(text);
  }

  public boolean equalsIgnoreCase(String text) {
    return getText().equalsIgnoreCase(text);
  }

  /** Replaces every occurrence of target. */
  public void replace(String target, String replacement) {
    setText(getText().replace(target, replacement));
  }
}
