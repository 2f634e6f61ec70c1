/*
 * Builds and shows two AlertDialogs on the given context. One hands its positive button to a
 * caller's listener, and the other has buttons that only close it. Both are shown at once and can
 * be dismissed by touching outside.
 */
package com.synetra.videomaster.uihelpers;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.synetra.videomaster.R;

public class DialogUI {


    /**
     * Any positive-button action comes from the caller's listener; the skip path needs no caller
     * code.
     */
    public void NewsLetterDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(c)
                .setView(R.layout.content_newsletter)
                .setPositiveButton(c.getString(R.string.newsletter_button_subscribe), listener)
                .setNegativeButton(c.getString(R.string.newsletter_button_skip), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public void RateUsDialog(Context c) {
        // Inflated with no parent so it can be passed to setView; the root's layout params are
        // therefore not applied.
        View rateUsView = LayoutInflater.from(c).inflate(R.layout.content_rateus, null, false);
        TextView rateUsMessagetv = rateUsView.findViewById(R.id.rateus_msg_textview);
        // The string resource takes the app name as its format argument.
        rateUsMessagetv.setText(c.getString(R.string.rateus_text_content, c.getString(R.string.app_name)));

        AlertDialog rateUsDialog = new AlertDialog.Builder(c, R.style.AppTheme_DialogStyle)
                .setTitle(R.string.rateus_title)
                .setView(rateUsView)
                .setPositiveButton(c.getString(R.string.rateus_positive_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(c.getString(R.string.rateus_negative_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();

        // Button styling waits for onShow because the AppCompat dialog only builds its buttons
        // once shown; calling getButton earlier would give null.
        rateUsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = rateUsDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.WHITE);
                positiveButton.setBackground(c.getResources().getDrawable(R.drawable.alert_positive_button_drawable));
                positiveButton.invalidate();
                positiveButton.setFocusable(true);
                positiveButton.setFocusableInTouchMode(true);
                // The button must be focusable in touch mode for requestFocus to succeed while the
                // user is touching the screen.
                positiveButton.requestFocus();
            }
        });

        rateUsDialog.setCanceledOnTouchOutside(true);
        rateUsDialog.show();
    }
}
