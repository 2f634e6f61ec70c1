/*
 * Contract for a DataStore-style serializer: it supplies a default value, reads from a file stream
 * and writes to a target.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.FileInputStream;
import java.io.IOException;

public interface ConfigSource {
  Object defaultValue();

  Object read(FileInputStream input) throws CorruptionException;

  void write(Object t, WriteTarget output) throws IOException;
}
