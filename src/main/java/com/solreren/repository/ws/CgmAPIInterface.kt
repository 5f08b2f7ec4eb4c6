/*
 * Declares the Retrofit endpoints for health devices, glucose readings and lab tests, and
 * GlucometerWebService builds the working implementation from it. Each call puts its first
 * argument into the {version} path segment. The suspend methods return the raw Response, so
 * callers must check the status and read the body themselves.
 */
package com.solreren.repository.ws

import com.solreren.base.model.LabTestModel
import com.solreren.repository.cgm.repository.model.AddDeviceResponse
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.DeviceReading
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.cgm.repository.model.GlucoseReading
import com.solreren.repository.cgm.repository.model.GlucoseTestResponse
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.repository.patient.model.HealthDevices

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CgmAPIInterface
{
    @GET("/api/{version}/patient/health-devices")
    suspend fun getDeviceList(
        @Path("version") version: String?
    ): Response<List<DeviceDetails>?>

    @GET("/api/{version}/health-devices")
    suspend fun getHealthDeviceData(
        @Path("version") version: String?
    ): Response<List<HealthDevices>?>

    @POST("/api/{version}/patient/health-devices")
    suspend fun saveHealthDevice(
        @Path("version") version: String?,
        @Body deviceDetails: DeviceDetails?

    ): Response<AddDeviceResponse?>

    // removeDevice and dataSyncUpdate are both PATCH calls with no body on the same Long id. They
    // differ only in the patient segment of the path, so swapping them sends the request to a
    // different resource.
    @PATCH("/api/{version}/health-devices/{patentHealthDeviceId}")
    suspend fun removeDevice(
        @Path("version") version: String?,
        @Path("patentHealthDeviceId") patentHealthDeviceId: Long
    ): Response<ErrorMessage?>

    @PATCH("/api/{version}/patient/health-devices/{patentHealthDeviceId}")
    suspend fun dataSyncUpdate(
        @Path("version") version: String?,
        @Path("patentHealthDeviceId") patentHealthDeviceId: Long
    ): Response<ErrorMessage?>



    // Posts one DeviceReading and expects a list of GlucometerTestData back; unlike most results
    // here, the body type is not nullable.
    @POST("/api/{version}/glucose-reading")
    suspend fun addGlucoseTestData(
        @Path("version") version: String?,
        @Body deviceReading: DeviceReading
    ):Response<List<GlucometerTestData>>

    // glucoseReportID fills the {glucoseReportId} segment, and the delete below addresses a
    // reading by the same Long id.
    @PUT("/api/{version}/glucose-reading/{glucoseReportId}")
    suspend fun updateMealContextGlucoseTestData(
        @Path("version") version: String?,
        @Path("glucoseReportId") glucoseReportID: Long,
        @Body glucoseReading: GlucoseReading
    ):Response<ErrorMessage?>

    @DELETE("/api/{version}/glucose-reading/{glucoseReportId}")
    suspend fun deleteGlucoseRecord(
        @Path("version") version: String?,
        @Path("glucoseReportId") glucoseReportID: Long
    ):Response<ErrorMessage?>

    // Retrofit leaves out any query parameter whose value is null, so null limit, offset or
    // listNumber adds nothing to the URL. For example, limit 20 and offset 40 with no listNumber
    // gives ?limit=20&offset=40.
    @GET("/api/{version}/glucose-reading")
    suspend fun getTestResultGlucose(
        @Path("version") version: String,
        @Query("limit") limit: Long?,
        @Query("offset") offset: Long?,
        @Query("listLimit") listNumber: String? = null
    ): Response<GlucoseTestResponse?>



    @GET("/api/{version}/lab-tests")
    suspend fun getLabTests(
        @Path("version") version: String
    ): Response<List<LabTestModel>?>
}
