/*
 * Lets the user choose a trimmed window of an audio file, attach an image and toggle fades, then
 * passes the choice to `callback` as an `AudioAsReelExportConfig`. The trim window is the
 * horizontal position and width of `audioTimeFrame` over `audioTimeline`. The slider sets the
 * width and dragging sets the position, and `getTrimStartTime`/`getTrimEndTime` turn those pixels
 * into milliseconds of `fileInfo.duration`. Preview playback goes through `AudioPlayerMediator`:
 * `play` starts a polling coroutine that updates the elapsed time, applies fades and pauses at the
 * trim end, and `pause` cancels it. `callback` and `mediator` are lateinit and must be assigned by
 * whoever shows the dialog.
 */
package com.synetra.media.export.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.synetra.media.FileInfo
import com.synetra.media.R
import com.synetra.media.databinding.FragmentDialogExportAudioAsReelBinding
import com.synetra.media.export.AudioAsReelExportConfig
import com.synetra.media.getFileAsByteArray
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The layout is inflated by the `DialogFragment` constructor, and the binding is bound to that
 * inflated view.
 */
class ExportAudioAsReelDialog : DialogFragment(R.layout.fragment_dialog_export_audio_as_reel) {

    /**
     * The binding is only usable between `onViewCreated` and `onDestroyView`, which is why
     * coroutines touching it run in `viewLifecycleOwner.lifecycleScope`.
     */
    private val binding: FragmentDialogExportAudioAsReelBinding by viewBinding(FragmentDialogExportAudioAsReelBinding::bind)

    /**
     * Read from the arguments in `onViewCreated`. Its `duration` is the total length in ms that
     * every pixel-to-time conversion scales by.
     */
    private lateinit var fileInfo: FileInfo

    /**
     * Called once with the finished config when Export succeeds, just before the dialog dismisses
     * itself.
     */
    lateinit var callback: (AudioAsReelExportConfig) -> Unit

    /**
     * The position-polling job started by `play` and cancelled by `pause`.
     */
    private var playerProgressObserver: Job? = null
    /**
     * NaN means the player's base volume has not been captured yet. `play` stores it on first use,
     * and fades scale from it.
     */
    private var volume = Float.NaN
    /**
     * Stays null until the user picks an image. Export shows a toast instead of proceeding while
     * it is null.
     */
    private var imageUri: Uri? = null

    /**
     * Registered as a field so it exists before the fragment is started. A cancelled picker
     * delivers null, which is ignored.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            loadImage(uri)
        }
    }

    /**
     * Must be set before any play, pause or skip click, and before `onDestroyView` calls `stop`.
     */
    lateinit var mediator: AudioPlayerMediator

