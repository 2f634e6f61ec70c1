/*
 * Runs a six-band equalizer screen inside the player. Each band has a level slider, an on/off
 * image and a frequency label. One shared drawer edits the frequency and Q of whichever band's
 * label was tapped last. Every control writes into the single EqSettings in the eqSettings field
 * and then calls updateEqSettings, which hands the whole model and each of its values to the
 * attached PlayerActivity. All views are found through rootView, so onCreateView must run before
 * onViewCreated wires the listeners. A billing LiveData hides the purchase overlay once the
 * equalizer subscription is acquired; the reset button replaces the model and puts the controls
 * back to centre, Q 0.8 and the on image.
 */
package com.synetra.videomaster.fragments.equalizerpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetra.videomaster.PlayerActivity;
import com.synetra.videomaster.R;
import com.synetra.videomaster.billing.BillingRepository;
import com.synetra.videomaster.billing.SubscriptionManager;
import com.synetra.videomaster.models.EqSettings;
import com.synetra.videomaster.models.Slider;
import com.synetra.videomaster.models.events.PurchaseEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SixBandEqualizerFragment extends Fragment {

	/**
	 * The inflated layout that every findViewById in this class goes through, so it must be set by
	 * onCreateView before setupEqViews or setEQDefaultValues run.
	 */
	private View rootView;
	/**
	 * Set in onAttach only when the host is a PlayerActivity; updateEqSettings calls through this
	 * reference, so updates reach the player only with that host.
	 */
	private PlayerActivity playerActivity = null;
	private ImageView imageViewEqDimming;
	/**
	 * The one model that every listener reads and writes. Listeners refer to this field rather
	 * than to a captured copy, so after setEQDefaultValues replaces it, later taps and drags act
	 * on the new object.
	 */
	private EqSettings eqSettings = new EqSettings();
	private Button buttonResetEq;
	private RelativeLayout layoutEqualizer;
	/**
	 * One drawer is shared by all six bands; whichever frequency label opened it last decides
	 * which band its two seek bars edit.
	 */
	private LinearLayout layoutEqualizerDrawer;
	private ImageView buy;
	/**
	 * Set in onViewCreated; its equalizer subscription LiveData decides whether the purchase
	 * overlay stays on screen.
	 */
	private BillingRepository billingRepository;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast is guarded, so attaching to any other activity leaves playerActivity null
		// instead of throwing a ClassCastException.
		if (context instanceof PlayerActivity) {
			playerActivity = (PlayerActivity) context;
		}
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(
				R.layout.fragment_six_band_eq, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		billingRepository = BillingRepository.Companion.getInstance(requireActivity().getApplication());
		layoutEqualizer = (RelativeLayout) rootView.findViewById(R.id.layout_eq);
		buttonResetEq = (Button) rootView.findViewById(R.id.button_reset_eq);
		layoutEqualizerDrawer = (LinearLayout) rootView.findViewById(R.id.layout_drawer_eq);
		imageViewEqDimming = (ImageView) rootView.findViewById(R.id.imageView_eq_purchase_dimming);
		buy = (ImageView) rootView.findViewById(R.id.buy);
		// The overlay that covers the equalizer until a subscription is seen; it is kept in a
		// local because only the observer and the click listener below use it.
		RelativeLayout layout = rootView.findViewById(R.id.viewOverlay);

		// Observing with the view lifecycle owner ties this observer to the current view, so it is
		// dropped when the view is destroyed and a fresh one is added when the view is recreated.
		// A null or unacquired status leaves the overlay as it is.
		billingRepository.getEqualizerSubsStatusLiveData().observe(getViewLifecycleOwner(), subs->{
			if (subs != null && subs.getAcquired()) {
				hidePaidElements(layout);
			}
		});

		// Tapping the overlay opens the equalizer subscription options on the host activity.
		layout.setOnClickListener(v -> SubscriptionManager.INSTANCE.showEqualizerSubscriptions(requireActivity()));

		buttonResetEq.setOnClickListener(v -> setEQDefaultValues());

		// Wiring happens once per view creation, because the listeners capture view references
		// found in the current rootView.
		setupEqViews();

	}

	/**
	 * Called from the subscription observer once the subscription is acquired; it hides the buy
	 * icon and the overlay but does not touch the dimming image.
	 */
	private void hidePaidElements(RelativeLayout layout) {
		buy.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
	}

	public void onResume(){
		super.onResume();
		// Pushes the current model to the player on every resume, so the player gets this screen's
		// values again after the user comes back to it.
		updateEqSettings();
	}

	private void showEq(){
		buy.setVisibility(View.GONE);
		imageViewEqDimming.setVisibility(View.GONE);
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Replaces the model with a fresh EqSettings and pushes it before any view is reset. Where
	 * setProgress(50) below moves a slider and fires its level listener, that band's level becomes
	 * getConvertedEqValue(0) = 0.0 and is pushed again, so one reset can send several updates.
	 */
	private void setEQDefaultValues(){
		
		eqSettings = new EqSettings();
		updateEqSettings();

		Slider seekBarBand1 =  (Slider)  rootView.findViewById(R.id.seekBar_band1);
		Slider seekBarBand2 =  (Slider)  rootView.findViewById(R.id.seekBar_band2);
		Slider seekBarBand3 =  (Slider)  rootView.findViewById(R.id.seekBar_band3);
		Slider seekBarBand4 =  (Slider)  rootView.findViewById(R.id.seekBar_band4);
		Slider seekBarBand5 =  (Slider)  rootView.findViewById(R.id.seekBar_band5);
		Slider seekBarBand6 =  (Slider)  rootView.findViewById(R.id.seekBar_band6);
		
		// 50 is the centre position: the level listeners subtract 50 from progress, so a slider at
		// 50 maps to a level of 0.0.
		seekBarBand1.setProgress(50);
		seekBarBand2.setProgress(50);
		seekBarBand3.setProgress(50);
		seekBarBand4.setProgress(50);
		seekBarBand5.setProgress(50);
		seekBarBand6.setProgress(50);

		TextView textViewBand1 =  (TextView) rootView.findViewById(R.id.textView_band1);
		TextView textViewBand2 =  (TextView) rootView.findViewById(R.id.textView_band2);
		TextView textViewBand3 =  (TextView) rootView.findViewById(R.id.textView_band3);
		TextView textViewBand4 =  (TextView) rootView.findViewById(R.id.textView_band4);
		TextView textViewBand5 =  (TextView) rootView.findViewById(R.id.textView_band5);
		TextView textViewBand6=  (TextView) rootView.findViewById(R.id.textView_band6);

		// The labels are filled from the model after the slider calls, so they show whatever the
		// model holds at that point rather than the slider positions.
		textViewBand1.setText(String.valueOf(eqSettings.getBand1Level()));
		textViewBand2.setText(String.valueOf(eqSettings.getBand2Level()));
		textViewBand3.setText(String.valueOf(eqSettings.getBand3Level()));
		textViewBand4.setText(String.valueOf(eqSettings.getBand4Level()));
		textViewBand5.setText(String.valueOf(eqSettings.getBand5Level()));
		textViewBand6.setText(String.valueOf(eqSettings.getBand6Level()));


		TextView textView1Band1 =  (TextView) rootView.findViewById(R.id.textView1_band1);
		TextView textView1Band2 =  (TextView) rootView.findViewById(R.id.textView1_band2);
		TextView textView1Band3 =  (TextView) rootView.findViewById(R.id.textView1_band3);
		TextView textView1Band4 =  (TextView) rootView.findViewById(R.id.textView1_band4);
		TextView textView1Band5 =  (TextView) rootView.findViewById(R.id.textView1_band5);
		TextView textView1Band6=  (TextView) rootView.findViewById(R.id.textView1_band6);


		// Frequencies are floats in the model and shown rounded to whole numbers, the same integer
		// form the drawer seek bar uses.
		textView1Band1.setText(String.valueOf(Math.round(eqSettings.getBand1Freq())));
		textView1Band2.setText(String.valueOf(Math.round(eqSettings.getBand2Freq())));
		textView1Band3.setText(String.valueOf(Math.round(eqSettings.getBand3Freq())));
		textView1Band4.setText(String.valueOf(Math.round(eqSettings.getBand4Freq())));
		textView1Band5.setText(String.valueOf(Math.round(eqSettings.getBand5Freq())));
		textView1Band6.setText(String.valueOf(Math.round(eqSettings.getBand6Freq())));

		ImageView imageViewBand1 =  (ImageView) rootView.findViewById(R.id.imageView_band1);
		ImageView imageViewBand2 =  (ImageView) rootView.findViewById(R.id.imageView_band2);
		ImageView imageViewBand3 =  (ImageView) rootView.findViewById(R.id.imageView_band3);
		ImageView imageViewBand4 =  (ImageView) rootView.findViewById(R.id.imageView_band4);
		ImageView imageViewBand5 =  (ImageView) rootView.findViewById(R.id.imageView_band5);
		ImageView imageViewBand6 =  (ImageView) rootView.findViewById(R.id.imageView_band6);

		// The toggle listeners read the on flag from the model, not from the image, so the next
		// tap on a band flips it according to the new model's flag.
		imageViewBand1.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));
		imageViewBand2.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));
		imageViewBand3.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));
		imageViewBand4.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));
		imageViewBand5.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));
		imageViewBand6.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));

		SeekBar seekbarHzDrawer =  (SeekBar) rootView.findViewById(R.id.seekBar_frequency_drawer_eq);
		SeekBar seekbarQDrawer =   (SeekBar) rootView.findViewById(R.id.seekBar_q_drawer_eq);
		
		TextView textViewFreq = (TextView) rootView.findViewById(R.id.textView_frequency_drawer_eq);
		TextView textViewQ = (TextView) rootView.findViewById(R.id.textView_q_drawer_eq);
		
		TextView textViewBand1Q =  (TextView) rootView.findViewById(R.id.textViewQ_band1);
		TextView textViewBand2Q =  (TextView) rootView.findViewById(R.id.textViewQ_band2);
		TextView textViewBand3Q =  (TextView) rootView.findViewById(R.id.textViewQ_band3);
		TextView textViewBand4Q =  (TextView) rootView.findViewById(R.id.textViewQ_band4);
		TextView textViewBand5Q =  (TextView) rootView.findViewById(R.id.textViewQ_band5);
		TextView textViewBand6Q =  (TextView) rootView.findViewById(R.id.textViewQ_band6);
		
		// This fixed text is what the Q drawer shows at progress 7, since getConvertedQValue(7) =
		// 0.7 + 0.1 = 0.8.
		textViewBand1Q.setText("Q=0.8");
		textViewBand2Q.setText("Q=0.8");
		textViewBand3Q.setText("Q=0.8");
		textViewBand4Q.setText("Q=0.8");
		textViewBand5Q.setText("Q=0.8");
		textViewBand6Q.setText("Q=0.8");

	}

	/**
	 * Looks up every band view once and attaches all listeners. Each listener keeps the references
	 * found here and edits eqSettings through the field, then pushes the whole model with
	 * updateEqSettings.
	 */
	private void setupEqViews() {
		
		Slider seekBarBand1 =  (Slider)  rootView.findViewById(R.id.seekBar_band1);
		Slider seekBarBand2 =  (Slider)  rootView.findViewById(R.id.seekBar_band2);
		Slider seekBarBand3 =  (Slider)  rootView.findViewById(R.id.seekBar_band3);
		Slider seekBarBand4 =  (Slider)  rootView.findViewById(R.id.seekBar_band4);
		Slider seekBarBand5 =  (Slider)  rootView.findViewById(R.id.seekBar_band5);
		Slider seekBarBand6 =  (Slider)  rootView.findViewById(R.id.seekBar_band6);

		// setPadding takes pixels, so each level slider gets 45 pixels on every side.
		seekBarBand1.setPadding(45, 45, 45, 45);
		seekBarBand2.setPadding(45, 45, 45, 45);
		seekBarBand3.setPadding(45, 45, 45, 45);
		seekBarBand4.setPadding(45, 45, 45, 45);
		seekBarBand5.setPadding(45, 45, 45, 45);
		seekBarBand6.setPadding(45, 45, 45, 45);

		final TextView textViewBand1 =  (TextView)  rootView.findViewById(R.id.textView_band1);
		final TextView textViewBand2 =  (TextView)  rootView.findViewById(R.id.textView_band2);
		final TextView textViewBand3 =  (TextView)  rootView.findViewById(R.id.textView_band3);
		final TextView textViewBand4 =  (TextView)  rootView.findViewById(R.id.textView_band4);
		final TextView textViewBand5 =  (TextView)  rootView.findViewById(R.id.textView_band5);
		final TextView textViewBand6 =  (TextView)  rootView.findViewById(R.id.textView_band6);

		final TextView textView1Band1 =  (TextView) rootView.findViewById(R.id.textView1_band1);
		final TextView textView1Band2 =  (TextView) rootView.findViewById(R.id.textView1_band2);
		final TextView textView1Band3 =  (TextView) rootView.findViewById(R.id.textView1_band3);
		final TextView textView1Band4 =  (TextView) rootView.findViewById(R.id.textView1_band4);
		final TextView textView1Band5 =  (TextView) rootView.findViewById(R.id.textView1_band5);
		final TextView textView1Band6=  (TextView) rootView.findViewById(R.id.textView1_band6);

		final ImageView imageViewBand1 =  (ImageView) rootView.findViewById(R.id.imageView_band1);
		final ImageView imageViewBand2 =  (ImageView) rootView.findViewById(R.id.imageView_band2);
		final ImageView imageViewBand3 =  (ImageView) rootView.findViewById(R.id.imageView_band3);
		final ImageView imageViewBand4 =  (ImageView) rootView.findViewById(R.id.imageView_band4);
		final ImageView imageViewBand5 =  (ImageView) rootView.findViewById(R.id.imageView_band5);
		final ImageView imageViewBand6 =  (ImageView) rootView.findViewById(R.id.imageView_band6);
		
		// The drawer's two seek bars and their labels are shared by all bands; their listeners are
		// replaced each time a band's frequency label opens the drawer.
		final SeekBar seekbarHzDrawer =  (SeekBar) rootView.findViewById(R.id.seekBar_frequency_drawer_eq);
		final SeekBar seekbarQDrawer =   (SeekBar) rootView.findViewById(R.id.seekBar_q_drawer_eq);
		
		final TextView textViewFreq = (TextView) rootView.findViewById(R.id.textView_frequency_drawer_eq);
		final TextView textViewQ = (TextView) rootView.findViewById(R.id.textView_q_drawer_eq);
		
		final TextView textViewBand1Q =  (TextView) rootView.findViewById(R.id.textViewQ_band1);
		final TextView textViewBand2Q =  (TextView) rootView.findViewById(R.id.textViewQ_band2);
		final TextView textViewBand3Q =  (TextView) rootView.findViewById(R.id.textViewQ_band3);
		final TextView textViewBand4Q =  (TextView) rootView.findViewById(R.id.textViewQ_band4);
		final TextView textViewBand5Q =  (TextView) rootView.findViewById(R.id.textViewQ_band5);
		final TextView textViewBand6Q =  (TextView) rootView.findViewById(R.id.textViewQ_band6);

		// Tapping a band's image flips that band's on flag in the model, swaps the drawable to
		// match and pushes the change. The other five image listeners do the same for their own
		// band.
		imageViewBand1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (eqSettings.getBand1On()) {
					imageViewBand1.setImageDrawable(getResources().getDrawable(R.drawable.custom_off));
					eqSettings.setBand1On(false);
				} else {
					imageViewBand1.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));	
					eqSettings.setBand1On(true);
				}
				updateEqSettings();
			}
		});

		imageViewBand2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (eqSettings.getBand2On()) {
					imageViewBand2.setImageDrawable(getResources().getDrawable(R.drawable.custom_off));
					eqSettings.setBand2On(false);
				} else {
					imageViewBand2.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));	
					eqSettings.setBand2On(true);
				}
				updateEqSettings();
			}
		});

		imageViewBand3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (eqSettings.getBand3On()) {
					imageViewBand3.setImageDrawable(getResources().getDrawable(R.drawable.custom_off));
					eqSettings.setBand3On(false);
				} else {
					imageViewBand3.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));	
					eqSettings.setBand3On(true);
				}
				updateEqSettings();
			}
		});

		imageViewBand4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (eqSettings.getBand4On()) {
					imageViewBand4.setImageDrawable(getResources().getDrawable(R.drawable.custom_off));
					eqSettings.setBand4On(false);
				} else {
					imageViewBand4.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));	
					eqSettings.setBand4On(true);
				}
				updateEqSettings();
			}
		});

		imageViewBand5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (eqSettings.getBand5On()) {
					imageViewBand5.setImageDrawable(getResources().getDrawable(R.drawable.custom_off));
					eqSettings.setBand5On(false);
				} else {
					imageViewBand5.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));	
					eqSettings.setBand5On(true);
				}
				updateEqSettings();
			}
		});

		imageViewBand6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (eqSettings.getBand6On()) {
					imageViewBand6.setImageDrawable(getResources().getDrawable(R.drawable.custom_off));
					eqSettings.setBand6On(false);
				} else {
					imageViewBand6.setImageDrawable(getResources().getDrawable(R.drawable.custom_on));	
					eqSettings.setBand6On(true);
				}
				updateEqSettings();
			}
		});

		seekBarBand1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Level listeners turn slider progress into a level centred on 50: progress 80 gives
			// (80 - 50) / 10 = 3.0 and progress 20 gives -3.0. fromUser is ignored, so
			// programmatic setProgress calls update the model too.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				eqSettings.setBand1Level((getConvertedEqValue(progress - 50)));
				textViewBand1.setText(String.valueOf(eqSettings.getBand1Level()));
				updateEqSettings();
			}
		});

		// Band 2 uses the same centred mapping and label update as band 1.
		seekBarBand2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				eqSettings.setBand2Level((getConvertedEqValue(progress - 50)));
				textViewBand2.setText(String.valueOf(eqSettings.getBand2Level()));
				updateEqSettings();
			}
		});

		seekBarBand3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				eqSettings.setBand3Level((getConvertedEqValue(progress - 50)));
				textViewBand3.setText(String.valueOf(eqSettings.getBand3Level()));
				updateEqSettings();
			}
		});

		seekBarBand4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				eqSettings.setBand4Level((getConvertedEqValue(progress - 50)));
				textViewBand4.setText(String.valueOf(eqSettings.getBand4Level()));
				updateEqSettings();
			}
		});

		seekBarBand5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				eqSettings.setBand5Level((getConvertedEqValue(progress - 50)));
				textViewBand5.setText(String.valueOf(eqSettings.getBand5Level()));
				updateEqSettings();
			}
		});

		seekBarBand6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				eqSettings.setBand6Level((getConvertedEqValue(progress - 50)));
				textViewBand6.setText(String.valueOf(eqSettings.getBand6Level()));
				updateEqSettings();
			}
		});
		
		// Tapping the frequency label toggles the shared drawer. If the drawer is open it closes,
		// whichever band opened it; otherwise it opens and both drawer bars are bound to band 1.
		textView1Band1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (layoutEqualizerDrawer.getVisibility() == View.VISIBLE) { // hide
					layoutEqualizerDrawer.setVisibility(View.GONE);
				} else { 

					layoutEqualizerDrawer.setVisibility(View.VISIBLE);

					// The old listener is cleared before setMax and setProgress, so moving the bar
					// to this band's value does not run the previous band's listener and write
					// this value into that band.
					seekbarHzDrawer.setOnSeekBarChangeListener(null);
					// Band 1's frequency bar runs from 0 to 1000; setProgress keeps the stored
					// value inside that range when placing the thumb.
					seekbarHzDrawer.setMax(1000);
					seekbarHzDrawer.setProgress(Math.round(eqSettings.getBand1Freq()));
					textViewFreq.setText(String.valueOf(Math.round(eqSettings.getBand1Freq())));

					seekbarHzDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							// Progress is used directly as the frequency, so dragging to 250
							// stores 250.0 in the model and shows 250 on both the band label and
							// the drawer label.
							textView1Band1.setText(String.valueOf(progress));
							textViewFreq.setText(String.valueOf(progress));

							eqSettings.setBand1Freq((float)progress);
							updateEqSettings();

						}
					});

					// The Q bar is rebound the same way as the frequency bar; its max is not set
					// here, so the layout's value applies.
					seekbarQDrawer.setOnSeekBarChangeListener(null);
					textViewQ.setText(String.valueOf(eqSettings.getBand1Q()));
					// This is the inverse of getConvertedQValue: a stored Q of 0.8 gives
					// round((0.8 - 0.1) * 10) = 7.
					seekbarQDrawer.setProgress(Math.round((eqSettings.getBand1Q()-0.1f)*10));

					seekbarQDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							// The band's Q label is built with %s from the float, so progress 7
							// shows Q=0.8 and progress 0 shows Q=0.1.
							eqSettings.setBand1Q(getConvertedQValue(progress));
							textViewBand1Q.setText(String.format("Q=%s", eqSettings.getBand1Q()));
							textViewQ.setText(String.valueOf(eqSettings.getBand1Q()));
							updateEqSettings();

						}
					});

				}
			}

		});

		textView1Band2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (layoutEqualizerDrawer.getVisibility() == View.VISIBLE) { // hide
					layoutEqualizerDrawer.setVisibility(View.GONE);
				} else { 

					layoutEqualizerDrawer.setVisibility(View.VISIBLE);

					seekbarHzDrawer.setOnSeekBarChangeListener(null);
					// Band 2 follows the same drawer steps as band 1, but its frequency bar only
					// runs from 0 to 500.
					seekbarHzDrawer.setMax(500);
					seekbarHzDrawer.setProgress(Math.round(eqSettings.getBand2Freq()));
					textViewFreq.setText(String.valueOf(Math.round(eqSettings.getBand2Freq())));


					seekbarHzDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							textView1Band2.setText(String.valueOf(progress));
							textViewFreq.setText(String.valueOf(progress));
							eqSettings.setBand2Freq((float)progress);
							updateEqSettings();
						}
					});

					seekbarQDrawer.setOnSeekBarChangeListener(null);
					textViewQ.setText(String.valueOf(eqSettings.getBand2Q()));
					seekbarQDrawer.setProgress(Math.round((eqSettings.getBand2Q()-0.1f)*10));

					seekbarQDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							eqSettings.setBand2Q(getConvertedQValue(progress));
							// Q formatting works as in band 1, so both Q labels show the value
							// stored for band 2.
							textViewBand2Q.setText(String.format("Q=%s", eqSettings.getBand2Q()));
							textViewQ.setText(String.valueOf(eqSettings.getBand2Q()));
							updateEqSettings();
						}
					});
				}
			}
		});

		textView1Band3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (layoutEqualizerDrawer.getVisibility() == View.VISIBLE) { // hide
					layoutEqualizerDrawer.setVisibility(View.GONE);
				} else { 

					layoutEqualizerDrawer.setVisibility(View.VISIBLE);

					seekbarHzDrawer.setOnSeekBarChangeListener(null);
					// Band 3's frequency bar runs from 0 to 1000, the same range as band 1.
					seekbarHzDrawer.setMax(1000);
					seekbarHzDrawer.setProgress(Math.round(eqSettings.getBand3Freq()));
					textViewFreq.setText(String.valueOf(Math.round(eqSettings.getBand3Freq())));


					seekbarHzDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							textView1Band3.setText(String.valueOf(progress));
							textViewFreq.setText(String.valueOf(progress));
							eqSettings.setBand3Freq((float)progress);
							updateEqSettings();

						}
					});

					seekbarQDrawer.setOnSeekBarChangeListener(null);
					textViewQ.setText(String.valueOf(eqSettings.getBand3Q()));
					// With the drawer now bound to band 3, Q moves written by the bar land only in
					// band 3's fields.
					seekbarQDrawer.setProgress(Math.round((eqSettings.getBand3Q()-0.1f)*10));

					seekbarQDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							eqSettings.setBand3Q(getConvertedQValue(progress));
							textViewBand3Q.setText(String.format("Q=%s", eqSettings.getBand3Q()));
							textViewQ.setText(String.valueOf(eqSettings.getBand3Q()));

							updateEqSettings();
						}
					});
				}
			}
		});

		textView1Band4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (layoutEqualizerDrawer.getVisibility() == View.VISIBLE) { // hide
					layoutEqualizerDrawer.setVisibility(View.GONE);
				} else { 

					layoutEqualizerDrawer.setVisibility(View.VISIBLE);

					seekbarHzDrawer.setOnSeekBarChangeListener(null);
					// Band 4's frequency bar runs from 0 to 5000.
					seekbarHzDrawer.setMax(5000);
					seekbarHzDrawer.setProgress(Math.round(eqSettings.getBand4Freq()));
					textViewFreq.setText(String.valueOf(Math.round(eqSettings.getBand4Freq())));


					seekbarHzDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							textView1Band4.setText(String.valueOf(progress));
							textViewFreq.setText(String.valueOf(progress));
							eqSettings.setBand4Freq((float)progress);
							updateEqSettings();

						}
					});

					seekbarQDrawer.setOnSeekBarChangeListener(null);
					textViewQ.setText(String.valueOf(eqSettings.getBand4Q()));
					// The Q thumb is placed from band 4's stored Q, using the same inverse mapping
					// as band 1.
					seekbarQDrawer.setProgress(Math.round((eqSettings.getBand4Q()-0.1f)*10));

					seekbarQDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							eqSettings.setBand4Q(getConvertedQValue(progress));
							textViewBand4Q.setText(String.format("Q=%s", eqSettings.getBand4Q()));
							textViewQ.setText(String.valueOf(eqSettings.getBand4Q()));
							updateEqSettings();
						}
					});

				}
			}
		});

		textView1Band5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (layoutEqualizerDrawer.getVisibility() == View.VISIBLE) { // hide
					layoutEqualizerDrawer.setVisibility(View.GONE);
				} else { 

					layoutEqualizerDrawer.setVisibility(View.VISIBLE);

					seekbarHzDrawer.setOnSeekBarChangeListener(null);
					// Band 5's frequency bar runs from 0 to 20000, the widest range of the six
					// bands.
					seekbarHzDrawer.setMax(20000);
					seekbarHzDrawer.setProgress(Math.round(eqSettings.getBand5Freq()));
					textViewFreq.setText(String.valueOf(Math.round(eqSettings.getBand5Freq())));


					seekbarHzDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							textView1Band5.setText(String.valueOf(progress));
							textViewFreq.setText(String.valueOf(progress));
							eqSettings.setBand5Freq((float)progress);
							updateEqSettings();

						}
					});

					seekbarQDrawer.setOnSeekBarChangeListener(null);
					textViewQ.setText(String.valueOf(eqSettings.getBand5Q()));
					seekbarQDrawer.setProgress(Math.round((eqSettings.getBand5Q()-0.1f)*10));

					seekbarQDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							// Dragging the Q bar stores the converted value for band 5 and pushes
							// the whole model again.
							eqSettings.setBand5Q(getConvertedQValue(progress));
							textViewBand5Q.setText(String.format("Q=%s", eqSettings.getBand5Q()));
							textViewQ.setText(String.valueOf(eqSettings.getBand5Q()));
							updateEqSettings();
						}
					});
				}
			}
		});

		textView1Band6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (layoutEqualizerDrawer.getVisibility() == View.VISIBLE) { // hide
					layoutEqualizerDrawer.setVisibility(View.GONE);
				} else { 

					layoutEqualizerDrawer.setVisibility(View.VISIBLE);

					seekbarHzDrawer.setOnSeekBarChangeListener(null);
					// Band 6 uses the same 0 to 20000 range as band 5.
					seekbarHzDrawer.setMax(20000);
					seekbarHzDrawer.setProgress(Math.round(eqSettings.getBand6Freq()));
					textViewFreq.setText(String.valueOf(Math.round(eqSettings.getBand6Freq())));


					seekbarHzDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							textView1Band6.setText(String.valueOf(progress));
							textViewFreq.setText(String.valueOf(progress));
							eqSettings.setBand6Freq((float)progress);
							updateEqSettings();
						}
					});

					seekbarQDrawer.setOnSeekBarChangeListener(null);
					textViewQ.setText(String.valueOf(eqSettings.getBand6Q()));
					seekbarQDrawer.setProgress(Math.round((eqSettings.getBand6Q()-0.1f)*10));

					seekbarQDrawer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {
							// Band 6's Q listener follows the same steps as band 1's, updating
							// band 6's label and the drawer label before the push.
							eqSettings.setBand6Q(getConvertedQValue(progress));
							textViewBand6Q.setText(String.format("Q=%s", eqSettings.getBand6Q()));
							textViewQ.setText(String.valueOf(eqSettings.getBand6Q()));
							updateEqSettings();
						}
					});
				}
			}
		});

	}

	/**
	 * Sends the whole model to the player along with each band's on flag, level, frequency and Q
	 * as separate arguments, grouped by kind and then band 1 to 6. Any new value has to be added
	 * here and in PlayerActivity.eqSettingsChanged in the same position. Every slider step calls
	 * this, so one drag pushes many updates.
	 */
	private void updateEqSettings() {
		playerActivity.eqSettingsChanged(
				eqSettings,
				eqSettings.getBand1On(),
				eqSettings.getBand2On(), 
				eqSettings.getBand3On(), 
				eqSettings.getBand4On(), 
				eqSettings.getBand5On(), 
				eqSettings.getBand6On(), 
				eqSettings.getBand1Level(), 
				eqSettings.getBand2Level(), 
				eqSettings.getBand3Level(), 
				eqSettings.getBand4Level(), 
				eqSettings.getBand5Level(), 
				eqSettings.getBand6Level(), 
				eqSettings.getBand1Freq(), 
				eqSettings.getBand2Freq(), 
				eqSettings.getBand3Freq(), 
				eqSettings.getBand4Freq(), 
				eqSettings.getBand5Freq(), 
				eqSettings.getBand6Freq(), 
				eqSettings.getBand1Q(), 
				eqSettings.getBand2Q(), 
				eqSettings.getBand3Q(), 
				eqSettings.getBand4Q(), 
				eqSettings.getBand5Q(), 
				eqSettings.getBand6Q());
	}

	private float getConvertedEqValue(int progress) {
		// Divides by 10 for steps of 0.1: callers pass slider progress minus 50, so -50 gives
		// -5.0, 0 gives 0.0 and 25 gives 2.5.
		float value = (float) (progress*1.0/10.0);
		return value;
	}

	// Q = progress / 10 + 0.1
	private float getConvertedQValue(int progress){
		// Progress 0 gives 0.1 and progress 7 gives 0.8; the drawer-opening code turns a stored Q
		// back into progress with round((Q - 0.1) * 10).
		float value = (float) (progress*1.0/10.0+0.1);
		return value;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PurchaseEvents.EqPurchaseDoneEvent event) {
	}

}
