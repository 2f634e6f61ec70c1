/*
 * A custom View that draws the WaveformData given to setRawData. It draws one bar per 3 dp column,
 * mirrored around the vertical middle, and colours the bars left of progress more strongly. A
 * touch maps x to a percentage, stores it in progress, whose setter clamps it and redraws, and
 * calls the listener's start, change and stop methods. Setting progress from code redraws but
 * tells no listener.
 */
package com.synetra.audiowave

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.synetra.videomaster.presentation.views.audiowave.OnProgressListener

/**
 * Draws a waveform as bars (the highest amplitude of each, the average inside it), the part up to
 * the progress in a stronger colour. A drag sets the progress and tells the listener.
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var waveform: WaveformData? = null
    private var listener: OnProgressListener? = null
    /**
     * Pixels per dp, used to turn the 2 dp bar width and the 3 dp step into pixels.
     */
    private val density = resources.displayMetrics.density
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF5C6BC0.toInt() }
    private val playedAveragePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF283593.toInt() }
    private val restPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt() }
    private val restAveragePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF616161.toInt() }

    /** Progress in percent, 0 to 100. */
    var progress = 0f
        set(value) {
            // Clamping keeps a drag past either edge at 0 or 100.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    /** True while the user's finger is on the view. */
    var isTouched = false
        private set

    fun setRawData(data: WaveformData) {
        waveform = data
        invalidate()
    }

    fun setOnProgressListener(listener: OnProgressListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = waveform ?: return
        val high = data.highWaveform
        // Nothing is drawn before layout gives a width or when the waveform has no blocks.
        if (high.isEmpty() || width == 0) return
        val barWidth = 2 * density
        val step = 3 * density
        // A width of 1080 px at density 3 is a step of 9 px, giving 120 bars. The count is at
        // least 1.
        val bars = (width / step).toInt().coerceAtLeast(1)
        val middle = height / 2f
        // This is fractional. 120 bars at 25% gives 30.0, so bars 0 to 29 are drawn as played.
        val playedBars = bars * progress / 100f
        for (i in 0 until bars) {
            // Each bar shows the sample at its share of the waveform.
            val index = (i.toLong() * high.size / bars).toInt()
            // The 0x7F mask keeps any negative byte from giving a negative height; 127 reaches the
            // full half height.
            val highHeight = (high[index].toInt() and 0x7F) / 127f * middle
            // If the average array is shorter than the high array, a missing entry draws no inner
            // bar.
            val averageHeight = (data.averageWaveform.getOrElse(index) { 0 }.toInt() and 0x7F) / 127f * middle
            val left = i * step
            val played = i < playedBars
            canvas.drawRect(left, middle - highHeight, left + barWidth, middle + highHeight, if (played) playedPaint else restPaint)
            // Drawn after the high bar, so the average sits on top of it inside the same column.
            canvas.drawRect(left, middle - averageHeight, left + barWidth, middle + averageHeight, if (played) playedAveragePaint else restAveragePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a width, x cannot become a percentage and would divide by zero.
        if (width == 0) return false
        // During a drag, x can fall outside 0..width; the progress setter clamps the result.
        val touched = event.x / width * 100f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouched = true
                // Keeps a scrolling parent from taking over the drag once it has started here.
                parent?.requestDisallowInterceptTouchEvent(true)
                progress = touched
                listener?.onStartTracking(progress)
            }
            MotionEvent.ACTION_MOVE -> {
                progress = touched
                listener?.onProgressChanged(progress, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The last position is applied before onStopTracking, so the listener sees the
                // final value.
                progress = touched
                isTouched = false
                listener?.onStopTracking(progress)
            }
        }
        // Consuming every event, DOWN included, is what keeps MOVE and UP coming to this view.
        return true
    }
}
