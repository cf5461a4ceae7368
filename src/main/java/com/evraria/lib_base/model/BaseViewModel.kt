package com.evraria.lib_base.model

import androidx.lifecycle.ViewModel

/**
 * The view model that every screen of the module is built with; the screens keep no state in it yet.
 */
open class BaseViewModel : ViewModel()
