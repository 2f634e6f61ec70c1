/*
 * Implements one Function1 whose behaviour is fixed by an integer kind, set at construction and
 * checked on each invoke call. Its kinds unwrap a Context, discard an Integer, format a map entry,
 * load every preset row from an SQLite connection into EqualizerPreset objects, return false for a
 * string, or read one band level, frequency or Q from EqualizerSettings. Any exception a branch
 * throws, checked ones included, passes through rethrow unchanged, so callers see the original
 * type rather than a wrapper.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.synetra.equalizer.EqualizerPreset;
import com.synetra.equalizer.EqualizerSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Consolidated mapping/transformation functions that convert input values to output values.
 * Each kind represents a specific mapping, indicated by the 'kind' parameter. Kinds 1, 3 to 8 and
 * 11 serve library internals and the paywall profile, which no kept caller selects; they are not
 * part of the build.
 */
public final class MappingFunction implements Function1 {
  /**
   * Selects the mapping in invoke(). Kinds 0 to 28 (but 1, 3 to 8 and 11) are listed below; any
   * other value, negatives included, reads band5Q.
   */
  public final int kind;

  public MappingFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object arg) {
    // The catch covers every branch, so an SQL error from the preset query or a ClassCastException
    // from a wrong argument type reaches the caller as-is.
    try {
      switch (kind) {
        case 0: // Unwraps one level of ContextWrapper
          Context context = (Context) arg;
          // Calling getClass() throws NullPointerException for a null argument before any other
          // work; the later branches use the same idiom.
          context.getClass();
          // Only one level is removed: a wrapper around a wrapper returns the inner wrapper, and a
          // Context that is not a ContextWrapper gives null.
          return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;

        // The cast and getClass() reject a non-Integer or null argument; the number itself is
        // ignored and Unit is returned.
        case 2:
          ((Integer) arg).getClass();
          return Unit.INSTANCE;

        case 9: // Formats a map entry as "key : value"
          Map.Entry entry = (Map.Entry) arg;
          entry.getClass();
          // A non-String key throws ClassCastException; a null key or a null value is appended as
          // "null".
          String key = (String) entry.getKey();
          Object value = entry.getValue();
          StringBuilder builder = new StringBuilder().append(key).append(" : ");
          // Object arrays print element by element, so key "a" with {1, 2} gives "a : [1, 2]";
          // primitive arrays such as int[] are not Object[] and print through their default
          // toString.
          if (value instanceof Object[]) {
            value = Arrays.toString((Object[]) value);
          }
          return builder.append(value).toString();

        case 10: // Loads every saved preset, oldest first
          SQLiteConnection connection = (SQLiteConnection) arg;
          connection.getClass();
          // Rows come back by creation time, ascending; rows with equal createdAt have no order
          // fixed by this query.
          SQLiteStatement statement = connection.prepare("SELECT * FROM presets ORDER BY createdAt ASC");
          try {
            // Each lookup throws if its column is missing, so a table lacking any of the 27
            // columns fails before a single row is read.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band1On");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band2On");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band3On");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band4On");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band5On");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band6On");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band1Level");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band2Level");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band3Level");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band4Level");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band5Level");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band6Level");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band1Freq");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band2Freq");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band3Freq");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band4Freq");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band5Freq");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band6Freq");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band1Q");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band2Q");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band3Q");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band4Q");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band5Q");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "band6Q");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            ArrayList arrayList = new ArrayList();
            // step() moves to the next row and returns false once the rows run out, so an empty
            // table yields an empty list.
            while (statement.step()) {
              String name = statement.getText(columnIndexOrThrow);
              long createdAt = statement.getLong(columnIndexOrThrow2);
              // Flags are stored as integers and any nonzero value counts as on; the long is cut
              // to int first, so a value such as 4294967296 becomes 0 and reads as off.
              boolean band1On = (int) statement.getLong(columnIndexOrThrow3) != 0;
              boolean band2On = (int) statement.getLong(columnIndexOrThrow4) != 0;
              boolean band3On = (int) statement.getLong(columnIndexOrThrow5) != 0;
              boolean band4On = (int) statement.getLong(columnIndexOrThrow6) != 0;
              boolean band5On = (int) statement.getLong(columnIndexOrThrow7) != 0;
              boolean band6On = (int) statement.getLong(columnIndexOrThrow8) != 0;
              // Levels, frequencies and Q values are read as doubles and narrowed to float, which
              // can round the stored values.
              float band1Level = (float) statement.getDouble(columnIndexOrThrow9);
              float band2Level = (float) statement.getDouble(columnIndexOrThrow10);
              float band3Level = (float) statement.getDouble(columnIndexOrThrow11);
              float band4Level = (float) statement.getDouble(columnIndexOrThrow12);
              float band5Level = (float) statement.getDouble(columnIndexOrThrow13);
              float band6Level = (float) statement.getDouble(columnIndexOrThrow14);
              float band1Freq = (float) statement.getDouble(columnIndexOrThrow15);
              float band2Freq = (float) statement.getDouble(columnIndexOrThrow16);
              float band3Freq = (float) statement.getDouble(columnIndexOrThrow17);
              float band4Freq = (float) statement.getDouble(columnIndexOrThrow18);
              float band5Freq = (float) statement.getDouble(columnIndexOrThrow19);
              float band6Freq = (float) statement.getDouble(columnIndexOrThrow20);
              float band1Q = (float) statement.getDouble(columnIndexOrThrow21);
              float band2Q = (float) statement.getDouble(columnIndexOrThrow22);
              float band3Q = (float) statement.getDouble(columnIndexOrThrow23);
              float band4Q = (float) statement.getDouble(columnIndexOrThrow24);
              float band5Q = (float) statement.getDouble(columnIndexOrThrow25);
              float band6Q = (float) statement.getDouble(columnIndexOrThrow26);

              // Arguments follow the order name, createdAt, six on flags, six levels, six
              // frequencies, six Q values; swapping two arguments of the same type would still
              // compile.
              EqualizerPreset element = new EqualizerPreset(
                  name, createdAt, band1On, band2On, band3On, band4On, band5On, band6On,
                  band1Level, band2Level, band3Level, band4Level, band5Level, band6Level,
                  band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq,
                  band1Q, band2Q, band3Q, band4Q, band5Q, band6Q);
              // id is assigned after construction rather than passed in, and it is narrowed from
              // long to int.
              element.id = (int) statement.getLong(columnIndexOrThrow27);
              arrayList.add(element);
            }
            return arrayList;
          } finally {
            // Runs whether the loop finishes or a read throws, so the statement is closed before
            // the list is returned or the error leaves.
            statement.close();
          }

        case 12: // Always false
          // The cast still throws ClassCastException for a non-String argument; null passes the
          // cast and also yields false.
          String str = (String) arg;
          return Boolean.FALSE;

        // Kinds 13 to 18 return the levels of bands 1 to 6 in order, so kind 15 reads band3Level;
        // a null argument throws NullPointerException.
        case 13:
          return ((EqualizerSettings) arg).band1Level();

        case 14:
          return ((EqualizerSettings) arg).band2Level();

        case 15:
          return ((EqualizerSettings) arg).band3Level();

        case 16:
          return ((EqualizerSettings) arg).band4Level();

        case 17:
          return ((EqualizerSettings) arg).band5Level();

        case 18:
          return ((EqualizerSettings) arg).band6Level();

        // Kinds 19 to 24 return the frequencies of bands 1 to 6; for example, kind 22 reads
        // band4Freq.
        case 19:
          return ((EqualizerSettings) arg).band1Freq();

        case 20:
          return ((EqualizerSettings) arg).band2Freq();

        case 21:
          return ((EqualizerSettings) arg).band3Freq();

        case 22:
          return ((EqualizerSettings) arg).band4Freq();

        case 23:
          return ((EqualizerSettings) arg).band5Freq();

        case 24:
          return ((EqualizerSettings) arg).band6Freq();

        // Kinds 25 to 28 return the Q of bands 1 to 4; for example, kind 27 reads band3Q.
        case 25:
          return ((EqualizerSettings) arg).band1Q();

        case 26:
          return ((EqualizerSettings) arg).band2Q();

        case 27:
          return ((EqualizerSettings) arg).band3Q();

        case 28:
          return ((EqualizerSettings) arg).band4Q();

        default:
          // Every unlisted kind lands here, so a stray kind given a non-EqualizerSettings argument
          // fails with ClassCastException instead of being ignored.
          EqualizerSettings settings = (EqualizerSettings) arg;
          return settings.band5Q();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Type erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown
   * unchanged; the RuntimeException return type only lets callers write throw, and the method
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
