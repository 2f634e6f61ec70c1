/*
 * Wraps one Decoder.Callback notification as a Runnable. The id chosen at construction picks which
 * one: 0 calls onOutputBufferAvailable, and any other value calls onInputBufferAvailable.
 */
package unnamed;

import androidx.media3.decoder.Decoder;

public final class DecoderCallbackRunner implements Runnable {
    public final int id;
    public final Decoder.Callback callback;

    public DecoderCallbackRunner(Decoder.Callback callback, int i) {
        this.id = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.id;

        switch (i) {
            case 0: {
                Decoder.Callback callback = this.callback;
                callback.onOutputBufferAvailable();
                break;
            }
            default: {
                Decoder.Callback callback = this.callback;
                callback.onInputBufferAvailable();
                break;
            }
        }
    }
}
