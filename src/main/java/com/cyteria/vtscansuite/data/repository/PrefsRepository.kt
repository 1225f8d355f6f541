package com.cyteria.vtscansuite.data.repository

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

// Preferences DataStore named "settings", exposed as an extension on Context.
private val Context.dataStore by preferencesDataStore(name = "settings")
