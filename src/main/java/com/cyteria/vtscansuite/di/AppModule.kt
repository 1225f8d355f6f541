/*
 * Supplies the two bindings built by hand from the application context. ScanManager is scoped to
 * the application, so one instance and the scan it runs outlive any single screen.
 * ExpressiveApkUseCase has no scope, so each injection gets a fresh one.
 */
package com.cyteria.vtscansuite.di

import android.content.Context
import com.cyteria.vtscansuite.data.repository.PrefsRepository
import com.cyteria.vtscansuite.data.repository.SavedScansRepository
import com.cyteria.vtscansuite.data.repository.VirusTotalRepositoryImpl
import com.cyteria.vtscansuite.domain.usecase.ExtractApkUseCase
import com.cyteria.vtscansuite.scan.ScanManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The classes without an @Inject constructor: the one ScanManager and the app lister. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * ScanManager receives the concrete VirusTotalRepositoryImpl rather than the interface.
     */
    @Provides
    @Singleton
    fun provideScanManager(
        @ApplicationContext context: Context,
        repository: VirusTotalRepositoryImpl,
        prefs: PrefsRepository,
        savedScansRepository: SavedScansRepository
    ): ScanManager = ScanManager(context, repository, prefs, savedScansRepository)

    @Provides
    fun provideExtractApkUseCase(@ApplicationContext context: Context): ExtractApkUseCase =
        ExtractApkUseCase(context)
}
