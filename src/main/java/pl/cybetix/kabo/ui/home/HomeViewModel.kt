package pl.cybetix.kabo.ui.home

import androidx.lifecycle.ViewModel

/**
 * HomeFragment's ViewModel. The fragment keeps its state itself, so this holds none.
 */
class HomeViewModel : ViewModel()
