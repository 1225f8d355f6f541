package com.cyteria.vtscansuite.data.repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyteria.vtscansuite.data.security.ApiKeyCipher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Preferences DataStore named "settings", exposed as an extension on Context.
internal val Context.dataStore by preferencesDataStore(name = "settings")

private val API_KEY = stringPreferencesKey("api_key")
private val SHOW_HELP = booleanPreferencesKey("show_help")

/**
 * The user's settings: the API key, stored encrypted with ApiKeyCipher, and the help-icons flag.
 */
@Singleton
class PrefsRepository @Inject constructor(@ApplicationContext private val context: Context) {

    /** The decrypted key, or null when none is stored or it no longer decrypts. */
    val apiKeyFlow: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[API_KEY]?.let { ApiKeyCipher.decrypt(it) }
    }

    val showHelpFlow: Flow<Boolean> = context.dataStore.data.map { it[SHOW_HELP] ?: true }

    suspend fun saveApiKey(key: String) {
        val encrypted = ApiKeyCipher.encrypt(key.trim())
        context.dataStore.edit { prefs ->
            if (encrypted != null) prefs[API_KEY] = encrypted else prefs.remove(API_KEY)
        }
    }

    suspend fun setShowHelp(show: Boolean) {
        context.dataStore.edit { it[SHOW_HELP] = show }
    }

    /**
     * Start-up check: a stored key that no longer decrypts (its keystore key is gone, e.g. after a
     * restore onto another device) is dropped, so the app asks for the key again.
     */
    suspend fun checkPreferences(context: Context) {
        context.dataStore.edit { prefs ->
            val stored = prefs[API_KEY]
            if (stored != null && ApiKeyCipher.decrypt(stored) == null) prefs.remove(API_KEY)
        }
    }
}
