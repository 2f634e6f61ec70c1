/*
 * Glide data fetcher whose behaviour is chosen by type. Type 0 treats data as a File and reads it
 * into a ByteBuffer, reporting read failures to the callback. Any other type hands the data object
 * back unchanged. Every load reports a LOCAL source, and cleanup and cancel do nothing, so a
 * started load runs to the end.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataFetcher {
    /**
     * 0 selects file-to-ByteBuffer loading; any other value passes data through as it is.
     */
    public final int type;
    public final Object data;

    public ByteBufferFetcher(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    private void onLoadStart() {
    }

    private void onLoadFinish() {
    }

    private void onLoadRelease() {
    }

    private void onLoadError() {
    }

    @Override
    public Class getDataClass() {
        // Must agree with what loadData delivers: ByteBuffer for type 0, otherwise the runtime
        // class of data, which therefore must not be null.
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            default:
                return this.data.getClass();
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        switch (this.type) {
            case 0:
                File file = (File) this.data;
                try {
                    callback.onDataReady(ByteBufferUtil.fromFile(file));
                } catch (IOException e) {
                    // Level 3 is Log.DEBUG; the message is written only when that level is
                    // loggable for the tag, but the failure reaches the callback either way.
                    boolean isLoggable = Log.isLoggable("ByteBufferFileLoader", 3);
                    if (isLoggable) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    callback.onLoadFailed(e);
                }
                break;
            default:
                callback.onDataReady(this.data);
                break;
        }
    }

    @Override
    public DataSource getDataSource() {
        // Every type, including 0, reports LOCAL.
        switch (this.type) {
            default:
                return DataSource.LOCAL;
        }
    }
}
