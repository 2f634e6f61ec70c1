/*
 * Lets the user pick an image and a trimmed window of an audio file, preview that window with
 * optional fades, and pass the choice to a callback as ReelExportParams. The window is a draggable
 * frame view laid over a timeline; its x position and width, as fractions of the timeline width,
 * map to start and end times within the file's duration. A duration slider sets the frame width as
 * a fraction of the whole file. Preview playback runs through the mediator, cast to
 * ExportAudioMediator, while a coroutine polls the player every 50 ms to update the clock, apply
 * fades and stop at the window's end. The mediator must be assigned before the view is destroyed,
 * and the callback before Export is pressed.
 */
package com.synetra.export.ui

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.synetra.audiowave.AudioWaveAnalyzer
import com.synetra.export.ui.databinding.FragmentDialogExportAudioAsReelBinding
import com.synetra.media.FileInfo
import com.synetra.ui.dialog.BaseDialogFragment
import com.google.android.material.slider.Slider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

internal class ExportAudioAsReelDialog : BaseDialogFragment(R.layout.fragment_dialog_export_audio_as_reel) {

    override val widthFraction = 0.95f
    override val dialogTag = TAG

    /**
     * Registered at construction. The picker returns a null Uri when the user backs out, and
     * onImagePicked then does nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        onImagePicked(it)
    }

    private fun onImagePicked(uri: Uri?) {
        uri ?: return
        loadImage(uri)
    }

    /**
     * Every use casts this to ExportAudioMediator, so any other implementation throws
     * ClassCastException during playback or when the view is destroyed.
     */
    lateinit var mediator: ExportMediator

    lateinit var callback: (ReelExportParams) -> Unit

    /**
     * The polling job started by play; pause cancels it.
     */
    private var playerProgressObserver: Job? = null

    /**
     * NaN until the first play, then fixed at the mediator's volume at that moment. The fade loop
     * overwrites the mediator's volume with ramped values, so fades scale from this captured base
     * instead.
     */
    private var volume: Float = Float.NaN

    private val binding by viewBinding(FragmentDialogExportAudioAsReelBinding::bind)
    private var imageUri: Uri? = null
    private lateinit var fileInfo: FileInfo

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ExportDialogTheme.INSTANCE.apply(super.onCreateDialog(savedInstanceState))

    /**
     * Stops the preview so audio does not outlive the view. The polling job lives in the view
     * lifecycle scope and ends with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(mediator as ExportAudioMediator) {
            isPlaying = false
            player.onPlayPause(false)
            player.onStopPlaying()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The FileInfo placed by newInstance is required; without it, the !! throws.
        fileInfo = BundleCompat.getParcelable(requireArguments(), KEY_FILE_INFO, FileInfo::class.java)!!

        showFileInfo(fileInfo)

        binding.btnImportImage.setOnClickListener {
            launchImagePicker(it)
        }

        binding.removeImage.setOnClickListener {
            resetImage(it)
        }

        // Offset from the finger's raw x to the frame's left edge, fixed at touch down so the
        // frame keeps its grab point. Raw coordinates are used because the frame itself moves.
        var dx = 0f
        binding.audioTimeFrame.setOnTouchListener { v, event ->
            event ?: return@setOnTouchListener false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Playback stops as soon as a drag starts.
                    pause()
                    dx = v.x - event.rawX
                }
                MotionEvent.ACTION_MOVE -> {
                    var targetX = event.rawX + dx
                    targetX = if (targetX < 0) 0f else targetX
                    // Keeps the frame inside the timeline. For example, a 1000 px timeline with a
                    // 300 px frame allows x from 0 to 700.
                    val bound = (binding.audioTimeline.width - v.width).toFloat()
                    targetX = if (targetX > bound) bound else targetX
                    // A zero-duration animation moves the frame at once.
                    v.animate()
                        .x(targetX)
                        .setDuration(0)
                        .start()
                    // Dragging changes only the start time; the window length stays the same.
                    binding.startTime.text = ListUtils.formatTime(getTrimStartTime(fileInfo))
                }
                else -> return@setOnTouchListener false
            }
            true
        }

        binding.sliderDuration.addOnChangeListener { slider, value, fromUser ->
            onDurationChanged(slider, value, fromUser)
        }

        // Initial window is 15 s, or the whole file if shorter. A 60000 ms file gives a slider
        // value of 0.25 and a 5 s minimum of 5000/60000 ≈ 0.083. A 3000 ms file gets a value of 1
        // and a disabled slider.
        var duration = min(15000, fileInfo.duration)
        binding.sliderDuration.value = duration / fileInfo.duration.toFloat()

        if (fileInfo.duration >= 5000) {
            binding.sliderDuration.valueFrom = 5000 / fileInfo.duration.toFloat()
        } else {
            binding.sliderDuration.isEnabled = false
        }


        binding.totalTime.text = ListUtils.formatTime((binding.sliderDuration.value * fileInfo.duration).roundToLong())
        val timeline = binding.audioTimeline
        // The frame width depends on the timeline width, which is known only after layout.
        // Otherwise, the listener waits for the first layout and removes itself so it runs once.
        if (timeline.isLaidOut && !timeline.isLayoutRequested) {
            binding.audioTimeFrame.updateLayoutParams {
                width = (binding.sliderDuration.value * binding.audioTimeline.width).toInt()
            }
        } else {
            timeline.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    binding.audioTimeFrame.updateLayoutParams {
                        width = (binding.sliderDuration.value * binding.audioTimeline.width).toInt()
                    }
                }
            })
        }

        binding.exportPlayerSkip.setOnClickListener {
            seekToTrimStart(it)
        }

        binding.exportPlayerPlayPause.setOnClickListener {
            togglePlayback(it)
        }

        binding.btnCancel.setOnClickListener {
            dismissDialog(it)
        }

        binding.btnExport.setOnClickListener {
            onExportClick(it)
        }
    }

    /**
     * Refuses to export without an image. The fade lengths are fixed at 1000 ms, matching the
     * one-second ramps in the preview.
     */
    private fun onExportClick(view: View) {
        if (imageUri == null) {
            Toast.makeText(context, R.string.dialog_export_as_video_no_image, Toast.LENGTH_SHORT).show()
            return
        }
        val startTimeMs = getTrimStartTime(fileInfo)
        val endTimeMs = getTrimEndTime(fileInfo)

        val fadeInMs = if (binding.switchFadeIn.isChecked) 1000L else 0L
        val fadeOutMs = if (binding.switchFadeOut.isChecked) 1000L else 0L

        callback(
            ReelExportParams(
                imageUri!!,
                startTimeMs,
                endTimeMs,
                fadeInMs,
                fadeOutMs
            )
        )

        dismissAllowingStateLoss()
    }

