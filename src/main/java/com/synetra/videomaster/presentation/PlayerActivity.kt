/*
 * Hosts the video player screen: it imports a video from the launch intent, extracts its audio and
 * converts it to WAV, starts the engine on that file so the audio plays in step with the video,
 * and analyzes the file to choose a starting gain. A 0..1 volume slider maps to gain through
 * percentageTogain and gainToPercentage, and equalizer settings arrive through EqualizerHost. A
 * compare button and a long press on the preset pager switch effects off for a while so the
 * untouched sound can be heard. Export renders the audio with the current gain and equalizer, then
 * merges it with the video or exports it alone, gated by premium or by a subscription read from
 * billing. The fields that export and the gain mapping read are filled in order: import, convert,
 * engine init, analysis.
 */
package com.synetra.videomaster.presentation

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.synetra.audiowave.AudioWaveAnalyzer
import com.synetra.engine.NativeAudioEngine
import com.synetra.equalizer.EqualizerSettings
import com.synetra.media.FileInfo
import com.synetra.media.MediaFileResult
import com.synetra.media.StorageResult
import com.synetra.media.export.AdvancedExportMediator
import com.synetra.media.export.AdvancedExportStatus
import com.synetra.media.export.ExportConfig
import com.synetra.export.ui.AdvancedExportDialog
import com.synetra.media.getFileInfo
import com.synetra.payments.PaymentProcessor
import com.synetra.videomaster.R
import com.synetra.videomaster.data.billing.BillingRepository
import com.synetra.videomaster.data.billing.localdb.UnlimitedExportsSubs
import com.synetra.videomaster.databinding.ActivityPlayerBinding
import com.synetra.videomaster.models.WaveAnalyzeData
import com.synetra.export.ui.ExportOptionsDialogFragment
import com.synetra.videomaster.presentation.export.VideoOptionsDialogFragment
import com.synetra.videomaster.presentation.presets.fragments.EqualizerHost
import unnamed.ArgumentsHolder
import unnamed.AudioConverter
import unnamed.PlayerPagerAdapter
import com.synetra.videomaster.presentation.views.ExoPlayerContentView
import com.synetra.videomaster.presentation.views.audiowave.OnProgressListener
import com.synetra.videomaster.utils.CommonSharedPreference
import com.synetra.videomaster.utils.FileOption
import com.synetra.videomaster.utils.FileUtil
import com.synetra.videomaster.utils.media.AudioExtractorUtil
import unnamed.ExportType
import unnamed.VideoAudioMerger
import com.synetra.videomaster.utils.openApp
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlayerActivity : AppCompatActivity(), EqualizerHost {

    /** The audio engine (its stand-in here) that plays, adjusts and renders the extracted audio. */
    internal val engine = NativeAudioEngine()

    /**
     * Assigned first thing in onCreate; every listener and coroutine below reaches the views
     * through it.
     */
    lateinit internal var binding: ActivityPlayerBinding

    /**
     * Created in onCreate and not read anywhere in this class.
     */
    private var localStorage: CommonSharedPreference? = null

    /**
     * Output sample rate and frames per buffer, kept as strings from AudioManager.
     * initSuperpowered fills them, with defaults, and processMediaFile parses them with toInt
     * before starting the engine.
     */
    private var samplerateString: String? = null
    private var buffersizeString: String? = null
    /**
     * The converted WAV that the engine plays. It is set only after conversion succeeds, and
     * writeAudioToFile dereferences it with !!, so export needs a finished import.
     */
    private var extractedAudioFile: File? = null

    /**
     * Set on the IO thread during import. Analysis, the player view and every export path read it
     * with !!.
     */
    internal var videoFileInfo: FileInfo? = null
    /**
     * Both stay 0.0 until analyzerTask sets them. maxGain is the top of the slider's upper half
     * and the divisor in gainToPercentage.
     */
    internal var optimalGain = 0.0
    internal var maxGain = 0.0

    /**
     * Slider position saved when the compare button goes down and put back when it comes up.
     * analyzerTask also sets it to the starting gain's position.
     */
    private var lastVolumeSeekBarProgress = 0


    /**
     * Latest settings from the equalizer host, defaults until the first change. Compare release,
     * long-press release and every export reapply or read this copy.
     */
    private var eqSettings: EqualizerSettings = EqualizerSettings()

    private var billingRepository: BillingRepository? = null
    /**
     * Updated from the subscription LiveData. A true value lets export run without premium.
     */
    private var hasUnlimitedExports = false

    /**
     * Order matters here. The audio properties and billing are set up before handleIntent starts
     * the import, and the listeners are attached before any slider change can reach the engine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before processMediaFile, which parses the strings it fills.
        initSuperpowered()
        localStorage = CommonSharedPreference(this)


        // setup billing
        billingRepository = BillingRepository(this)
        // Connections are started here so the subscription LiveData has data by the time export is
        // requested.
        billingRepository!!.startDataSourceConnections()

        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.title = null

        // One touch listener serves both the compare button and the pager and branches on the view
        // id.
        binding.compareButton.setOnTouchListener(compareButtonListener)
        binding.pager.adapter = PlayerPagerAdapter(supportFragmentManager)
        binding.pager.setOnTouchListener(compareButtonListener)

        binding.VolumeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)

        Timber.i("onCreate")
        handleIntent(intent)

        val prefs = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)

        // The key is missing on the first launch, so the default true shows the help overlay once.
        // It is then stored as false.
        if (prefs.getBoolean("playerFirstRun", true)) {
            Timber.e("This is the first run")
            binding.overlayView.visibility = View.VISIBLE
            val prefs = this.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
            prefs.putBoolean("playerFirstRun", false)
            // commit writes synchronously, so the flag is stored before the next launch reads it.
            prefs.commit()
        } else {
            binding.overlayView.visibility = View.INVISIBLE
        }
    }

    /**
     * Fires on programmatic changes as well as user drags, because fromUser is ignored. Setting
     * progress in code therefore also pushes a new gain to the engine.
     */
    private val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            Timber.i((seekBar.progress.times(0.01)).toFloat().toString())
            Timber.i(percentageTogain((seekBar.progress.times(0.01)).toFloat(), maxGain.toFloat()).toString())
            // Progress is taken as hundredths. With maxGain 3, progress 75 gives fraction 0.75 and
            // gain 2·0.25·3+1 = 2.5, while progress 30 gives gain 0.6.
            onChangeVolumeGain(percentageTogain((seekBar.progress.times(0.01)).toFloat(), maxGain.toFloat()))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Returns false for every event, so the button and the pager still handle the touch
     * themselves: press state, clicks and swipes.
     */
    private val compareButtonListener = View.OnTouchListener { view, event ->
        if (view.id === R.id.compareButton) {
            if (event.action === MotionEvent.ACTION_UP) {
                run {
                    Timber.i("Volume_SeekBar.getProgress() ACTION_UP:: %d", binding.VolumeSeekBar.progress)
                    // On release the stored equalizer is reapplied so the processed sound comes
                    // back.
                    setEqualizerSettings(eqSettings)
                    binding.VolumeSeekBar.isEnabled = true
                    // Restoring the saved position reapplies the earlier gain through the seek bar
                    // listener.
                    binding.VolumeSeekBar.progress = lastVolumeSeekBarProgress
                }

            } else if (event.action === MotionEvent.ACTION_DOWN) {
                run {
                    Timber.i("Progress: %s", binding.VolumeSeekBar.progress)
                    // Saved before the slider is moved so the release can put it back.
                    lastVolumeSeekBarProgress = binding.VolumeSeekBar.progress
                    // Effects are switched off before the gain is reset, so the comparison plays
                    // the unprocessed sound.
                    onFxOff()
                    // Moves the slider to where gain 1.0 sits so the untouched sound plays during
                    // the comparison: 0.5 for any maxGain, so progress 50. Setting progress also
                    // applies that gain through the seek bar listener.
                    binding.VolumeSeekBar.progress = (100 * gainToPercentage(1.0f, maxGain.toFloat())).roundToInt()
                    // Disabled so the user cannot move the gain while comparing.
                    binding.VolumeSeekBar.isEnabled = false
                }
            }

        } else if (view.id === R.id.pager) {
            // The first page is left out of long-press comparison.
            if (binding.pager.currentItem != 0) {
                when {
                    // Arms a long press. If the finger stays down 350 ms, pressRunnable runs and
                    // switches effects off.
                    event.action === MotionEvent.ACTION_DOWN -> mLongPressHandler.postDelayed(pressRunnable, 350)
                    event.action === MotionEvent.ACTION_UP -> {
                        // Cancels the pending runnable, so a short tap or a swipe that ends before
                        // 350 ms changes nothing.
                        mLongPressHandler.removeCallbacks(pressRunnable)
                        binding.filterViewPagerGrayOut.visibility = View.GONE

                        // Only after a real long press are effects turned back on and the
                        // equalizer reapplied. The flag is then cleared for the next touch.
                        if (longPressed) {
                            onFxSelect()
                            setEqualizerSettings(eqSettings)
                            binding.filterViewPagerGrayOut.visibility = View.GONE
                        }
                        longPressed = false
                    }
                }
            }
        }
        false
    }

    /**
     * Set only by pressRunnable and cleared on ACTION_UP, so it tells the release handler whether
     * the hold reached 350 ms.
     */
    private var longPressed: Boolean = false

    /**
     * Runs on the main looper, so pressRunnable may touch views directly.
     */
    private val mLongPressHandler = Handler(Looper.getMainLooper())

    private val pressRunnable = Runnable {
        longPressed = true
        Timber.d("long pressed")
        binding.filterViewPagerGrayOut.visibility = View.VISIBLE
        onFxOff()
    }

    /**
     * Only the end of a drag on the waveform acts. The 0..100 progress becomes a position in the
     * video, so progress 25 on a duration of 80000 seeks to 20000.
     */
    internal val onProgressListener = object : OnProgressListener {
        override fun onProgressChanged(progress: Float, byUser: Boolean) {}

        override fun onStartTracking(progress: Float) {}

        override fun onStopTracking(progress: Float) {
            binding.videoPlayerView.seekTo(progress * binding.videoPlayerView.duration / 100)
        }
    }

    /**
     * Without a data URI nothing is imported and the loading view is never shown.
     */
    private fun handleIntent(intent: Intent?) {
        val videoUri = intent?.data
        if (videoUri != null) {
            // The loading view goes up before the background import begins.
            setImportingMode(true)
            startFileImporting(videoUri)
        }
    }

    /**
     * Runs on a scope of its own that is not tied to the activity's lifecycle. Each failure path
     * goes to processMediaFileError, which returns to the main screen.
     */
    private fun startFileImporting(videoUri: Uri) = CoroutineScope(Dispatchers.IO).launch {
        try {
            // Leftover temporary files are cleared before a new import writes its own.
            FileUtil.deleteTemporaryFiles(this@PlayerActivity)

            videoFileInfo = getFileInfo(this@PlayerActivity, videoUri)
            if (videoFileInfo != null) {
                // Extraction reports back through three callbacks. Success goes to
                // processMediaFile, an error message is wrapped in an Exception, and a 0..1
                // fraction becomes a percent, so 0.42 shows 42%.
                AudioExtractorUtil(
                        this@PlayerActivity,
                        this@PlayerActivity::processMediaFile,
                        { processMediaFileError(Exception(it)) },
                        { showImportProgress((it * 100).toInt()) }
                ).extractAudio(videoFileInfo!!)
            } else {
                // No file info is reported as an error with a null exception.
                processMediaFileError(null)
            }
        } catch (e: Exception) {
            processMediaFileError(e)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Hides the first-run overlay. The view argument is not used.
     */
    fun gotItPressed(view: View) {
        binding.overlayView.visibility = View.INVISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_export -> {
                // Premium skips the subscription check entirely.
                if (PaymentProcessor.isPremiumActive()) {
                    export()
                } else {
                    // The callback runs with the current subscription value and again on each
                    // change while the activity is started. Each run either exports or opens the
                    // paywall.
                    billingRepository!!.unlimitedExportsSubsStatusLiveData.observe(this, Observer<UnlimitedExportsSubs?> {
                        hasUnlimitedExports = it?.acquired ?: false
                        if (hasUnlimitedExports) {
                            export()
                        } else {
                            // The paywall's answer comes back through onActivityResult.
                            PaymentProcessor.startPaywallForResult(this, ArgumentsHolder.paywallExtras)
                        }
                    })
                }
                // Returning true marks the item as handled, whichever path was taken.
                true
            }
            android.R.id.home -> {
                launchMainActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Export starts only when the result belongs to the paywall and premium is active
        // afterwards.
        if (PaymentProcessor.isPaywallResult(requestCode, resultCode, data)
                && PaymentProcessor.isPremiumActive()) {
            export()
        }
    }


    /**
     * Three options go straight to the merger with a matching ExportType. ADVANCED opens a second
     * dialog, and only confirming that dialog shows the loading view and starts the export.
     */
    private fun export() {
        val dialog = ExportOptionsDialogFragment().apply {
            setTypeCallback {
                when (it) {
                    ExportOptionsDialogFragment.ExportOption.ORIGINAL -> startMediaMerger(ExportType.SameAs)
                    ExportOptionsDialogFragment.ExportOption.SHARE -> startMediaMerger(ExportType.Share)
                    ExportOptionsDialogFragment.ExportOption.AUDIO -> startMediaMerger(ExportType.AudioOnly)
                    ExportOptionsDialogFragment.ExportOption.ADVANCED -> {
                        AdvancedExportDialog()
                                .apply {
                                    setCallback {
                                        setSavingMode(true)
                                        // The dialog's callback value is cast to ExportConfig
                                        // before use.
                                        startAdvancedExport(it as ExportConfig)
                                    }
                                }
                                .show(supportFragmentManager, "advancedExportDialog")
                    }
                }
            }
        }
        dialog.show(supportFragmentManager, "exportDialogFragment")
    }


    /**
     * Rendering runs first on this IO coroutine, because the mediator needs the finished WAV.
     * Progress and the result come back through the actor.
     */
    private fun startAdvancedExport(exportConfig: ExportConfig) = CoroutineScope(Dispatchers.IO).launch {
        // Blocks until the engine has written the processed audio.
        val file = writeAudioToFile()
        AdvancedExportMediator().export(
                this@PlayerActivity,
                exportConfig,
                videoFileInfo!!,
                file,
                statusActor(),
                "_VideoMaster"
        )
    }


    /**
     * An actor on the main thread with a one-slot buffer, so every status it handles may touch
     * views. Because it extends the calling scope, it is a child of the export coroutine. The loop
     * ends when the channel closes.
     */
    private fun CoroutineScope.statusActor() = actor<AdvancedExportStatus>(Dispatchers.Main, 1) {
        // InProgress carries a 0..1 fraction shown as a percent. Success and Error go to the same
        // handlers the plain merger uses.
        for (status in channel) when (status) {
            is AdvancedExportStatus.InProgress -> showExportProgress((status.progress * 100).toInt())
            is AdvancedExportStatus.Success -> onAdvancedExportCompleted(status.data)
            is AdvancedExportStatus.Error -> onAdvancedExportFailed(status.exception)
        }
    }

    private fun onAdvancedExportCompleted(result: MediaFileResult) = onMediaMergingFinish(result)

    private fun onAdvancedExportFailed(exception: Exception?) = processMediaFileError(exception)

    /**
     * Hops to the main thread, so the export callbacks may call it from any thread. Updates stop
     * once the lifecycle scope is cancelled.
     */
    private fun showExportProgress(progress: Int) = lifecycleScope.launch(Dispatchers.Main) {
        binding.progressLabel.text = getString(R.string.exporting)
        binding.progressValue.text = "$progress%"
    }

    internal fun showImportProgress(progress: Int) = lifecycleScope.launch(Dispatchers.Main) {
        binding.progressLabel.text = getString(R.string.importing_video)
        binding.progressValue.text = "$progress%"
    }


    /**
     * Clears the old percentage and resets the label before showing or hiding the loading view.
     */
    internal fun setImportingMode(importing: Boolean) {
        binding.progressValue.text = null
        binding.progressLabel.setText(R.string.importing_video)
        binding.loadingView.visibility = if (importing) View.VISIBLE else View.GONE
    }

    internal fun setSavingMode(saving: Boolean) {
        binding.progressValue.text = null
        binding.progressLabel.setText(R.string.exporting)
        binding.loadingView.visibility = if (saving) View.VISIBLE else View.GONE
        if (saving)
            // Video playback is paused while saving, and nothing here resumes it.
            binding.videoPlayerView.pause()
    }

    /**
     * Reads the device's output sample rate and buffer size. 44100 and 512 are used when the
     * property is null.
     */
    private fun initSuperpowered() {
        val audioManager = (getSystemService(Context.AUDIO_SERVICE)) as AudioManager

        samplerateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        buffersizeString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
        if (samplerateString == null) samplerateString = "44100"
        if (buffersizeString == null) buffersizeString = "512"
    }


    internal fun processMediaFileError(error: Exception?) {
        Timber.e(error)

        // Once the activity is destroyed, the error is only logged. Otherwise a toast is shown on
        // the main thread and the user goes back to the main screen.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(this@PlayerActivity, "Failed to open the video", Toast.LENGTH_SHORT).show()
                launchMainActivity()
            }
        }
    }

    /**
     * Runs on the main thread through lifecycleScope, and only the conversion moves to IO. A
     * failed conversion throws and ends in the catch.
     */
    internal fun processMediaFile(extractedFile: File) = lifecycleScope.launch {
        try {
            // The app's analysis and the engine's render read WAV, so the extracted audio is
            // converted first, as the live player does.
            val audioFile = File(cacheDir, "_original_extracted_audio.wav")
            // The video's duration is passed along with the source file. A false result means no
            // usable WAV.
            if (!withContext(Dispatchers.IO) { AudioConverter.convert(extractedFile, videoFileInfo!!.duration, audioFile) })
                throw IOException("Failed to convert the extracted audio")
            extractedAudioFile = audioFile
            // The length is passed as an Int. initAudioPlayer accepts the offset and length but
            // hands only the rate, buffer size and path to the engine.
            val fileLength = audioFile.length().toInt()
            val samplerate = samplerateString!!.toInt()
            val buffersize = buffersizeString!!.toInt()
            initAudioPlayer(samplerate, buffersize, audioFile.absolutePath, 0, fileLength)
            // Analysis starts after the engine is initialized, and it sets up the player view and
            // slider.
            analyzerTask(audioFile)
        } catch (e: Exception) {
            processMediaFileError(e)
        }
    }


    /**
     * Reading the waveform runs on IO, and all view work happens in the main-thread block.
     */
    private fun analyzerTask(audioFile: File) = CoroutineScope(Dispatchers.IO).launch {
        try {
            val analyzingResult = analyzeData(audioFile.absolutePath)
            withContext(Dispatchers.Main) {
                // If the activity has been destroyed when analysis ends, the result is dropped
                // and the player view is not initialized.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return@withContext

                val headRoom = 0.3
                // The gain lifts the peak to 0.3 dB below full scale. For a peak of -6 dB,
                // 10^((6-0.3)/20) ≈ 1.93, maxGain becomes ≈ 3.86, and the start position is ≈
                // 0.62.
                optimalGain = Math.pow(10.0, (-1.0 * analyzingResult!!.peakVolumeDb - headRoom) / 20.0)
                maxGain = 2 * optimalGain
                // maxGain never falls below 3. A 0 dB peak gives optimalGain ≈ 0.966, maxGain 1.93
                // raised to 3.0, and a start position ≈ 0.48.
                if (maxGain < 3.0f) maxGain = 3.0
                val startPosition = gainToPercentage(optimalGain.toFloat(), maxGain.toFloat())

                Timber.i("WaveForm :: OptimalGain %f,  MaxGain %f", optimalGain, maxGain)
                Timber.i("WaveForm gainToPercentage :: %f", startPosition)

                // The player view needs the analysis result, so it is set up only here, and the
                // loading view is then hidden.
                binding.videoPlayerView.initMediaPlayer(videoFileInfo!!, analyzingResult, onPlaybackStateChangeListener)
                binding.videoPlayerView.setOnProgressListener(onProgressListener)
                setImportingMode(false)

                // Setting progress drives the seek bar listener, which applies the starting gain
                // to the engine.
                lastVolumeSeekBarProgress = (100 * startPosition).roundToInt()
                binding.VolumeSeekBar.progress = lastVolumeSeekBarProgress
            }
        } catch (e: Exception) {
            processMediaFileError(e)
        }
    }

    /**
     * Keeps the engine in step with the video view by forwarding its play, pause, seek and stop
     * events.
     */
    internal val onPlaybackStateChangeListener = object : ExoPlayerContentView.OnPlaybackStateChangeListener {
        override fun setPlayState(play: Boolean) {
            onPlayPause(play)
        }

        override fun setNewPositionState(position: Double) {
            onPositionChanged(position)
        }

        override fun setStopState() {
            onStopPlaying()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video view is cleared first, then the engine's playback is stopped.
        binding.videoPlayerView.clear()
        onStopPlaying()
    }

    private fun launchMainActivity() {
        // CLEAR_TOP brings an existing main activity forward and removes the activities above it,
        // and this one is finished as well.
        val intent = Intent(this@PlayerActivity, VideoMasterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Called on the main thread, both from the merger's success callback and from the actor's
     * Success branch.
     */
    internal fun onMediaMergingFinish(result: MediaFileResult) {
        setSavingMode(false)
        // 1 for a video result, 0 for an audio-only result
        val dialog = VideoOptionsDialogFragment.newInstance(if (!result.mimeType.startsWith("audio/")) 1 else 0).apply {
            optionCallback = {
                when (it) {
                    FileOption.SAVE -> {
                        // The copy to public storage runs on IO while the loading view is shown. An
                        // error result means the copy failed and is reported as an error.
                        setSavingMode(true)
                        CoroutineScope(Dispatchers.IO).launch {
                            // The copy and its StorageResult come back before the main-thread
                            // block decides between the result screen and the error path.
                            val filePath = FileUtil.copyFileToPublicStorage(this@PlayerActivity, result)
                            withContext(Dispatchers.Main) {
                                setSavingMode(false)
                                if (filePath is StorageResult.Success)
                                    this@PlayerActivity.startActivity(Intent(this@PlayerActivity, ResultActivity::class.java))
                                else
                                    processMediaFileError((filePath as StorageResult.Error).exception)
                            }
                        }
                    }
                    else -> openApp(this@PlayerActivity, result.file, it)
                }
            }
        }
        // The dialog is shown through lifecycleScope, so nothing happens if the activity has
        // already been destroyed.
        lifecycleScope.launch {
            dialog.show(supportFragmentManager, "VideoOptionsDialogFragment")
        }
    }

    private fun startMediaMerger(mediaMergerType: ExportType) {
        // The loading view is shown before the audio is rendered and merged, which take a while
        // and run on an IO thread; the result is handed back on the main thread.
        setSavingMode(true)
        lifecycleScope.launch(Dispatchers.IO) {
        try {
            // The processed WAV is rendered first, and the merger then combines it with the video
            // or uses it alone, depending on the type.
            val audioFile = writeAudioToFile()
            // Success is moved to the main thread here. Error and progress use handlers that move
            // themselves.
            VideoAudioMerger(
                    applicationContext,
                    { result -> lifecycleScope.launch(Dispatchers.Main) { onMediaMergingFinish(result) } },
                    { processMediaFileError(it) },
                    { showExportProgress((it * 100).toInt()) }
            ).startMerging(videoFileInfo!!, audioFile, mediaMergerType)

        } catch (e: java.lang.Exception) {
            processMediaFileError(e)
        }
        }
    }

    /**
     * Renders synchronously on the calling thread, so callers run it on IO. The result matches
     * what the user hears: the current slider gain and the stored equalizer.
     */
    private fun writeAudioToFile(): File {
        val waveFile = FileUtil.getResultAudioWaveFile(this@PlayerActivity)
        // The gain comes from the slider's current position, through the same mapping the seek bar
        // listener uses. The filter index is always 0.
        saveFinalAudio(
                extractedAudioFile!!.absolutePath,
                waveFile.absolutePath,
                0,
                percentageTogain((binding.VolumeSeekBar.progress.times(0.01)).toFloat(), maxGain.toFloat()),
                eqSettings.band1On, eqSettings.band2On, eqSettings.band3On, eqSettings.band4On, eqSettings.band5On, eqSettings.band6On,
                eqSettings.band1Level, eqSettings.band2Level, eqSettings.band3Level, eqSettings.band4Level, eqSettings.band5Level, eqSettings.band6Level,
                eqSettings.band1Freq, eqSettings.band2Freq, eqSettings.band3Freq, eqSettings.band4Freq, eqSettings.band5Freq, eqSettings.band6Freq,
                eqSettings.band1Q, eqSettings.band2Q, eqSettings.band3Q, eqSettings.band4Q, eqSettings.band5Q, eqSettings.band6Q
        )
        // The returned file is the rendered output that the export paths merge or export.
        return waveFile
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The main activity is started after the default back handling.
        launchMainActivity()
    }

    override fun onEqualizerSettingsChanged(eqSettings: EqualizerSettings) {
        // The settings are stored before being applied, so later compare releases, long-press
        // releases and exports use them.
        this.eqSettings = eqSettings
        setEqualizerSettings(eqSettings)
    }

    private fun setEqualizerSettings(settings: EqualizerSettings) {
        // Unpacks the six bands into the engine's flat parameter list in the order On, Level,
        // Freq, Q.
        eqSettings(
                settings.band1On,
                settings.band2On,
                settings.band3On,
                settings.band4On,
                settings.band5On,
                settings.band6On,
                settings.band1Level,
                settings.band2Level,
                settings.band3Level,
                settings.band4Level,
                settings.band5Level,
                settings.band6Level,
                settings.band1Freq,
                settings.band2Freq,
                settings.band3Freq,
                settings.band4Freq,
                settings.band5Freq,
                settings.band6Freq,
                settings.band1Q,
                settings.band2Q,
                settings.band3Q,
                settings.band4Q,
                settings.band5Q,
                settings.band6Q
        )
    }

    // Analyzes the audio file with the app's analysis and returns peak volume and wave data
    private fun analyzeData(path: String): WaveAnalyzeData? = AudioWaveAnalyzer.analyzeWaveform(path).let {
        // Copies the high waveform, the peak in dB and the average waveform into the app's model.
        // The model is never null here.
        WaveAnalyzeData(it.highWaveform).apply { peakVolumeDb = it.peakVolumeDb; averageWave = it.averageWaveform }
    }

    // Native method to set equalizer settings
    private fun eqSettings(
            band1On: Boolean,
            band2On: Boolean,
            band3On: Boolean,
            band4On: Boolean,
            band5On: Boolean,
            band6On: Boolean,
            band1Level: Float,
            band2Level: Float,
            band3Level: Float,
            band4Level: Float,
            band5Level: Float,
            band6Level: Float,
            band1Freq: Float,
            band2Freq: Float,
            band3Freq: Float,
            band4Freq: Float,
            band5Freq: Float,
            band6Freq: Float,
            band1Q: Float,
            band2Q: Float,
            band3Q: Float,
            band4Q: Float,
            band5Q: Float,
            band6Q: Float
    ) = engine.eqSettings(band1On, band2On, band3On, band4On, band5On, band6On, band1Level, band2Level, band3Level, band4Level, band5Level, band6Level,
            band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq, band1Q, band2Q, band3Q, band4Q, band5Q, band6Q)

    /**
     * Maps a gain to a slider fraction (0..1), the inverse of percentageToGain. Gains below 1 land
     * in the lower half, and gains from 1 up land at (gain - 1) / maxGain * 0.5 + 0.5. For example,
     * gain 0.5 gives 0.25, and gain 2.5 with maxGain 3 gives 0.75.
     */
    internal fun gainToPercentage(gain: Float, maxGain: Float): Float {
        // maxGain divides the upper branch, so it must be nonzero. analyzerTask sets it to at
        // least 3. At gain 1 both branches give 0.5.
        return if (gain < 1.0f) gain / 2.0f else (gain - 1.0f) / maxGain * 0.5f + 0.5f
    }

    // Native method to init for audio tracks
    private fun initAudioPlayer(
            samplerate: Int,
            buffersize: Int,
            audioFilePath: String,
            audioFileOffset: Int,
            audioFileLength: Int
    ) = engine.initAudioPlayer(samplerate, buffersize, audioFilePath)

    // Native method to change the volume gain
    private fun onChangeVolumeGain(newVolume: Float) = engine.onChangeVolumeGain(newVolume)

    /**
     * Called at the start of a comparison, either by the compare button or by a long press.
     */
    private fun onFxOff() = engine.onFxOff()

    /**
     * Called only when a long press on the pager ends.
     */
    private fun onFxSelect() = engine.onFxSelect()

    // Play or pause
    private fun onPlayPause(play: Boolean) = engine.onPlayPause(play)

    // Set a new position
    private fun onPositionChanged(new: Double) = engine.onPositionChanged(new)

    /**
     * Called from the video view's stop event and from onDestroy.
     */
    private fun onStopPlaying() = engine.onStopPlaying()

    /**
     * The inverse of gainToPercentage. The lower half is linear up to gain 1, and the upper half
     * runs from 1 to maxGain+1. With maxGain 3: 0.3 gives 0.6, 0.5 gives 1, 0.75 gives 2.5 and 1.0
     * gives 4.
     */
    private fun percentageTogain(percentage: Float, maxGain: Float): Float {
        return if (percentage < 0.5)
            2 * percentage else (2 * (percentage - 0.5f) * maxGain + 1)
    }

    /**
     * Forwards every argument to the engine's render, which writes the processed audio to
     * outputFileName. writeAudioToFile is its only caller.
     */
    private fun saveFinalAudio(
            inputFile: String?,
            outputFileName: String?,
            filterIndex: Int,
            volume: Float,
            band1On: Boolean,
            band2On: Boolean,
            band3On: Boolean,
            band4On: Boolean,
            band5On: Boolean,
            band6On: Boolean,
            band1Level: Float,
            band2Level: Float,
            band3Level: Float,
            band4Level: Float,
            band5Level: Float,
            band6Level: Float,
            band1Freq: Float,
            band2Freq: Float,
            band3Freq: Float,
            band4Freq: Float,
            band5Freq: Float,
            band6Freq: Float,
            band1Q: Float,
            band2Q: Float,
            band3Q: Float,
            band4Q: Float,
            band5Q: Float,
            band6Q: Float
    ) = engine.saveFinalAudio(inputFile, outputFileName, filterIndex, volume, band1On, band2On, band3On, band4On, band5On, band6On,
            band1Level, band2Level, band3Level, band4Level, band5Level, band6Level, band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq,
            band1Q, band2Q, band3Q, band4Q, band5Q, band6Q)

}
