/*
 * A Glide DataFetcher for a content Uri, where subclasses decide how data is opened and closed
 * through the ContentResolver. loadData opens the data, keeps it in the data field and hands it to
 * the callback; cleanup later closes whatever was kept. The data source is always reported as
 * local.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher implements DataFetcher {
   public Object data;
   public final boolean throwOnFailure;
   public final Uri uri;
   public final ContentResolver resolver;

   public LocalUriFetcher(ContentResolver resolver, Uri uri, boolean throwOnFailure) {
      this.resolver = resolver;
      this.uri = uri;
      this.throwOnFailure = throwOnFailure;
   }

   @Override
   public final void cleanup() {
      // Reads the field once; it is still null when no load has succeeded, and then nothing is
      // closed.
      Object data = this.data;
      if(data != null) {
         try {
            this.closeData(data);
         } catch (IOException e) {
            // Closing errors are ignored.
         }

      }
   }

   public abstract void closeData(Object data) throws IOException;

   @Override
   public final void loadData(Priority priority, DataCallback callback) {
      try {
         Object data = this.openData(this.resolver, this.uri);
         // Stored before the callback so that cleanup can close it later.
         this.data = data;
         callback.onDataReady(data);
      } catch (FileNotFoundException e) {
         if (Log.isLoggable("LocalUriFetcher", 3)) {
            Log.d("LocalUriFetcher", "Failed to open Uri", e);
         }

         callback.onLoadFailed(e);
         return;
      }

   }

   public abstract Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException;

   @Override
   public final void cancel() {
   }

   @Override
   public final DataSource getDataSource() {
      return DataSource.LOCAL;
   }
}
