/*
 * Six-band equalizer panel. The constructor inflates the layout, finds the shared drawer controls,
 * builds one EqualizerBand per row and then shows default settings. setEQValues pushes a settings
 * object into every band's views and tells the listener. setupEqViews, which the constructor does
 * not call, makes the sliders, bypass icons and frequency labels edit that object and report it.
 * All bands share one EqualizerSettings object and one drawer holding a frequency bar and a Q bar.
 * The updatingViews flag keeps slider moves made by code from being read back as edits.
 */
package com.synetra.equalizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synetra.videomasterpro.R;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import unnamed.EqualizerBand;
import unnamed.EqualizerFunction;
import unnamed.EqualizerLambda;
import unnamed.EqualizerProperty;
import unnamed.IndexedFunction;
import unnamed.IndexedLambda;
import unnamed.SliderLayoutListener;

public final class EqualizerLayout extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Six bands in layout order. setEQValues and setupEqViews walk the list, and onSizeChanged
     * uses its first entry.
     */
    public final List<EqualizerBand> bands;
    /**
     * Single drawer that toggleDrawer shows for one band at a time.
     */
    public final View drawerLayout;
    public final SeekBar frequencySeekBar;
    public final TextView frequencyValueText;
    /**
     * Receives the current settings after setEQValues and after each edit. When it is null, nobody
     * is told.
     */
    public Function1 listener;
    public final SeekBar qSeekBar;
    public final TextView qValueText;
    /**
     * setEQValues replaces this reference, and the view listeners write through band setters into
     * whichever object it holds at that moment.
     */
    public EqualizerSettings equalizerSettings = new EqualizerSettings(0);
    /**
     * True only while setEQValues moves the sliders, so their progress listeners skip those moves
     * instead of writing them back and notifying.
     */
    private boolean updatingViews;

    /**
     * Bit 2 of i discards attrs, and the style attribute is always 0. The two shorter constructors
     * pass 4, which keeps attrs, and 6, which drops them.
     */
    public EqualizerLayout(Context context, AttributeSet attrs, int i) {
        super(context, (i & 2) != 0 ? null : attrs, 0);
        View.inflate(context, R.layout.layout_equalizer, this);
        View findViewById = findViewById(R.id.layout_drawer_eq);
        // Each lookup is checked with getClass, so a missing id throws NullPointerException during
        // construction.
        findViewById.getClass();
        this.drawerLayout = findViewById;
        View findViewById2 = findViewById(R.id.seekBar_frequency_drawer_eq);
        findViewById2.getClass();
        this.frequencySeekBar = (SeekBar) findViewById2;
        View findViewById3 = findViewById(R.id.seekBar_q_drawer_eq);
        findViewById3.getClass();
        this.qSeekBar = (SeekBar) findViewById3;
        View findViewById4 = findViewById(R.id.textView_frequency_drawer_eq);
        findViewById4.getClass();
        this.frequencyValueText = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.textView_q_drawer_eq);
        findViewById5.getClass();
        this.qValueText = (TextView) findViewById5;
        // The sixth argument for bands one to six is 1000, 500, 1000, 5000, 20000 and 20000. The
        // four EqualizerProperty objects follow in the order bypass, level, frequency, Q, and
        // their getters and setters are later applied to equalizerSettings.
        this.bands = CollectionsKt.listOf(createBand(R.id.seekBar_band1, R.id.textView_band1, R.id.textView1_band1, R.id.imageView_band1, R.id.textViewQ_band1, 1000, new EqualizerProperty(new IndexedLambda(13), new IndexedFunction(9)), new EqualizerProperty(new IndexedLambda(20), new IndexedFunction(21)), new EqualizerProperty(new EqualizerLambda(1), new IndexedFunction(26)), new EqualizerProperty(new EqualizerLambda(2), new IndexedFunction(27))), createBand(R.id.seekBar_band2, R.id.textView_band2, R.id.textView1_band2, R.id.imageView_band2, R.id.textViewQ_band2, 500, new EqualizerProperty(new EqualizerLambda(3), new IndexedFunction(28)), new EqualizerProperty(new IndexedLambda(18), new IndexedFunction(18)), new EqualizerProperty(new IndexedLambda(29), new IndexedFunction(29)), new EqualizerProperty(new EqualizerLambda(4), new EqualizerFunction(0))), createBand(R.id.seekBar_band3, R.id.textView_band3, R.id.textView1_band3, R.id.imageView_band3, R.id.textViewQ_band3, 1000, new EqualizerProperty(new EqualizerLambda(5), new EqualizerFunction(1)), new EqualizerProperty(new EqualizerLambda(6), new IndexedFunction(8)), new EqualizerProperty(new IndexedLambda(14), new IndexedFunction(10)), new EqualizerProperty(new IndexedLambda(15), new IndexedFunction(11))), createBand(R.id.seekBar_band4, R.id.textView_band4, R.id.textView1_band4, R.id.imageView_band4, R.id.textViewQ_band4, 5000, new EqualizerProperty(new IndexedLambda(16), new IndexedFunction(12)), new EqualizerProperty(new IndexedLambda(17), new IndexedFunction(13)), new EqualizerProperty(new IndexedLambda(19), new IndexedFunction(14)), new EqualizerProperty(new IndexedLambda(21), new IndexedFunction(15))), createBand(R.id.seekBar_band5, R.id.textView_band5, R.id.textView1_band5, R.id.imageView_band5, R.id.textViewQ_band5, 20000, new EqualizerProperty(new IndexedLambda(22), new IndexedFunction(16)), new EqualizerProperty(new IndexedLambda(23), new IndexedFunction(17)), new EqualizerProperty(new IndexedLambda(24), new IndexedFunction(19)), new EqualizerProperty(new IndexedLambda(25), new IndexedFunction(20))), createBand(R.id.seekBar_band6, R.id.textView_band6, R.id.textView1_band6, R.id.imageView_band6, R.id.textViewQ_band6, 20000, new EqualizerProperty(new IndexedLambda(26), new IndexedFunction(22)), new EqualizerProperty(new IndexedLambda(27), new IndexedFunction(23)), new EqualizerProperty(new IndexedLambda(28), new IndexedFunction(24)), new EqualizerProperty(new EqualizerLambda(0), new IndexedFunction(25))));
        // Must come after bands is built, because setEQValues walks it. The listener is still null
        // here, so only the views are set.
        resetEqualizer();
    }

    /**
     * Looks up the five views of one band row and null-checks each one. The seek bar is cast to
     * Slider, so a layout using another seek bar type throws ClassCastException.
     */
    public final EqualizerBand createBand(int seekBarId, int valueTextId, int frequencyTextId, int imageViewId, int qValueTextId, int freqValue, EqualizerProperty bypassProperty, EqualizerProperty levelProperty, EqualizerProperty frequencyProperty, EqualizerProperty qFactorProperty) {
        View findViewById = findViewById(seekBarId);
        findViewById.getClass();
        Slider slider = (Slider) findViewById;
        View findViewById2 = findViewById(valueTextId);
        findViewById2.getClass();
        TextView textView = (TextView) findViewById2;
        View findViewById3 = findViewById(frequencyTextId);
        findViewById3.getClass();
        TextView textView2 = (TextView) findViewById3;
        View findViewById4 = findViewById(imageViewId);
        findViewById4.getClass();
        ImageView imageView = (ImageView) findViewById4;
        View findViewById5 = findViewById(qValueTextId);
        findViewById5.getClass();
        return new EqualizerBand(slider, textView, textView2, imageView, (TextView) findViewById5, freqValue, bypassProperty, levelProperty, frequencyProperty, qFactorProperty);
    }

    public final EqualizerSettings getEqualizerSettings() {
        return this.equalizerSettings;
    }

    public final Function1 getListener() {
        return this.listener;
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // first cannot fail because bands always holds six entries. Each size change registers a
        // new SliderLayoutListener, built with that slider and this layout, on the slider's view
        // tree observer.
        Slider slider = ((EqualizerBand) CollectionsKt.first(this.bands)).slider;
        slider.getViewTreeObserver().addOnGlobalLayoutListener(new SliderLayoutListener(slider, this));
    }

    /**
     * The listener hears the new settings before any view changes. Then every band shows its
     * level, frequency, bypass state and Q from the getters, with updatingViews set so that the
     * slider callbacks stay silent.
     */
    public final void setEQValues(EqualizerSettings eqValues) {
        eqValues.getClass();
        this.equalizerSettings = eqValues;
        Function1 listener = this.listener;
        if (listener != null) {
            listener.invoke(eqValues);
        }
        this.updatingViews = true;
        for (EqualizerBand band : this.bands) {
            ProgressBar progressBar = band.slider;
            Function1 levelGetter = band.level.getter;
            // Level times 10 is truncated toward zero and 50 is added. So 2.3 gives 73, -5 gives
            // 0, and -2.35 gives -23 + 50 = 27.
            progressBar.setProgress(((int) (((Number) levelGetter.invoke(eqValues)).floatValue() * 10.0f)) + 50);
            band.levelText.setText(String.valueOf(((Number) levelGetter.invoke(eqValues)).floatValue()));
            // The frequency is shown rounded to a whole number, so 999.6 shows 1000.
            band.frequencyText.setText(String.valueOf(MathKt.roundToInt(((Number) band.frequency.getter.invoke(eqValues)).floatValue())));
            // A true bypass value shows the bypassed icon, and false shows the active one.
            band.bypassImage.setImageDrawable(((Boolean) band.bypass.getter.invoke(eqValues)).booleanValue() ? getContext().getDrawable(R.drawable.ic_eq_bypassed) : getContext().getDrawable(R.drawable.ic_eq_active));
            // Produces text such as Q=0.5. The one-element array is the argument list for the
            // format.
            band.qText.setText(String.format("Q=%s", Arrays.copyOf(new Object[]{String.valueOf(((Number) band.qFactor.getter.invoke(eqValues)).floatValue())}, 1)));
        }
        this.updatingViews = false;
    }

    public final void setListener(Function1 function1) {
        this.listener = function1;
    }

    public EqualizerLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public EqualizerLayout(Context context) {
        this(context, (AttributeSet) null, 6);
    }

    public final void resetEqualizer() {
        // Used by the constructor and by setEQDefaultValues. After the reset, the object held
        // before is no longer edited by the views.
        setEQValues(new EqualizerSettings(0));
    }

    /**
     * Wires every band: moving its slider sets its level (progress 50 is level 0, each step 0.1,
     * so progress 73 is level 2.3), tapping its icon switches it between on and bypassed, and
     * tapping its frequency opens the drawer on its frequency and Q, or closes the open drawer.
     * Each change is written into equalizerSettings, which is then handed to the listener.
     */
    public final void setupEqViews() {
        // Each listener captures its own band, so an edit only touches that band's fields.
        for (EqualizerBand band : this.bands) {
            band.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Ignores moves made by setEQValues.
                    if (updatingViews) {
                        return;
                    }
                    // Steps are 0.1 wide around progress 50, so progress 0 gives -5.0 and progress
                    // 50 gives 0.0.
                    float level = (float) ((progress - 50) / 10.0);
                    band.level.setter.invoke(equalizerSettings, level);
                    band.levelText.setText(String.valueOf(level));
                    notifyListener();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            band.bypassImage.setOnClickListener(v -> {
                // Reads the current flag and writes its negation, so each tap flips it exactly
                // once.
                boolean bypassed = !((Boolean) band.bypass.getter.invoke(equalizerSettings)).booleanValue();
                band.bypass.setter.invoke(equalizerSettings, bypassed);
                band.bypassImage.setImageDrawable(bypassed ? getContext().getDrawable(R.drawable.ic_eq_bypassed) : getContext().getDrawable(R.drawable.ic_eq_active));
                notifyListener();
            });
            // Opens the drawer for this band, or closes it if it is already open for any band.
            band.frequencyText.setOnClickListener(v -> toggleDrawer(band));
        }
    }

    /**
     * The drawer's two bars serve whichever band opened it. Their listeners are detached while
     * the bars are set to this band's values, so the previous band is not written. The frequency
     * bar runs from 0 to the band's maxFrequency in whole Hz; the Q bar's progress p is Q p / 10 +
     * 0.1.
     */
    private void toggleDrawer(EqualizerBand band) {
        // An open drawer closes no matter which band was tapped, so moving the drawer to another
        // band takes two taps.
        if (this.drawerLayout.getVisibility() == View.VISIBLE) {
            this.drawerLayout.setVisibility(View.GONE);
            return;
        }
        this.drawerLayout.setVisibility(View.VISIBLE);
        // Rounded to whole Hz because the bar holds integer progress, so 999.6 becomes 1000.
        int frequency = Math.round(((Number) band.frequency.getter.invoke(this.equalizerSettings)).floatValue());
        this.frequencySeekBar.setOnSeekBarChangeListener(null);
        // The max is set first, so the progress is not clamped by the previous band's max.
        this.frequencySeekBar.setMax(band.maxFrequency);
        // SeekBar clamps progress to the range 0 to max. A stored frequency above maxFrequency
        // therefore shows at the end of the bar, while the setting keeps its value until the bar
        // moves.
        this.frequencySeekBar.setProgress(frequency);
        this.frequencyValueText.setText(String.valueOf(frequency));
        // Every progress change on this bar while this listener is attached, whether from the user
        // or not, writes the frequency, updates the band label and the drawer label, and notifies.
        this.frequencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                band.frequency.setter.invoke(equalizerSettings, (float) progress);
                band.frequencyText.setText(String.valueOf(progress));
                frequencyValueText.setText(String.valueOf(progress));
                notifyListener();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        float q = ((Number) band.qFactor.getter.invoke(this.equalizerSettings)).floatValue();
        this.qSeekBar.setOnSeekBarChangeListener(null);
        this.qValueText.setText(String.valueOf(q));
        // This is the inverse of the mapping below: Q 0.5 gives round(0.4 * 10) = 4. The Q bar's
        // max is not changed here.
        this.qSeekBar.setProgress(Math.round((q - 0.1f) * 10));
        this.qSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 4 gives 4 / 10.0 + 0.1 = 0.5, and progress 0 gives the lowest Q of 0.1.
                float newQ = (float) (progress / 10.0 + 0.1);
                band.qFactor.setter.invoke(equalizerSettings, newQ);
                // The band's own Q label and the drawer's value text both follow the bar.
                band.qText.setText(String.format("Q=%s", String.valueOf(newQ)));
                qValueText.setText(String.valueOf(newQ));
                notifyListener();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Hands the same settings object to the listener each time, and does nothing when the listener
     * is null.
     */
    private void notifyListener() {
        Function1 listener = this.listener;
        if (listener != null) {
            listener.invoke(this.equalizerSettings);
        }
    }

    // Back to the defaults, shown on every band and handed to the listener.
    public final void setEQDefaultValues() {
        // Takes the same path as the constructor's reset, but if a listener is set by now, it is
        // told.
        resetEqualizer();
    }
}
