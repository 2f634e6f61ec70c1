/*
 * A common base for view models; it adds nothing to ViewModel itself.
 */
package com.synetra.videomaster.presentation

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
