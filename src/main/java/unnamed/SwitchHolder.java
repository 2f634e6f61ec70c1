package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.room.Room;

import com.synetra.equalizer.store.PresetDatabase;
import com.google.gson.JsonIOException;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

// The kind field selects which of the implemented roles this instance plays. Kind 22, made by the
// Context constructor, holds the preset database (it is the EqualizerSettingsStore). The roles
// that serve library internals (fragment results, crash reports, node sets, loaders, fetchers,
// pools, window insets, custom tabs), which no kept caller selects, are not part of the build.
public final class SwitchHolder {

	public static volatile SwitchHolder instance;
	public static final String[] dataProjection;

	public final int kind;
	public Object delegate;

	public SwitchHolder(int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

   public SwitchHolder(Context context) {
      this.kind = 22;
      DatabaseCompanion companion = PresetDatabase.companion;
      PresetDatabase database = PresetDatabase.instance;
      if (database == null) {
         synchronized (companion) {
            Context applicationContext = context.getApplicationContext();
            database = (PresetDatabase)Room.databaseBuilder(applicationContext, PresetDatabase.class, "preset_database").build();
            PresetDatabase.instance = database;
         }
      }

      this.delegate = database;
   }

   static {
      String[] projection = new String[]{"_data"};
      dataProjection = projection;
   }

   public SwitchHolder(int kind) {
      this.kind = kind;
      switch(kind) {
      case 6:
         this.delegate = new AtomicInteger(0);
         return;
      case 8:
         this.delegate = new ArrayDeque(0);
         return;
      case 15:
         this.delegate = new Intent("android.intent.action.VIEW");
         return;
      case 27:
         this.delegate = null;
         return;
      default:
         this.delegate = new CopyOnWriteArrayList();
         return;
      }
   }

	public Object fail() {
		throw new JsonIOException((String) this.delegate);
	}

	public Cursor queryThumbnail(Uri uri) {
		String imageId = uri.getLastPathSegment();
		String[] selectionArgs = new String[]{imageId};
		return ((ContentResolver) this.delegate).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "kind = 1 AND image_id = ?", selectionArgs, null);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
