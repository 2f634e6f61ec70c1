/*
 * Shows a bottom sheet with three export choices, turns a tap on one of them into an integer code
 * for the registered ButtonActionListener, and then closes the sheet. The listener is supplied
 * from outside through setButtonActiionListener, and onCreateView routes all three views to this
 * fragment's onClick.
 */
package com.synetra.videomaster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synetra.videomaster.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ExportDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public interface ButtonActionListener{
        void TappedButtonType(int value); // 0 export orignal, 1 share, 2 export audio
    }

    private ButtonActionListener buttonActiionListener;

    @Override
    public void onClick(View v) {

        // Maps a view id to a code: original gives 0, share gives 1 and audio extract gives 2; any
        // other id sends no code.
        switch (v.getId()){
            case R.id.bottom_sheet_original:
                buttonActiionListener.TappedButtonType(0);
                break;
            case R.id.bottom_sheet_share: {
                buttonActiionListener.TappedButtonType(1);
                break;
            }
            case R.id.bottom_sheet_audio_extract: {
                buttonActiionListener.TappedButtonType(2);
                break;
            }
            default:
                break;
        }

        // Runs after every click, so the sheet closes even when no code was sent.
        dismiss();
    }

    /**
     * This must be set before the sheet can be tapped, because onClick calls the listener with no
     * null check.
     */
    public void setButtonActiionListener(ButtonActionListener buttonActiionListener) {
        this.buttonActiionListener = buttonActiionListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =
                inflater.inflate(R.layout.content_bottom_sheet, container, false);

        v.findViewById(R.id.bottom_sheet_original).setOnClickListener(this);
        v.findViewById(R.id.bottom_sheet_share).setOnClickListener(this);
        v.findViewById(R.id.bottom_sheet_audio_extract).setOnClickListener(this);

        return v;
    }
}
