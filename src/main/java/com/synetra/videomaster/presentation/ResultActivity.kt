package com.synetra.videomaster.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.synetra.videomaster.R

/** Opened by the earlier player once its export was saved to public storage: tells so. */
class ResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
    }
}
