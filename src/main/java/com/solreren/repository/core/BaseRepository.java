/*
 * Gives repositories one place to get their five remote API interfaces, a coroutine scope on the
 * IO dispatcher and the version string "v1". All of these are set when the object is built and are
 * exposed through final getters, which subclasses cannot override. The constructor creates each
 * web service wrapper, takes its API interface and keeps only that interface. The patient,
 * provider and common services get true as their second argument, and the last two get false.
 */
package com.solreren.repository.core;

import com.solreren.repository.ws.CognitoApiInterface;
import com.solreren.repository.ws.CognitoWebServices;
import com.solreren.repository.ws.CommonAPIInterface;
import com.solreren.repository.ws.CommonWebServices;
import com.solreren.repository.ws.ContentApiInterface;
import com.solreren.repository.ws.ContentWebServices;
import com.solreren.repository.ws.PatientAPIInterface;
import com.solreren.repository.ws.PatientWebServices;
import com.solreren.repository.ws.ProviderAPIInterface;
import com.solreren.repository.ws.ProviderWebServices;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class BaseRepository {

  private final PatientAPIInterface patientWSInterface;
  private final ProviderAPIInterface providerWSInterface;
  private final CommonAPIInterface commonAPIInterface;
  private final ContentApiInterface contentAPIInterface;
  private final CognitoApiInterface cognitoAPIInterface;
  private final String version = "v1";
  /**
   * Each instance owns its own scope, and coroutines launched in it run on the IO dispatcher's
   * shared thread pool, off the main thread.
   */
  private final CoroutineScope coroutineScopeIO = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

  /**
   * Every construction builds five new service objects, so each repository holds its own set
   * rather than sharing one.
   */
  public BaseRepository() {
    patientWSInterface = new PatientWebServices("https://api.example/", true).getPatientAPIInterface();
    providerWSInterface = new ProviderWebServices("https://api.example/", true).getProviderAPIInterface();
    commonAPIInterface = new CommonWebServices("https://api.example/", true).getCommonAPIInterface();
    contentAPIInterface = new ContentWebServices("https://content.example/api/", false).getContentAPIInterface();
    cognitoAPIInterface = new CognitoWebServices("https://auth.example/", false).getCognitoAPIInterface();
  }

  public final CognitoApiInterface getCognitoAPIInterface() {
    return cognitoAPIInterface;
  }

  public final CommonAPIInterface getCommonAPIInterface() {
    return commonAPIInterface;
  }

  public final ContentApiInterface getContentAPIInterface() {
    return contentAPIInterface;
  }

  public final CoroutineScope getCoroutineScopeIO() {
    return coroutineScopeIO;
  }

  public final PatientAPIInterface getPatientWSInterface() {
    return patientWSInterface;
  }

  public final ProviderAPIInterface getProviderWSInterface() {
    return providerWSInterface;
  }

  public final String getVersion() {
    return version;
  }
}
