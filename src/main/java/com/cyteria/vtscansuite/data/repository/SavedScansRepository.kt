/*
 * Stores saved reports as one JSON-encoded list under a single string key. The whole list is
 * decoded on every read and re-encoded on every change. Both writes run inside DataStore's edit,
 * which reads and writes as one transaction, so a save and a delete running together do not lose
 * each other's change.
 */
package com.cyteria.vtscansuite.data.repository

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cyteria.vtscansuite.data.model.SavedScan
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

private val SAVED_SCANS = stringPreferencesKey("saved_scans")

/**
 * The saved scans, kept as one JSON list in the "settings" DataStore, newest first.
 */
@Singleton
class SavedScansRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json
) {
    val savedScans: Flow<List<SavedScan>> = context.dataStore.data.map { read(it) }

    /** Replaces the scan with the same id in place, or adds it at the top. */
    suspend fun save(scan: SavedScan) {
        context.dataStore.edit { prefs ->
            val scans = read(prefs)
            // A replaced scan keeps its position; only a new id goes to the top.
            val updated = if (scans.any { it.id == scan.id }) {
                scans.map { if (it.id == scan.id) scan else it }
            } else {
                listOf(scan) + scans
            }
            prefs[SAVED_SCANS] = json.encodeToString(updated)
        }
    }

    suspend fun delete(scan: SavedScan) {
        context.dataStore.edit { prefs ->
            prefs[SAVED_SCANS] = json.encodeToString(read(prefs).filterNot { it.id == scan.id })
        }
    }

    // No stored value yields an empty list. A stored string that no longer decodes as
    // List<SavedScan> throws here, failing the flow and any edit.
    private fun read(prefs: Preferences): List<SavedScan> =
        prefs[SAVED_SCANS]?.let { json.decodeFromString<List<SavedScan>>(it) } ?: emptyList()
}
