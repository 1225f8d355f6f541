/*
 * Builds the networking chain once per application: a lenient Json, a default OkHttpClient, and a
 * Retrofit that decodes bodies with that Json and generates the VirusTotalApi implementation. The
 * same Json is also injected into the repositories that encode saved scans and parse error bodies.
 */
package com.cyteria.vtscansuite.di

import com.cyteria.vtscansuite.data.remote.VirusTotalApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The VirusTotal client; the system property vt.baseUrl points it at another server. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    /**
     * The base URL must end with a slash, because VirusTotalApi's relative paths resolve against
     * it.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("vt.baseUrl") ?: "https://www.virustotal.com/api/v3/")
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideVirusTotalApi(retrofit: Retrofit): VirusTotalApi = retrofit.create(VirusTotalApi::class.java)
}
