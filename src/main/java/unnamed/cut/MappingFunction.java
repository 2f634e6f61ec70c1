package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewParent;

import androidx.media3.effect.DefaultHardwareBufferEffectsPipeline;
import androidx.media3.effect.HardwareBufferFrame;

import com.selnodex.models.SelnodexProfile;
import com.synetra.audiowave.AudioWaveView;
import com.synetra.videomasterpro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Consolidated mapping/transformation functions that convert input values to output values.
 * Each kind represents a specific mapping, indicated by the 'kind' parameter.
 */
public final class MappingFunction implements Function1 {
  /**
   * Selects the mapping in invoke(). Kinds 0 to 28 are listed below; any other value, negatives
   * included, reads band5Q.
   */
  public final int kind;

  public MappingFunction(int kind) {
    this.kind = kind;
  }

  /**
   * Each kind casts arg to its own type, so an argument of the wrong type fails with
   * ClassCastException.
   */
  @Override
  public final Object invoke(Object arg) {
    // Every throwable leaves unchanged and unwrapped, checked ones included, even though invoke
    // declares none.
    try {
      switch (kind) {
        case 0: // Unwraps one level of ContextWrapper
          Context context = (Context) arg;
          // Throws NullPointerException on a null context instead of returning null.
          context.getClass();
          // Only one level is unwrapped; a context that is not a wrapper yields null.
          return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;

        case 1: // Clears the stored preferences, then hands the profile on
          SelnodexProfile profile = (SelnodexProfile) arg;
          SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
          if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            // Marks this path as ending for the compiler; the call above is expected to throw.
            throw null;
          }
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.getClass();
          editor.clear();
          // commit() writes synchronously, so the store is already empty when the profile is
          // handed on.
          editor.commit();
          ProfileHandler.handle(profile);
          return Unit.INSTANCE;

        // Fails only on a null or non-Integer argument; otherwise does nothing.
        case 2:
          ((Integer) arg).getClass();
          return Unit.INSTANCE;

        case 3: // True unless the item is excluded
          // A null argument is not an ExcludedItem, so it maps to true.
          return !((Item) arg instanceof ExcludedItem);

        // Kinds 4 and 5 unbox arg, so a null Float throws NullPointerException.
        case 4:
          return AudioWaveView.computeMaxDelta((Float) arg);

        case 5:
          return AudioWaveView.computeDeltaStep((Float) arg);

        case 6:
          CombinedSerializable serializable = (CombinedSerializable) arg;
          serializable.getClass();
          return SerializableResolver.resolve(serializable);

        case 7: // Nearest view-model store owner tagged on the host view or one of its ancestors
          LocalScope scope = (LocalScope) arg;
          LocalKey localKey = ViewLocals.localView;
          scope.getClass();
          // A null view skips the loop, and the result is null.
          View view = ((ViewWrapper) LocalValues.read(scope, localKey)).view;
          Object owner = null;
          while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            if (tag != null) {
              owner = tag;
              break;
            }
            // The root view's parent is not a View, so the walk stops there.
            ViewParent parent = ViewParents.parentOf(view);
            view = parent instanceof View ? (View) parent : null;
          }
          // Null when no view up the chain carries the tag.
          return owner;

        case 8:
          BaseNode node = (BaseNode) arg;
          // Any other node type, or null, yields null.
          return node instanceof SpecificNode ? (SpecificNode) node : null;

        case 9: // Formats a map entry as "key : value"
          Map.Entry entry = (Map.Entry) arg;
          // The key must be a String; a null key is appended as "null".
          entry.getClass();
          String key = (String) entry.getKey();
          Object value = entry.getValue();
          StringBuilder builder = new StringBuilder().append(key).append(" : ");
          // Object arrays print their elements: key "tags" with {"a", "b"} gives "tags : [a, b]".
          // Primitive arrays do not match this test.
          if (value instanceof Object[]) {
            value = Arrays.toString((Object[]) value);
          }
          return builder.append(value).toString();

        case 10: // Loads every saved preset, oldest first
          DbConnection connection = (DbConnection) arg;
          connection.getClass();
          // Column indexes are resolved once by name, so the column order of SELECT * does not
          // matter.
          DbStatement statement = connection.prepare("SELECT * FROM presets ORDER BY createdAt ASC");
          try {
            int columnIndexOrThrow = DbStatements.columnIndexOrThrow(statement, "name");
            int columnIndexOrThrow2 = DbStatements.columnIndexOrThrow(statement, "createdAt");
            int columnIndexOrThrow3 = DbStatements.columnIndexOrThrow(statement, "band1On");
            int columnIndexOrThrow4 = DbStatements.columnIndexOrThrow(statement, "band2On");
            int columnIndexOrThrow5 = DbStatements.columnIndexOrThrow(statement, "band3On");
            int columnIndexOrThrow6 = DbStatements.columnIndexOrThrow(statement, "band4On");
            int columnIndexOrThrow7 = DbStatements.columnIndexOrThrow(statement, "band5On");
            int columnIndexOrThrow8 = DbStatements.columnIndexOrThrow(statement, "band6On");
            int columnIndexOrThrow9 = DbStatements.columnIndexOrThrow(statement, "band1Level");
            int columnIndexOrThrow10 = DbStatements.columnIndexOrThrow(statement, "band2Level");
            int columnIndexOrThrow11 = DbStatements.columnIndexOrThrow(statement, "band3Level");
            int columnIndexOrThrow12 = DbStatements.columnIndexOrThrow(statement, "band4Level");
            int columnIndexOrThrow13 = DbStatements.columnIndexOrThrow(statement, "band5Level");
            int columnIndexOrThrow14 = DbStatements.columnIndexOrThrow(statement, "band6Level");
            int columnIndexOrThrow15 = DbStatements.columnIndexOrThrow(statement, "band1Freq");
            int columnIndexOrThrow16 = DbStatements.columnIndexOrThrow(statement, "band2Freq");
            int columnIndexOrThrow17 = DbStatements.columnIndexOrThrow(statement, "band3Freq");
            int columnIndexOrThrow18 = DbStatements.columnIndexOrThrow(statement, "band4Freq");
            int columnIndexOrThrow19 = DbStatements.columnIndexOrThrow(statement, "band5Freq");
            int columnIndexOrThrow20 = DbStatements.columnIndexOrThrow(statement, "band6Freq");
            int columnIndexOrThrow21 = DbStatements.columnIndexOrThrow(statement, "band1Q");
            int columnIndexOrThrow22 = DbStatements.columnIndexOrThrow(statement, "band2Q");
            int columnIndexOrThrow23 = DbStatements.columnIndexOrThrow(statement, "band3Q");
            int columnIndexOrThrow24 = DbStatements.columnIndexOrThrow(statement, "band4Q");
            int columnIndexOrThrow25 = DbStatements.columnIndexOrThrow(statement, "band5Q");
            int columnIndexOrThrow26 = DbStatements.columnIndexOrThrow(statement, "band6Q");
            int columnIndexOrThrow27 = DbStatements.columnIndexOrThrow(statement, "id");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
              String name = statement.getText(columnIndexOrThrow);
              long createdAt = statement.getLong(columnIndexOrThrow2);
              // Nonzero means the band is on: 1 gives true, 0 gives false.
              boolean band1On = (int) statement.getLong(columnIndexOrThrow3) != 0;
              boolean band2On = (int) statement.getLong(columnIndexOrThrow4) != 0;
              boolean band3On = (int) statement.getLong(columnIndexOrThrow5) != 0;
              boolean band4On = (int) statement.getLong(columnIndexOrThrow6) != 0;
              boolean band5On = (int) statement.getLong(columnIndexOrThrow7) != 0;
              boolean band6On = (int) statement.getLong(columnIndexOrThrow8) != 0;
              // Stored as doubles and narrowed to float, keeping about 7 significant digits.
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

              EqualizerPreset element = new EqualizerPreset(
                  name, createdAt, band1On, band2On, band3On, band4On, band5On, band6On,
                  band1Level, band2Level, band3Level, band4Level, band5Level, band6Level,
                  band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq,
                  band1Q, band2Q, band3Q, band4Q, band5Q, band6Q);
              // The id is not a constructor argument, so it is set after construction.
              element.id = (int) statement.getLong(columnIndexOrThrow27);
              arrayList.add(element);
            }
            // Empty when the table has no rows; never null.
            return arrayList;
          } finally {
            // Closes the statement on every exit, including a failed column lookup or row read.
            statement.close();
          }

        case 11:
          return ((DefaultHardwareBufferEffectsPipeline.Companion) null).a((HardwareBufferFrame) arg);

        case 12: // Always false
          String str = (String) arg;
          return Boolean.FALSE;

        case 13:
          // Kinds 13 to 18 read band levels 1 to 6, 19 to 24 frequencies 1 to 6, and 25 to 28 the
          // Q of bands 1 to 4.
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

        case 25:
          return ((EqualizerSettings) arg).band1Q();

        case 26:
          return ((EqualizerSettings) arg).band2Q();

        case 27:
          return ((EqualizerSettings) arg).band3Q();

        case 28:
          return ((EqualizerSettings) arg).band4Q();

        // Every kind not matched above lands here; no kind reads band6Q.
        default:
          EqualizerSettings settings = (EqualizerSettings) arg;
          return settings.band5Q();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Erasure leaves the cast unchecked, so t is thrown as is; the return type lets callers write
   * throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
