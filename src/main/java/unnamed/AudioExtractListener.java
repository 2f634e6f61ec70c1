/*
 * Bridges a Media3 Transformer audio export to a coroutine producer channel, and both callbacks
 * first mark the shared ExtractionState finished. On success the output file and sample rate go
 * out as a SuccessResult and the channel closes. An out-of-space failure deletes the partial file,
 * sends an ErrorResult and closes. Any other failure is logged and passed to a CoroutineStep
 * launched on launchScope, which gets the same request, source Uri, output file and result scope.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import java.io.File;

import kotlin.ExceptionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;
import timber.log.Timber;

public final class AudioExtractListener implements Transformer.Listener {
   public final File outputFile;
   public final ProducerScope scope;
   public final Uri sourceUri;
   public final AudioExtractRequest request;
   /**
    * Used only to launch the CoroutineStep after a failure that is not out-of-space; results
    * always go to scope.
    */
   public final ProducerScope launchScope;
   public final ExtractionState state;

   public AudioExtractListener(ExtractionState state, ProducerScope scope, File outputFile, AudioExtractRequest request, ProducerScope launchScope, Uri sourceUri) {
      this.state = state;
      this.scope = scope;
      this.outputFile = outputFile;
      this.request = request;
      this.launchScope = launchScope;
      this.sourceUri = sourceUri;
   }

   @Override
   public void onCompleted(Composition composition, ExportResult result) {
      Transformer.Listener.super.onCompleted(composition, result);
      this.state.finished = true;
      int sampleRate = result.sampleRate;
      Integer sampleRateOrNull;
      // -2147483647 marks an unset sample rate.
      if (sampleRate == -2147483647) {
         sampleRateOrNull = null;
      } else {
         sampleRateOrNull = sampleRate;
      }

      Timber.Tree logTree = Timber.Forest;
      long fileSizeBytes = result.fileSizeBytes;
      String audioEncoderName = result.audioEncoderName;
      String audioMimeType = result.audioMimeType;
      String videoEncoderName = result.videoEncoderName;
      String videoMimeType = result.videoMimeType;
      StringBuilder builder = new StringBuilder("extractAudioWithMedia3 completed: sampleRate=");
      // Appends the text null, not the marker value, when the rate is unset.
      builder.append(sampleRateOrNull);
      builder.append(", fileSizeBytes=");
      builder.append(fileSizeBytes);
      builder.append(", audio: encoder=");
      builder.append(audioEncoderName);
      builder.append(", mime=");
      builder.append(audioMimeType);
      builder.append(", video: encoder=");
      builder.append(videoEncoderName);
      builder.append(", mime=");
      builder.append(videoMimeType);
      logTree.d(builder.toString());
      SuccessResult success = new SuccessResult(new AudioOutput(this.outputFile, sampleRateOrNull));
      // trySendBlocking blocks this callback thread until the channel takes the value or is
      // closed; its result is not checked, so a closed channel drops the result.
      ChannelsKt.trySendBlocking(this.scope, success);
      // A close with no cause ends the stream normally, right after this one value.
      this.scope.close(null);
   }

   @Override
   public void onError(Composition composition, ExportResult result, ExportException exception) {
      Transformer.Listener.super.onError(composition, result, exception);
      this.state.finished = true;
      if (StorageErrors.isNoSpaceLeft(exception)) {
         File directory = this.outputFile.getParentFile();
         // A bare file name has no parent, so the cache directory is used, but only for the
         // storage log.
         if (directory == null) {
            directory = this.request.context.getCacheDir();
         }

         StorageErrors.logFailure("Extract audio", directory, exception);
         // The boolean result of delete is ignored.
         this.outputFile.delete();
         ErrorResult error = new ErrorResult(exception);
         ChannelsKt.trySendBlocking(this.scope, error);
         this.scope.close(null);
      } else {
         Timber.Forest.w("Failed to extract the audio using transformer: ".concat(ExceptionsKt.stackTraceToString(exception)));
         // The channel is not closed on this path, so scope stays open for the launched step.
         CoroutineStep step = new CoroutineStep(this.request, this.sourceUri, this.outputFile, this.scope, null, 2);
         BuildersKt.launch(this.launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, step);
      }

   }
}
