/*
 * Declares the Retrofit endpoints, resolved against the base URL from NetworkModule, that the
 * repository chains together. uploadFile or submitUrl returns an analysis id, getAnalysis is
 * polled with it, and getFile or getUrl then fetches the report. Each call suspends until the
 * response is decoded by the configured converter.
 */
package com.cyteria.vtscansuite.data.remote

import com.cyteria.vtscansuite.data.model.AnalysisResponse
import com.cyteria.vtscansuite.data.model.FileReportResponse
import com.cyteria.vtscansuite.data.model.UploadResponse
import com.cyteria.vtscansuite.data.model.UrlSubmitResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The VirusTotal API v3 calls the app makes; the key goes in the x-apikey header of each.
 */
interface VirusTotalApi {
    @GET("files/{id}")
    suspend fun getFile(@Header("x-apikey") apiKey: String, @Path("id") id: String): FileReportResponse

    /**
     * The caller builds the part, including its form name and file name.
     */
    @Multipart
    @POST("files")
    suspend fun uploadFile(@Header("x-apikey") apiKey: String, @Part file: MultipartBody.Part): UploadResponse

    @GET("analyses/{id}")
    suspend fun getAnalysis(@Header("x-apikey") apiKey: String, @Path("id") id: String): AnalysisResponse

    @FormUrlEncoded
    @POST("urls")
    suspend fun submitUrl(@Header("x-apikey") apiKey: String, @Field("url") url: String): UrlSubmitResponse

    @GET("urls/{id}")
    suspend fun getUrl(@Header("x-apikey") apiKey: String, @Path("id") id: String): FileReportResponse
}
