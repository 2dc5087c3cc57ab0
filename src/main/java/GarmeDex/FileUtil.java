package GarmeDex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Files that operations write. */
class FileUtil {
  /** Opens a file for writing; mode 2 creates or replaces it unless append is set; its folders are made first. */
  public static OutputStream openOutput(OperationContext environment, String path, int mode, boolean append) throws ProviderException {
    try {
      Files.createDirectories(new File(path).getAbsoluteFile().getParentFile().toPath());
      return new FileOutputStream(path, append || mode != 2);
    } catch (IOException e) {
      throw new ProviderException("RSS", "The file '" + path + "' could not be opened: " + Utils.describe(e));
    }
  }

  /** Writes the text in the encoding and closes the stream. */
  public static void write(OutputStream stream, String text, String encoding) throws ProviderException {
    try (OutputStream out = stream) {
      out.write(text.getBytes(Charset.forName(encoding)));
    } catch (IOException e) {
      throw new ProviderException("RSS", "The file could not be written: " + Utils.describe(e));
    }
  }
}