    private fun dismissDialog(view: View) {
        this@ExportAudioAsReelDialog.dismissAllowingStateLoss()
    }

    /**
     * The waveform is analysed off the main thread. withResumed delays touching the binding until
     * the lifecycle is resumed. Files without a path show no waveform.
     */
    private fun showFileInfo(info: FileInfo) {
        val filePath = info.filePath ?: return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val rawData = AudioWaveAnalyzer.analyzeWaveform(filePath)
            lifecycle.withResumed {
                binding.audioWave.setRawData(rawData)
            }
        }
    }

    /**
     * Moves the player to the window's start, in milliseconds as a Double.
     */
    private fun seekToTrimStart(view: View?) {
        (mediator as ExportAudioMediator).player.onPositionChanged(getTrimStartTime(fileInfo).toDouble())
    }

    /**
     * Cancels polling, resets the clock to zero and stops the player. It also runs on every touch
     * down on the frame.
     */
    fun pause() {
        binding.exportPlayerPlayPause.setImageResource(R.drawable.baseline_play_arrow_24)
        playerProgressObserver?.cancel()
        binding.currentTime.text = ListUtils.formatTime(0)

        with(mediator as ExportAudioMediator) {
            isPlaying = false
            player.onPlayPause(false)
        }
    }

    /**
     * The polling job is launched first; then the player seeks to the window's start and plays.
     * Each play therefore restarts from the window's start rather than resuming.
     */
    private fun play() {
        if (volume.isNaN()) {
            volume = (mediator as ExportAudioMediator).volume
        }
        binding.exportPlayerPlayPause.setImageResource(R.drawable.baseline_pause_24)
        playerProgressObserver = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                val trimStartTime = getTrimStartTime(fileInfo)
                val trimEndTime = getTrimEndTime(fileInfo)
                val durationTime = trimEndTime - trimStartTime
                val progress = (mediator as ExportAudioMediator).player.audioPlayerProgress
                // Clock position within the window. For example, progress 12500 with a start of
                // 10000 shows 2500 ms.
                val progressOffset = (progress - trimStartTime).roundToLong()
                withContext(Dispatchers.Main) {
                    binding.currentTime.text = ListUtils.formatTime(progressOffset)
                }

                // At or past the window's end, the clock shows the full length. pause runs on the
                // main thread because it touches views.
                if (progress >= trimEndTime) {
                    withContext(Dispatchers.Main) {
                        binding.currentTime.text = binding.totalTime.text
                        pause()
                    }
                    with(mediator as ExportAudioMediator) {
                        this.volume = this@ExportAudioAsReelDialog.volume
                        player.onChangeVolumeGain(this@ExportAudioAsReelDialog.volume)
                    }
                }

                if ((mediator as ExportAudioMediator).isPlaying) {
                    // Ramp the gain over the first / last second of the trimmed range
                    val newVolume = when {
                        binding.switchFadeIn.isChecked && progressOffset < 1000 ->
                            progressOffset / 1000f * volume
                        binding.switchFadeOut.isChecked && progressOffset > durationTime - 1000 ->
                            volume * ((durationTime - progressOffset) / 1000f)
                        else ->
                            volume
                    }
                    with(mediator as ExportAudioMediator) {
                        this.volume = newVolume
                        player.onChangeVolumeGain(newVolume)
                    }
                }

                // Polling interval; it sets how finely the clock and gain update.
                delay(50)
            }
        }
        with(mediator as ExportAudioMediator) {
            player.onPositionChanged(getTrimStartTime(fileInfo).toDouble())
            isPlaying = true
            player.onPlayPause(true)
        }
    }

    private fun togglePlayback(view: View?) {
        if ((mediator as ExportAudioMediator).isPlaying) {
            this.pause()
        } else {
            this.play()
        }
    }

    private fun launchImagePicker(v: View) {
        pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * The Uri is stored before loading finishes, so export accepts it even if Glide fails.
     * Returning false from both listener methods lets Glide handle the target as usual, so on
     * success it sets the drawable itself.
     */
    private fun loadImage(imageUri: Uri) {
        this.imageUri = imageUri
        Glide.with(this@ExportAudioAsReelDialog)
            .load(imageUri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.imageContainer.visibility = View.VISIBLE
                    binding.textContainer.visibility = View.GONE
                    return false
                }
            })
            .into(binding.imageView)
    }

    /**
     * Clearing the Uri makes export show the no-image toast again.
     */
    private fun resetImage(v: View) {
        binding.imageContainer.visibility = View.GONE
        binding.textContainer.visibility = View.VISIBLE
        this.imageUri = null
        binding.imageView.setImageDrawable(null)
    }

    /**
     * The frame width follows the slider. If the wider frame would pass the right edge, it shifts
     * left. For example, with a 1000 px timeline, x 800 and value 0.3, the width becomes 300 and x
     * becomes 700. The start time is recomputed because x may have moved.
     */
    private fun onDurationChanged(slider: Slider, value: Float, fromUser: Boolean) {
        binding.audioTimeFrame.updateLayoutParams<ViewGroup.LayoutParams> {
            val timeWidth = binding.sliderDuration.value * binding.audioTimeline.width.toFloat()
            if (binding.audioTimeFrame.x + timeWidth > binding.audioTimeline.width) {
                binding.audioTimeFrame.x = binding.audioTimeline.width - timeWidth
            }
            width = timeWidth.roundToInt()
        }
        binding.startTime.text = ListUtils.formatTime(getTrimStartTime(fileInfo))
        binding.totalTime.text = ListUtils.formatTime((value * fileInfo.duration).toLong())
    }

    /**
     * Maps the frame's left edge to time. For example, x 250 on a 1000 px timeline over 60000 ms
     * gives 15000. Before layout the timeline width is 0, and this returns 0.
     */
    private fun getTrimStartTime(fileInfo: FileInfo): Long {
        if (binding.audioTimeline.width == 0) {
            return 0L
        }
        return (binding.audioTimeFrame.x / binding.audioTimeline.width * fileInfo.duration).roundToLong()
    }

    /**
     * Maps the frame's right edge to time. For example, x 250 and width 250 on a 1000 px timeline
     * over 60000 ms gives 30000.
     */
    private fun getTrimEndTime(fileInfo: FileInfo): Long {
        return ((binding.audioTimeFrame.x + binding.audioTimeFrame.width) / binding.audioTimeline.width * fileInfo.duration).roundToLong()
    }

    companion object {
        const val TAG = "ExportAudioAsReelDialog"
        private const val KEY_FILE_INFO = "com.synetra.media.export.ui.ExportAudioAsReelDialog.KEY_FILE_INFO"

        /**
         * Stores the FileInfo under the key that onViewCreated reads back.
         */
        fun newInstance(info: FileInfo): ExportAudioAsReelDialog = ExportAudioAsReelDialog().apply {
            arguments = bundleOf(KEY_FILE_INFO to info)
        }
    }
}
