package com.cyteria.vtscansuite.ui.intro

import com.cyteria.vtscansuite.data.repository.PrefsRepository

// The repository trims and encrypts the key before writing it to the data store.
suspend fun saveApiKey(prefsRepository: PrefsRepository, apiKey: String) {
    // Suspends until the repository call returns. The key is passed as given.
    prefsRepository.saveApiKey(apiKey)
}