    /**
     * Sizes the dialog window to the 0.95 factor on every resume, once the dialog and its window
     * exist.
     */
    override fun onResume() {
        dialog?.window?.also { window ->
            setDialogSize(window, 0.95f)
        }
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init fileInfo if not null or throw invalid arg exception
        fileInfo = arguments?.getParcelable(KEY_FILE_INFO) ?: throw IllegalArgumentException("FileInfo is null")

        // start background task to get the waveform
        showFileInfo(fileInfo)

        binding.btnImportImage.setOnClickListener {
            pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        // Restores the placeholder text and clears `imageUri`, so Export refuses again until a new
        // image is picked.
        binding.removeImage.setOnClickListener {
            binding.imageContainer.visibility = View.GONE
            binding.textContainer.visibility = View.VISIBLE
            imageUri = null
            binding.imageView.setImageDrawable(null)
        }

        // track the original position on touch down event
        var yDown = 0f
        // move the audio trim view on touch move event
        binding.audioTimeFrame.setOnTouchListener { v, event ->
            when (event?.action) {
                // Stores the gap between the frame's left edge and the finger so the frame doesn't
                // jump under it. Example: with x=100 and rawX=250 the offset is -150, so a later
                // rawX of 300 moves the frame to 150.
                MotionEvent.ACTION_DOWN -> {
                    pause()
                    yDown = v.x - event.rawX // get the offset
                    true
                }

                // Clamps the left edge to between 0 and the timeline width minus the frame width,
                // keeping the whole frame on the timeline. A zero duration makes the move
                // immediate.
                MotionEvent.ACTION_MOVE -> {
                    v.animate()
                        .x(((event.rawX + yDown)).coerceAtLeast(0f).coerceAtMost(binding.audioTimeline.width.toFloat() - v.width))
                        .setDuration(0)
                        .start()
                    true
                }

                else -> false
            }
        }

        // The slider value is the fraction of the full duration to keep. The frame width is that
        // fraction of the timeline, and the frame is shifted left if it would overrun. Example:
        // timeline 1000 px, value 0.3 gives a width of 300; a frame at x=800 moves to 700.
        binding.sliderDuration.addOnChangeListener { _, value, _ ->
            val frameLayout = binding.audioTimeFrame.layoutParams

            val width = binding.audioTimeline.width * binding.sliderDuration.value

            if (width + binding.audioTimeFrame.x > binding.audioTimeline.width) {
                binding.audioTimeFrame.x = binding.audioTimeline.width - width
            }

            frameLayout.width = width.roundToInt()
            binding.totalTime.text = asDurationString((fileInfo.duration * value).toLong())
            binding.audioTimeFrame.layoutParams = frameLayout
        }

        // set the slider value based on the time (if file has longer than 15 seconds shows 15 or total duration)
        binding.sliderDuration.value = min(15_000, fileInfo.duration).toFloat() / fileInfo.duration
        // Example: a 60,000 ms file starts at 0.25 (15 s) with a minimum of about 0.083 (5 s). A
        // file under 5 s keeps value 1, so the whole file is used and the slider is disabled.
        if (fileInfo.duration >= 5_000)
            binding.sliderDuration.valueFrom = 5_000.0f / fileInfo.duration
        else
            binding.sliderDuration.isEnabled = false

        binding.totalTime.text =
            asDurationString((fileInfo.duration * binding.sliderDuration.value).roundToLong())

        // The timeline width is only known after layout, so the initial frame width is set now if
        // laid out, otherwise on the first layout change. The listener removes itself so it runs
        // once.
        if (ViewCompat.isLaidOut(binding.audioTimeline) && !binding.audioTimeline.isLayoutRequested) {
            val layoutParams = binding.audioTimeFrame.layoutParams
            layoutParams.width = (binding.audioTimeline.width * binding.sliderDuration.value).toInt()
            binding.audioTimeFrame.layoutParams = layoutParams
        } else {
            binding.audioTimeline.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    (v as View).removeOnLayoutChangeListener(this)
                    val layoutParams = binding.audioTimeFrame.layoutParams
                    layoutParams.width = (binding.audioTimeline.width * binding.sliderDuration.value).toInt()
                    binding.audioTimeFrame.layoutParams = layoutParams
                }
            })
        }

        // Moves playback back to the start of the trim window.
        binding.exportPlayerSkip.setOnClickListener {
            mediator.seekTo(getTrimStartTime(fileInfo).toDouble())
        }

        binding.exportPlayerPlayPause.setOnClickListener {
            if (mediator.isPlaying) pause() else play()
        }

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Each enabled fade is passed as 1000 ms. Trim times are read from the frame's current
        // position and width.
        binding.btnExport.setOnClickListener {
            if (imageUri != null) {
                val trimStart = getTrimStartTime(fileInfo)
                val trimEnd = getTrimEndTime(fileInfo)

                val config = AudioAsReelExportConfig(
                    imageUri!!,
                    trimStart,
                    trimEnd,
                    if (binding.switchFadeIn.isChecked) 1000L else 0L,
                    if (binding.switchFadeOut.isChecked) 1000L else 0L,
                )
                callback(config)
                dismissAllowingStateLoss()
            } else {
                Toast.makeText(context, R.string.dialog_export_as_video_no_image, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Stops the player when the view goes away. This throws if `mediator` was never assigned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediator.stop()
    }

    private fun loadImage(uri: Uri) {
        imageUri = uri

        // `onResourceReady` swaps the placeholder for the image container. Returning false lets
        // Glide still set the drawable into `imageView`.
        Glide.with(this).load(uri).listener(object : RequestListener<Drawable> {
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
        }).into(binding.imageView)
    }

    /**
     * Captures the base volume once, starts polling, then seeks to the trim start and plays. The
     * loop recomputes the trim window every 50 ms, so drags and slider changes during playback
     * take effect.
     */
    private fun play() {
        if (volume.isNaN()) volume = mediator.volume
        binding.exportPlayerPlayPause.setImageResource(R.drawable.baseline_pause_24)
        playerProgressObserver = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // read the position every 50ms while the job is active
            while (isActive) {

                val trimStart = getTrimStartTime(fileInfo)
                val trimEnd = getTrimEndTime(fileInfo)
                val trimmedDuration = trimEnd - trimStart
                val time = mediator.positionMs
                val trimmedPosition = (time - trimStart).roundToLong()

                // Update UI
                withContext(Dispatchers.Main) {
                    binding.currentTime.text = asDurationString(trimmedPosition)
                }

                // At or past the trim end, the displayed time is pinned to the total and playback
                // pauses on the main thread. The base volume is then restored for the next play.
                if (time >= trimEnd) {
                    withContext(Dispatchers.Main) {
                        binding.currentTime.text = binding.totalTime.text
                        pause()
                    }
                    mediator.volume = volume
                }

                // The volume ramps linearly over the first and last 1000 ms of the window.
                // Example: 250 ms in gives 0.25 of the volume; with a 15,000 ms window, 14,500 ms
                // gives 0.5.
                if (mediator.isPlaying) {
                    val finalVolume =
                        // Handle fade in if enabled
                        if (binding.switchFadeIn.isChecked && trimmedPosition < 1000)
                            volume * (trimmedPosition.toFloat() / 1000f)
                        // Handle fade out if enabled
                        else if (binding.switchFadeOut.isChecked && trimmedPosition > trimmedDuration - 1000) {
                            volume * ((trimmedDuration - trimmedPosition).toFloat() / 1000f)
                        } else volume

                    mediator.volume = finalVolume
                }

                delay(50)
            }
        }
        mediator.seekTo(getTrimStartTime(fileInfo).toDouble())
        mediator.play()
    }

    /**
     * Public, so the caller can pause too. It cancels the poller and resets the shown elapsed time
     * to zero.
     */
    fun pause() {
        binding.exportPlayerPlayPause.setImageResource(R.drawable.baseline_play_arrow_24)
        playerProgressObserver?.cancel()
        binding.currentTime.text = asDurationString(0)
        mediator.pause()
    }

    private fun showFileInfo(fileInfo: FileInfo) {
        // Reads the whole file on the IO dispatcher and feeds the bytes to the waveform view.
        // Nothing is drawn if the path is null or the read returns null.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fileInfo.filePath?.let { path ->
                val data = getFileAsByteArray(path)
                data?.let {
                    binding.audioWave.setRawData(it)
                }
            }
        }
    }

    private fun getTrimStartTime(fileInfo: FileInfo): Long {
        // Left edge as a fraction of the timeline, times the duration. Example: x=250 on a 1000 px
        // timeline for 60,000 ms gives 15,000.
        return (binding.audioTimeFrame.x / binding.audioTimeline.width * fileInfo.duration).roundToLong()
    }

    private fun getTrimEndTime(fileInfo: FileInfo): Long {
        // Adds the frame width to the left edge. Example: with the same figures and a width of 250
        // px, the end is 30,000.
        return ((binding.audioTimeFrame.x + binding.audioTimeFrame.width) / binding.audioTimeline.width * fileInfo.duration).roundToLong()
    }

    /**
     * What the dialog needs from a player. `positionMs` is compared with trim times in ms, and
     * `seekTo` receives trim starts in ms.
     */
    interface AudioPlayerMediator {
        var volume: Float
        fun pause()
        fun stop()
        fun play()
        val positionMs: Double
        val isPlaying: Boolean
        fun seekTo(progress: Double)
    }

    companion object {
        private const val KEY_FILE_INFO = "com.synetra.media.export.ui.ExportAudioAsReelDialog.KEY_FILE_INFO"

        /**
         * Packs the `FileInfo` under `KEY_FILE_INFO`, which `onViewCreated` requires.
         */
        fun newInstance(fileInfo: FileInfo): ExportAudioAsReelDialog {
            val fragment = ExportAudioAsReelDialog()
            fragment.arguments = bundleOf(
                KEY_FILE_INFO to fileInfo
            )
            return fragment
        }

        const val TAG = "ExportAudioAsReelDialog"
    }
}
