/*
 * Collects values from several flows for a player fragment and dispatches on type: 0 attaches a
 * player to the player view, 1 renders the UI state, 2 renders export state and shows requested
 * dialogs, and any other type treats values as events. Events show toasts or dialogs, build a
 * muted ExoPlayer for a newly loaded file, apply waveform data and a derived gain level to the
 * seek bar, or navigate up. After an export dialog is shown, its request is cleared from the
 * export controller's state flow, so later states no longer carry it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.navigation.fragment.NavHostFragment;

import com.synetra.audiowave.WaveformData;
import com.synetra.export.ui.AdvancedExportDialog;
import com.synetra.export.ui.ExportOptionsDialogFragment;
import com.synetra.export.ui.FileOption;
import com.synetra.export.ui.PostExportOptionsDialogFragment;
import com.synetra.media.FileInfo;
import com.synetra.ui.dialog.MessageDialogFragmentKt;
import com.synetra.ui.dialog.ShowOnceKt;
import com.synetra.videomaster.presentation.player.PlayerFragment;
import com.synetra.videomasterpro.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

public final class PlayerStateCollector implements FlowCollector<Object> {
    // Selects which flow this collector handles
    public final int type;
    /**
     * Fragment whose binding, fields and controllers each branch reads or writes.
     */
    public final PlayerFragment fragment;

    public PlayerStateCollector(PlayerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Handles one event by its subtype and returns Unit; a loading event for the URI already
     * loaded returns early without rebuilding the player.
     */
    private Object handleEvent(EventType event) {
        if (event instanceof ErrorEvent) {
            String string = ((ErrorEvent) event).message;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.requireContext(), string, 0).show();
        } else if (Intrinsics.areEqual(event, StorageLowEvent.INSTANCE)) {
            FragmentActivity activity = this.fragment.requireActivity();
            MessageDialogFragmentKt.showLowStorageDialog(activity);
        } else if (event instanceof LoadingEvent) {
            PlaybackController playbackController = this.fragment.getPlaybackController();
            FileInfo fileInfo = ((LoadingEvent) event).fileInfo;
            String uri = fileInfo.getUri();
            long duration = fileInfo.getDuration();
            Context context = playbackController.context;
            MutableStateFlow playerState = playbackController.playerState;
            // A player already exists: keep it when the URI matches, otherwise release it before
            // building a new one.
            if (playerState.getValue() != null) {
                if (Intrinsics.areEqual(playbackController.currentUri, uri)) {
                    return Unit.INSTANCE;
                }
                Timber.d("Re-initializing the player with a new file");
                playbackController.release();
            }
            // URI and duration are stored before the build, so they are set even if building
            // throws.
            playbackController.currentUri = uri;
            playbackController.duration = duration;
            try {
                ExoPlayer exoPlayer = new ExoPlayer.Builder(context).setRenderersFactory(new DefaultRenderersFactory(context)).setTrackSelector(new DefaultTrackSelector(context)).setLoadControl(new DefaultLoadControl()).build();
                // The player starts muted and paused; the listener passes its events to the
                // controller.
                exoPlayer.setVolume(0.0f);
                exoPlayer.setMediaItem(MediaItem.fromUri(uri));
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.addListener(new PlayerEventListener(playbackController));
                // Publishing the player makes playerState non-null, which the next loading event
                // checks.
                playerState.setValue(exoPlayer);
                playbackController.seekTo(0L);
            } catch (Exception e) {
                // Build failures are logged, not rethrown, and the player is not published.
                Timber.e(e);
            }
        } else if (event instanceof WaveformReadyEvent) {
            WaveformData waveformData = ((WaveformReadyEvent) event).waveform;
            // Linear gain that brings the peak to -0.3 dB
            double gain = Math.pow(10.0d, (waveformData.getPeakVolumeDb() * -1.0d - 0.3d) / 20.0d);
            // The slider range is twice the gain, floored at 3, and seekFraction ends up equal to
            // it. Example: peak -6.3 dB gives gain 10^(6/20) ≈ 2.0 and maxGain 4.0; peak -0.3 dB
            // gives gain 1.0 and maxGain 3.0.
            double maxGain = 2.0d * gain;
            this.fragment.seekFraction = maxGain;
            if (maxGain < 3.0d) {
                this.fragment.seekFraction = 3.0d;
                maxGain = 3.0d;
            }
            float f = (float) gain;
            float f2 = (float) maxGain;
            float level;
            // The inverse of the slider's own mapping: gains below 1 map to levels below 0.5;
            // otherwise the level is 0.5 + (gain - 1) / maxGain * 0.5, which the slider reads back
            // as gain. Example: gain 2.0, maxGain 4.0 gives 0.625, slider 63 (gain 2.04).
            if (f < 1.0f) {
                level = f / 2.0f;
            } else {
                level = ((f - 1.0f) / f2) * 0.5f + 0.5f;
            }
            this.fragment.getBinding().waveformView.setRawData(waveformData);
            this.fragment.showAnalyzing(false);
            // A NaN or infinite peak makes the level NaN, which resets the slider to 0.
            if (!Float.isNaN(level)) {
                // Scales the 0..1 level to progress 0..100; gain 1.0 with maxGain 3.0 gives level
                // 0.5, progress 50.
                this.fragment.selectedIndex = MathKt.roundToInt(100.0f * level);
                this.fragment.getBinding().levelSeekBar.setProgress(this.fragment.selectedIndex);
            } else {
                this.fragment.selectedIndex = 0;
                this.fragment.getBinding().levelSeekBar.setProgress(0);
            }
        } else if (Intrinsics.areEqual(event, CloseEvent.INSTANCE)) {
            // Close returns to the previous destination in the navigation stack.
            NavHostFragment.findNavController(this.fragment).navigateUp();
        } else {
            // Reached only for an event subtype not listed above: the when over them throws.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.type) {
            case 0:
                ExoPlayer exoPlayer = (ExoPlayer) value;
                this.fragment.getBinding().playerView.setPlayer(exoPlayer);
                return Unit.INSTANCE;
            case 1:
                PlayerUiState uiState = (PlayerUiState) value;
                View fileInfo = this.fragment.getBinding().fileInfo;
                // 0 is VISIBLE and 8 is GONE.
                fileInfo.setVisibility(uiState.showFileInfo ? 0 : 8);
                this.fragment.getBinding().titleText.setText(uiState.title);
                String subtitle = uiState.subtitle;
                // An empty subtitle leaves the previous text in place.
                if (subtitle.length() > 0) {
                    this.fragment.getBinding().subtitleText.setText(subtitle);
                }
                // Progress is not pushed while the user touches the waveform, so a drag is not
                // overridden.
                if (!this.fragment.getBinding().waveformView.isTouched()) {
                    this.fragment.getBinding().waveformView.setProgress(uiState.progress);
                }
                return Unit.INSTANCE;
            case 2:
                ExportState exportState = (ExportState) value;
                LoadState status = exportState.loadState;
                // Load progress is a fraction shown as a rounded percentage, e.g. 0.425 gives 43;
                // a null progress leaves the text unchanged.
                if (status instanceof LoadProgress) {
                    Number numA = ((LoadProgress) status).progress;
                    if (numA != null) {
                        TextView textView = this.fragment.getBinding().progressText;
                        int i = MathKt.roundToInt(numA.floatValue() * 100.0f);
                        textView.setText(this.fragment.getString(R.string.progress_percent, i));
                    }
                } else if (!(status instanceof Loaded)) {
                    if (status instanceof LoadError) {
                        String message = ((LoadError) status).message;
                        if (message.length() != 0) {
                            Toast.makeText(this.fragment.requireContext(), message, 0).show();
                        }
                    } else if (status != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                boolean isExportEnabled = exportState.canExport();
                // The menu is invalidated only when export availability changes; exceptions, e.g.
                // from requireActivity on a detached fragment, are swallowed.
                if (this.fragment.exportEnabled != isExportEnabled) {
                    this.fragment.exportEnabled = isExportEnabled;
                    try {
                        this.fragment.requireActivity().invalidateOptionsMenu();
                    } catch (Exception ignored) {
                    }
                }
                if (exportState.isInProgress) {
                    this.fragment.getBinding().exportProgressBar.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the bar also clears the progress text.
                    this.fragment.getBinding().exportProgressBar.setVisibility(View.GONE);
                    this.fragment.getBinding().progressText.setText((CharSequence) null);
                }
                boolean keepScreenOn = exportState.isInProgress;
                // While the export keeps the screen on, back presses are intercepted and the
                // drawer is locked closed.
                this.fragment.backPressedCallback.setEnabled(keepScreenOn);
                this.fragment.getBinding().getRoot().setKeepScreenOn(keepScreenOn);
                // The drawer is looked up in the activity and skipped when the layout has none.
                DrawerLayout drawerLayout = this.fragment.requireActivity().findViewById(R.id.drawerLayout);
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(keepScreenOn ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                // Export progress is formatted as given, truncated to an int, whereas load
                // progress is scaled by 100.
                Number exportProgress = exportState.progress;
                if (exportProgress != null) {
                    int iIntValue = exportProgress.intValue();
                    this.fragment.getBinding().exportStatusText.setText(this.fragment.getString(R.string.exporting));
                    this.fragment.getBinding().progressText.setText(this.fragment.getString(R.string.progress_percent, iIntValue));
                }
                Destination dialogRequest = exportState.destination;
                NoDestination noDialog = NoDestination.INSTANCE;
                // Playback pauses before the options dialog opens; showOnce uses the tag to name
                // the dialog in the parent fragment manager.
                if (dialogRequest instanceof ShowExportOptions) {
                    this.fragment.getPlaybackController().pause();
                    ExportOptionsDialogFragment exportOptionsDialogFragment = new ExportOptionsDialogFragment();
                    exportOptionsDialogFragment.setTypeCallback(new ExportDialogCallback(this.fragment, 1));
                    FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                    ShowOnceKt.showOnce(exportOptionsDialogFragment, fragmentManager, "ExportOptionsDialogFragment");
                    MutableStateFlow state = this.fragment.getExportController().state;
                    // If the request has already changed, state is left as it is.
                    if (!Intrinsics.areEqual(((ExportState) state.getValue()).destination, ShowExportOptions.INSTANCE)) {
                        return Unit.INSTANCE;
                    }
                    // Clear the pending dialog request
                    Object current;
                    // Retries until the compare-and-set wins, so a concurrent update is re-read
                    // rather than overwritten.
                    while (!state.compareAndSet(current = state.getValue(), ExportState.copy((ExportState) current, false, false, null, noDialog, null, null, null, 119))) {
                    }
                    return Unit.INSTANCE;
                }
                // Same steps as the options dialog, with callback type 0 instead of 1.
                if (dialogRequest instanceof ShowAdvancedExport) {
                    this.fragment.getPlaybackController().pause();
                    AdvancedExportDialog advancedExportDialog = new AdvancedExportDialog();
                    advancedExportDialog.setCallback(new ExportDialogCallback(this.fragment, 0));
                    FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                    ShowOnceKt.showOnce(advancedExportDialog, fragmentManager, "AdvancedExportDialog");
                    MutableStateFlow state = this.fragment.getExportController().state;
                    if (!Intrinsics.areEqual(((ExportState) state.getValue()).destination, ShowAdvancedExport.INSTANCE)) {
                        return Unit.INSTANCE;
                    }
                    // Clear the pending dialog request
                    Object current;
                    // Same retry loop as above.
                    while (!state.compareAndSet(current = state.getValue(), ExportState.copy((ExportState) current, false, false, null, noDialog, null, null, null, 119))) {
                    }
                    return Unit.INSTANCE;
                }
                if (dialogRequest instanceof ExportedDestination) {
                    // Outputs whose MIME type starts with "audio/" (case-sensitive) get five
                    // follow-up options, others get four.
                    List options = StringsKt.startsWith(((ExportedDestination) dialogRequest).output.mimeType, "audio/", false) ? CollectionsKt.listOf(new FileOption[]{FileOption.SAVE, FileOption.AUDIO_MASTER, FileOption.MAIVE, FileOption.VOICE_MEMO_CLEANER, FileOption.IMPORT_VIDEO}) : CollectionsKt.listOf(new FileOption[]{FileOption.SAVE, FileOption.AUDIO_FIX, FileOption.VIDEO_VERB, FileOption.IMPORT_VIDEO});
                    PostExportOptionsDialogFragment postExportOptionsDialogFragment = PostExportOptionsDialogFragment.Companion.newInstance(options);
                    FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                    ShowOnceKt.showOnce(postExportOptionsDialogFragment, fragmentManager, "PostExportOptionsDialogFragment");
                    // This request is not cleared from the state.
                    return Unit.INSTANCE;
                }
                // NoDestination needs nothing; any other destination subtype throws.
                if (Intrinsics.areEqual(dialogRequest, noDialog)) {
                    return Unit.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
            default:
                // Any type other than 0, 1 or 2 treats the value as an event.
                return handleEvent((EventType) value);
        }
    }
}
