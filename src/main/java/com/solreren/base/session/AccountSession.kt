/*
 * Keeps the signed-in account's profile, tokens, provider links, health readings and assorted UI
 * flags in one named key-value store, reached through a single SessionManager that initialize
 * creates. Scalars go straight into the store under the string keys declared at the top. Objects
 * and lists are turned into JSON text with Gson on write and parsed back on read, and a
 * JsonParseException becomes null. saveUserProfile spreads one UserProfile across many per-field
 * keys, getUserProfile rebuilds one from them, and clearSession overwrites a fixed set of keys.
 * initialize must run first: every accessor makes a safe call on a nullable manager, so until then
 * writes do nothing and reads yield null or their elvis fallback.
 */
package com.solreren.base.session

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.BPModel
import com.solreren.base.model.Country
import com.solreren.base.model.FBSModel
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.InsulinDetails
import com.solreren.base.model.LabTestModel
import com.solreren.base.model.LogMedication
import com.solreren.base.model.MedicationAlarmData
import com.solreren.base.model.NewUser
import com.solreren.base.model.TrackedActivities
import com.solreren.base.model.UserCountry
import com.solreren.base.model.UserProfile
import com.solreren.base.model.VitalNormalcy
import com.solreren.base.model.patient.CountryContentData
import com.solreren.base.model.patient.LastUpdatedSequenceNumber
import com.solreren.base.model.provider.Clinic
import com.solreren.base.model.provider.Provider
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A Kotlin object, so one instance serves the whole process and every caller shares the same
 * manager and the same stored values.
 */
object AccountSession {

    /**
     * Null until initialize runs. Every accessor makes a safe call on it, so without initialize
     * writes are skipped without error and reads return null, or the elvis fallback where a getter
     * has one.
     */
    private var sessionManager: SessionManager? = null
    /**
     * These strings are the names values are stored under. Changing one means values saved earlier
     * under the old string are no longer read.
     */
    private const val ID = "AccountSession.param.id"
    /**
     * No getter function reads this key. Only the idAccessToken property near the end reads it,
     * and clearSession resets it together with the access and refresh tokens.
     */
    private const val ID_ACCESS_TOKEN = "AccountSession.param.id.access.token"
    private const val ACCESS_TOKEN = "AccountSession.param.access.token"
    private const val REFRESH_ACCESS_TOKEN = "AccountSession.param.refresh.access.token"
    /**
     * saveUserProfile never writes the chat identity. Only setChatIdentity sets it and
     * clearSession resets it.
     */
    private const val CHAT_IDENTITY = "AccountSession.param.chat.identity"

    private const val USER_ID = "AccountSession.param.user.id"
    private const val USER_UID = "AccountSession.param.user.uid"

    //patient
    private const val PATIENT_ID = "AccountSession.param.patient.id"
    private const val PATIENT_UID = "AccountSession.param.patient.uid"
    /**
     * Holds the Gson JSON text of one UserCountry, written by setCountry and parsed by getCountry.
     */
    private const val PATIENT_COUNTRY = "AccountSession.param.patient.country"


    private const val USER_NAME = "AccountSession.param.user.name"
    private const val USER_EMAIL = "AccountSession.param.user.email"
    private const val USER_PHONE = "AccountSession.param.user.phone"
    private const val USER_DOB = "AccountSession.param.user.dob"
    private const val USER_AGE_DOB_SELECTION = "AccountSession.param.user.dob.type"
    private const val USER_GENDER = "AccountSession.param.user.gender"
    private const val USER_UNIT_SYSTEM = "AccountSession.param.user.unit.system"
    private const val USER_QUALIFICATION = "AccountSession.param.user.qualifications"

    private const val USER_ISSURROGATE = "AccountSession.param.user.surrogate"
    private const val USER_PROFILE_IMAGE = "AccountSession.param.user.profile.image"
    private const val USER_PROFILE_IMAGE_THUMB = "AccountSession.param.user.profile.image.thumb"
    /**
     * Unlike the avatar and thumbnail keys, saveUserProfile never writes this one. It changes only
     * through setProfileImageFile and clearSession.
     */
    private const val USER_PROFILE_IMAGE_FILE = "AccountSession.param.user.profile.image.File"
    private const val USER_REG_ID = "AccountSession.param.user.registrationId"
    private const val USER_COUNTRY_CODE = "AccountSession.param.user.country.code"

    //Country
    private const val CONTENT_COUNTRY_CODE = "AccountSession.param.content.country.code"
    private const val CONTENT_COUNTRY_DATA = "AccountSession.param.content.country.data"
    /**
     * Despite the AppSession prefix, this key lives in the same store as the AccountSession keys,
     * because only this object's manager reads and writes it.
     */
    private const val COUNTRY_LIST = "AppSession.CountryList"

    private const val COACH = "AccountSession.param.provider.coach"
    private const val DOCTOR = "AccountSession.param.provider.doctor"
    private const val PROVIDER_NAME = "AccountSession.param.provider.name"
    private const val PROVIDER_UID = "AccountSession.param.provider.uid"

    private const val BOARDEDON = "AccountSession.param.provider.boarded.on"
    private const val USER_SIGNEDUPON = "AccountSession.param.user.signedUpOn"

    private const val FCM_TOKEN_WECARE = "AccountSession.param.user.fcm.token.wecare"
    /**
     * Both registration flags read as true when the key is absent, and clearSession writes true
     * into both. They read false only after an explicit set to false.
     */
    private const val FCM_CHAT_REG_REQ = "AccountSession.param.user.fcm.chat.registering.req"
    private const val FCM_WECARE_REG_REQ = "AccountSession.param.user.fcm.wecare.registering.req"

    private const val USER_HEIGHT = "AccountSession.param.user.height"
    private const val USER_WEIGHT = "AccountSession.param.user.weight"
    private const val USER_WEIGHT_DATE = "AccountSession.param.user.weight.date"
    private const val USER_WAIST = "AccountSession.param.user.waist"
    private const val USER_HIP = "AccountSession.param.user.hip"

    private const val USER_HEALTH_SELECTION = "AccountSession.param.user.health.selection"
    private const val USER_DIABETIC_SELECTION = "AccountSession.param.user.diabetic.selection"
    private const val USER_DIABETIC = "AccountSession.param.user.diabetic"
    private const val USER_GLUCOMETER = "AccountSession.param.user.glucometer"
    private const val USER_DESCRIPTION = "AccountSession.param.user.description"
    private const val SIGN_IN_SOCIAL_MEDIA = "AccountSession.param.user.login.social.media"
    private const val IS_SPECIAL = "AccountSession.param.user.special"
    private const val USER_ONBOARD_COMPLETED = "AccountSession.param.user.on.board.completed"

    private const val USER_ROLE = "AccountSession.param.user.role"
    private const val CLINICS = "AccountSession.param.provider.clinics"
    /**
     * Holds an Int. When the key was never written, a read gives 100. saveUserProfile writes -1
     * when the profile carries no completion value, and clearSession also writes -1.
     */
    private const val PROFILE_COMPLETION = "AccountSession.param.user.patient.profile_completion"
    private const val CLINICAL_NOTIFICATION = "AccountSession.param.user.clinical.notification"
    private const val BLOOD_GROUP = "AccountSession.param.user.bloodGroup"
    /**
     * FBS holds the JSON of a single FBSModel, while BP below holds a JSON array of BPModel.
     */
    private const val FBS = "AccountSession.param.user.fbs"
    private const val BP = "AccountSession.param.user.bp"
    private const val ACTIVE_PROFILE = "AccountSession.param.user.activeProfile"
    private const val ALLERGIES = "AccountSession.param.user.allergies"
    private const val HOBBIES = "AccountSession.param.user.hobbies"
    private const val SMOKE = "AccountSession.param.user.smoke"
    private const val ALCOHOL = "AccountSession.param.user.alcohol"
    private const val EMAIL_VERIFY_STATUS = "AccountSession.param.user.email.verify.status"
    private const val PHONE_VERIFY_STATUS = "AccountSession.param.user.phone.verify.status"
    private const val SIGN_UP_TYPE = "AccountSession.param.user.signup.type"
    /**
     * Filled from the profile's referredDoctors list as a JSON array of Provider.
     */
    private const val CARE_TEAM = "AccountSession.param.patient.care.team"
    private const val INVITE_CODE = "AccountSession.param.user.invitecode"
    private const val TEST_USER = "AccountSession.param.user.test.user"
    private const val IDENTITIES = "AccountSession.param.user.login.identities"
    private const val DOCTOR_LINK_POPUP = "AccountSession.param.user.doctor.link.popup"
    private const val DOCTOR_UID_BOOLEAN = "AccountSession.param.user.doctor.uid.check"
    private const val COMPLETE_GOOGLE_LOGIN = "AccountSession.param.user.complete.google.login"

    /**
     * Stores the profile string exactly as given. No Gson conversion happens on this key.
     */
    private const val USER_PROFILE = "AccountSession.param.user.profile"

    //Glucose
    private const val USER_GLUCOSE_TODAY = "AccountSession.param.user.glucose.today"

    // OPEN LINK
    private const val LINK_OPEN_REQUEST = "AccountSession.param.user.open.link.request"

    //insulin
    private const val IS_INSULIN_ON = "AccountSession.param.user.insulin"
    private const val USER_INSULIN_LIST = "AccountSession.param.user.insulin.list"

    //medication
    private const val USER_MEDICATION_LIST = "AccountSession.param.user.medication.list"
    /**
     * Also prefixed AppSession, but stored through this object's manager. clearSession resets both
     * the list and its date key.
     */
    private const val LOGGED_MEDICATION_LIST = "AppSession.medication.logged.list"
    private const val LOGGED_MEDICATION_LIST_DATE = "AppSession.medication.logged.list.date"
    private const val LOGGED_MEDICATION_SWIPE = "AccountSession.param.user.medication.swipe"

    //Request List
    private const val RECEIVED_REQUEST_LIST = "AppSession.received.requests"

    /**
     * A Long count. It reads 0 when absent, and clearSession does not reset it.
     */
    private const val CLINICAL_NOTES_COUNT = "AccountSession.clinical.notes.count"

    /**
     * Holds a JSON array of LastUpdatedSequenceNumber.
     */
    private const val LAST_UPDATED_SEQUENCES = "AccountSession.param.user.lastUpdatedSequenceNumber"
    private const val EMAIL_COPY_POPUP = "AccountSession.param.user.email.copy.popup"
    private const val GLUCOSE_METER_SUMMARY = "AccountSession.param.user.glucose.summary"

    //glucose
    private const val IS_GLUCOMETER_ENABLED = "AccountSession.param.patient.is.glucometer.enabled"
    /**
     * These popup keys hold Long values that read 0 when absent. clearSession writes 0 only to the
     * widget popup key and leaves the two glucometer values alone.
     */
    private const val GLUCOMETER_PERMISSION_POPUP = "AccountSession.param.glucometer.permission.popup"
    private const val GLUCOMETER_CARD_DASHBOARD = "AccountSession.param.glucometer.card.dashboard"
    private const val WIDGET_PERMISSION_POPUP = "AccountSession.param.widget.permission.popup"

    //notificationPopup
    private const val NOTIFICATION_PERMISSION_POPUP = "AccountSession.param.notification.permission.popup"

    //Lab Test
    private const val LAB_TEST_MASTER_DATA = "AccountSession.lab.test.master.data"

    /**
     * setStories writes this JSON array of Ints and getWatchedStories reads it.
     */
    private const val STORIES = "AccountSession.param.user.stories"

    //trackers
    private const val USER_TRACKER = "AccountSession.param.user.tracker"
    private const val ACTIVITY_TRACKER = "AccountSession.param.user.ActivityTracker"

    /**
     * Holds an epoch-millisecond timestamp written by setLogoutReminder.
     */
    private const val LOGOUT_REMINDER = "AccountSession.param.user.logout.reminder"

    //vitals
    private const val VITAL_NORMALCY = "AccountSession.param.user.VitalNormalcy"

    //new popup
    private const val IS_NEW_ENABLED_POPUP = "AccountSession.param.user.new.popup"
    /**
     * setPopupTime and getPopupTime use this key for a String.
     */
    private const val POPUP_TRACKER_TIME = "AccountSession.param.popup.time"



    /**
     * Creates the manager only on the first call. Later calls keep the first manager even if they
     * pass another Context, so repeated calls are harmless.
     */
    fun initialize(context: Context) {
        if (sessionManager == null) {
            // The store name is fixed here. Values saved under one name are not visible under
            // another, so changing it starts every key from its default.
            sessionManager = SessionManager(context, "AccountSession.account.session")
        }
    }

    /**
     * Copies each profile field into its own key with one setter per field. A field that is null
     * in the profile overwrites what was stored before instead of keeping it. Passing a null
     * profile writes 0 to the three numeric ids, -1 to completion, and null or the JSON text null
     * to the rest. The tokens, chat identity and UI flags are left untouched.
     */
    fun saveUserProfile(profile: UserProfile?) {
        setId(profile?.id)
        setUserId(profile?.userId)
        setPatientId(profile?.patientId)
        setPatientUid(profile?.patientUid)
        setName(profile?.username)
        setEmail(profile?.email)
        setPhone(profile?.phone)
        setCountryCode(profile?.countryCode)
        setQualifications(profile?.qualifications)
        setDob(profile?.dob)
        setGender(profile?.gender)
        setSurrogate(profile?.isSurrogate)
        setHeight(profile?.height)
        setWeight(profile?.weight)
        setWeightDate(profile?.latestWeightDate)
        setWaist(profile?.waist)
        setHip(profile?.hip)
        setUid(profile?.uid)
        setRegistrationId(profile?.registrationId)
        setProfileImage(profile?.avatar)
        setProfileImageThumb(profile?.avatarThumb)
        setDoctor(profile?.doctor)
        setCoach(profile?.coach)
        setSignedUpOn(profile?.signedUpOn)
        setSpecial(profile?.specialCategory)
        setHealthSelection(profile?.healthCondition)
        setDiabetic(profile?.diabeticStatus)
        setProviderName(profile?.name)
        setDescription(profile?.description)
        setBoardedOn(profile?.boardedOn)
        setRole(profile?.role)
        setClinicalNotification(profile?.clinicalNotification)
        setClinics(profile?.clinics)
        setBloodGroup(profile?.bloodGroup)
        setAllergies(profile?.allergies)
        setActiveProfile(profile?.activeProfile)
        setHobbies(profile?.hobbies)
        setSmoke(profile?.smokeHabit)
        setAlcohol(profile?.alcoholHabit)
        setBP(profile?.BP)
        setFbs(profile?.FBS)
        // -1 marks a profile without a completion value. Example: profileCompletion null leaves
        // -1, which is stored, so the value read back is -1, not the 100 that a key never written
        // would give.
        var profileCompletionFill = -1
        profile?.profileCompletion?.let {
            profileCompletionFill = it
        }
        setProfileCompletion(profileCompletionFill)
        setAgeSelected(profile?.isAgeSelected)
        setEmailVerifyStatus(profile?.isEmailVerified)
        setPhoneVerifyStatus(profile?.isPhoneVerified)
        setUnitSystem(profile?.unitSystem)
        setUnitSystem(profile?.unitSystem)
        setSignUpType(profile?.signUpType)
        setCareTeam(profile?.referredDoctors)
        setInviteCode(profile?.inviteCode)
        setTestUser(profile?.isTestUser)
        setIdentities(profile?.identities)
        // The raw profile string is saved as is, unlike the list fields above that go through
        // Gson.
        setProfile(profile?.profile)
        setCountry(profile?.country)
    }

    /**
     * Writes only the eight fields a new user carries. Ids, tokens, measurements and every other
     * key keep what was stored before, so values from an earlier account stay until something
     * overwrites them.
     */
    fun saveNewUser(user: NewUser?) {
        setName(user?.username)
        setGender(user?.gender)
        setEmail(user?.email)
        setPhone(user?.phone)
        setSurrogate(user?.isSurrogate)
        setDob(user?.dob)
        setAgeSelected(user?.isAgeSelected)
        setEmailVerifyStatus(user?.isEmailVerified)
    }

    /**
     * Builds a profile from the values stored in this session
     */
    fun getUserProfile(): UserProfile {
        // The positional arguments must follow the UserProfile constructor order exactly, and the
        // last five are passed by name. Each getter reads the store again and JSON fields are
        // parsed anew, so the result is a snapshot that later writes do not change.
        return UserProfile(
            getId(), getUserId(), getPatientId(), getPatientUid(), getName(), getEmail(), getCountryCode(),
            getPhone(), getDob(), getGender(), getSurrogate(), getHeight(), getWeight(), getWaist(), getHip(),
            getUid(), getQualifications(), getRegistrationId(), getProfile(), getProfileImage(),
            getProfileImageThumb(), getDoctor(), getCoach(), getSignedUpOn(), isSpecial(),
            getClinicalNotification(), getHealthSelection(), getDiabetic(), getProviderName(),
            getProfileCompletion(), getDescription(), getBoardedOn(), getRole(), getClinics(), getFbs(), getBP(),
            getBloodGroup(), getAllergies(), getActiveProfile(), getHobbies(), getSmoke(), getAlcohol(),
            getAgeSelected(), getEmailVerifyStatus(), getPhoneVerifyStatus(), getUnitSystem(), getSignUpType(),
            getCareTeam(),
            inviteCode = getInviteCode(),
            latestWeightDate = getWeightDate(),
            isTestUser = getTestUser(),
            identities = getAuthIdentities(),
            country = getCountry()
        )
    }

    /**
     * True when any of the profile fields has not been filled in yet
     */
    fun isProfileIncomplete(): Boolean {
        // Builds one snapshot, then tests fifteen fields for null and the three list fields for
        // null or empty.
        val profile = getUserProfile()
        val healthConditionEmpty = profile.healthCondition.isNullOrEmpty()
        val allergiesEmpty = profile.allergies.isNullOrEmpty()
        val hobbiesEmpty = profile.hobbies.isNullOrEmpty()
        // Example: a profile with every field filled except hobbies, which are stored as an empty
        // array, gives hobbiesEmpty true, so the method returns true. Before initialize every
        // getter yields null, so the result is also true.
        return profile.username == null || profile.phone == null || profile.dob == null
                || profile.gender == null || profile.height == null || profile.weight == null
                || profile.avatar == null || profile.isSurrogate == null || profile.bloodGroup == null
                || profile.diabeticStatus == null || healthConditionEmpty || allergiesEmpty || profile.waist == null
                || profile.hip == null || profile.activeProfile == null || hobbiesEmpty
                || profile.smokeHabit == null || profile.alcoholHabit == null
    }

    /**
     * A null id is stored as 0, whereas clearSession writes -1. Readers of the three numeric ids
     * can therefore see two different empty values depending on whether a profile without ids was
     * saved or the session was cleared.
     */
    private fun setId( id: Long?) {
        sessionManager?.putLong(ID, id ?: 0)
    }

    /**
     * 0 is the fallback for a key never written. A null result comes from the safe call when
     * initialize has not run.
     */
    private fun getId(): Long? {
        return sessionManager?.getLong(ID, 0)
    }

    private fun setUserId( userId: Long?) {
        sessionManager?.putLong(USER_ID, userId ?: 0)
    }

    fun getUserId(): Long? {
        return sessionManager?.getLong(USER_ID, 0)
    }

    private fun setPatientId( patientId: Long?) {
        sessionManager?.putLong(PATIENT_ID, patientId ?: 0)
    }

    fun getPatientId(): Long? {
        return sessionManager?.getLong(PATIENT_ID, 0)
    }

    private fun setPatientUid( patientUid: String?) {
        sessionManager?.putString(PATIENT_UID, patientUid)
    }

    fun getPatientUid(): String? {
        return sessionManager?.getString(PATIENT_UID, null)
    }

    /**
     * Stores the country as Gson JSON text. A null country, or a JsonParseException during
     * conversion, writes null into the key.
     */
    private fun setCountry(country: UserCountry?) {
        if (country != null) {
            try {
                val s = Gson().toJson(country)
                sessionManager?.putString(PATIENT_COUNTRY, s)
            } catch (e: JsonParseException) {
                sessionManager?.putString(PATIENT_COUNTRY, null)
            }

        } else {
            sessionManager?.putString(PATIENT_COUNTRY, null)
        }
    }

    /**
     * Gson returns null for null input, so a missing country reads as null. Text that fails to
     * parse is also turned into null instead of being thrown.
     */
    private fun getCountry(): UserCountry? {
        return try {
            Gson().fromJson(sessionManager?.getString(PATIENT_COUNTRY, null), UserCountry::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun setName( name: String?) {
        sessionManager?.putString(USER_NAME, name)
    }

    fun getName(): String? {
        return sessionManager?.getString(USER_NAME, null)
    }

    private fun setUid(uid: String?) {
        sessionManager?.putString(USER_UID, uid)
    }

    fun getUid(): String? {
        return sessionManager?.getString(USER_UID, null)
    }

    fun setEmail( email: String?) {
        sessionManager?.putString(USER_EMAIL, email)
    }

    fun getEmail(): String? {
        return sessionManager?.getString(USER_EMAIL, null)
    }

    fun setChatIdentity(identity: String?) {
        sessionManager?.putString(CHAT_IDENTITY, identity)
    }

    fun getChatIdentity(): String? {
        return sessionManager?.getString(CHAT_IDENTITY, null)
    }

    fun setPhone( phone: String?) {
        sessionManager?.putString(USER_PHONE, phone)
    }

    fun getPhone(): String? {
        return sessionManager?.getString(USER_PHONE, null)
    }

    fun setCountryCode( countryCode: String?) {
        sessionManager?.putString(USER_COUNTRY_CODE, countryCode)
    }

    fun getCountryCode(): String? {
        return sessionManager?.getString(USER_COUNTRY_CODE, null)
    }

    private fun setDob(dob: String?) {
        sessionManager?.putString(USER_DOB, dob)
    }

    fun getDob(): String? {
        return sessionManager?.getString(USER_DOB, null)
    }

    private fun setAgeSelected(status: Boolean?) {
        sessionManager?.putBoolean(USER_AGE_DOB_SELECTION, status)
    }

    private fun getAgeSelected(): Boolean? {
        return sessionManager?.getBoolean(USER_AGE_DOB_SELECTION, false)
    }


    fun setQualifications( qualifications: String?) {
        sessionManager?.putString(USER_QUALIFICATION, qualifications)
    }

    fun getQualifications(): String? {
        return sessionManager?.getString(USER_QUALIFICATION, null)
    }

    private fun setGender( gender: String?) {
        sessionManager?.putString(USER_GENDER, gender)
    }

    fun getGender(): String? {
        return sessionManager?.getString(USER_GENDER, null)
    }

    /**
     * Lowers both sides with an English locale, so the result does not depend on the device
     * language. Example: a stored "FEMALE" becomes "female" and gives true, and "f" gives false.
     */
    fun isFemale(): Boolean {
        // For a null gender the safe call gives null, and the nullable equals then returns false,
        // so an unknown gender is never treated as female.
        return getGender()?.lowercase(Locale.ENGLISH).equals("female".lowercase(Locale.ENGLISH))
    }

    fun setHeight( height: Double?) {
        sessionManager?.putDouble(USER_HEIGHT, height)
    }

    /**
     * The fallback is null, not 0, so an unrecorded height reads as null. isProfileIncomplete
     * relies on this when it counts a missing height.
     */
    fun getHeight(): Double? {
        return sessionManager?.getDouble(USER_HEIGHT, null)
    }

    fun setWeight( weight: Double?) {
        sessionManager?.putDouble(USER_WEIGHT, weight)
    }

    fun getWeight(): Double? {
        return sessionManager?.getDouble(USER_WEIGHT, null)
    }

    private fun setWeightDate( date: String?) {
        sessionManager?.putString(USER_WEIGHT_DATE, date)
    }

    fun getWeightDate(): String? {
        return sessionManager?.getString(USER_WEIGHT_DATE, null)
    }

    fun setWaist( waist: Double?) {
        sessionManager?.putDouble(USER_WAIST, waist)
    }

    fun getWaist(): Double? {
        return sessionManager?.getDouble(USER_WAIST, null)
    }

    private fun setHip( hip: Double?) {
        sessionManager?.putDouble(USER_HIP, hip)
    }

    fun getHip(): Double? {
        return sessionManager?.getDouble(USER_HIP, null)
    }

    fun setRegistrationId(registrationId: String?) {
        sessionManager?.putString(USER_REG_ID, registrationId)
    }

    fun getRegistrationId(): String? {
        return sessionManager?.getString(USER_REG_ID, null)
    }

    /**
     * Reads false when the key is absent. clearSession writes null to it together with the doctor
     * uid check.
     */
    fun setDoctorLinkPopup(popup: Boolean?) {
        sessionManager?.putBoolean(DOCTOR_LINK_POPUP, popup)
    }

    fun getDoctorLinkPopup() : Boolean? {
        return sessionManager?.getBoolean(DOCTOR_LINK_POPUP, false)
    }

    fun setDoctorUidCheck(check: Boolean?) {
        sessionManager?.putBoolean(DOCTOR_UID_BOOLEAN, check)
    }

    fun getDoctorUidCheck(): Boolean? {
        return sessionManager?.getBoolean(DOCTOR_UID_BOOLEAN, false)
    }

    private fun setSurrogate( status: Boolean?) {
        sessionManager?.putBoolean(USER_ISSURROGATE, status)
    }

    /**
     * Falls back to false for an absent key. The property surrogate near the end wraps this
     * getter.
     */
    fun getSurrogate (): Boolean? {
        return sessionManager?.getBoolean(USER_ISSURROGATE,false)
    }

    private fun setProfileImage(profileImage: String?) {
        sessionManager?.putString(USER_PROFILE_IMAGE, profileImage)
    }

    fun getProfileImage(): String? {
        return sessionManager?.getString(USER_PROFILE_IMAGE, null)
    }

    /**
     * Only explicit calls and clearSession change this path. saveUserProfile leaves it unchanged.
     */
    fun setProfileImageFile( file: String?) {
        sessionManager?.putString(USER_PROFILE_IMAGE_FILE, file)
    }

    fun getProfileImageFile(): String? {
        return sessionManager?.getString(USER_PROFILE_IMAGE_FILE, null)
    }

    private fun setProfileImageThumb( image_thumb: String?) {
        sessionManager?.putString(USER_PROFILE_IMAGE_THUMB, image_thumb)
    }

    private fun getProfileImageThumb(): String? {
        return sessionManager?.getString(USER_PROFILE_IMAGE_THUMB, null)
    }

    /**
     * Same scheme as setCountry: null clears the key, and otherwise the Provider is stored as Gson
     * JSON. The coach and the doctor use separate keys.
     */
    private fun setCoach(coach: Provider?) {
        if (coach != null) {
            try {
                sessionManager?.putString(COACH, Gson().toJson(coach))
            } catch (e: JsonParseException) {
                sessionManager?.putString(COACH, null)
            }

        } else {
            sessionManager?.putString(COACH, null)
        }
    }

    private fun setDoctor(doctor: Provider?) {
        if (doctor != null) {
            try {
                sessionManager?.putString(DOCTOR, Gson().toJson(doctor))
            } catch (e: JsonParseException) {
                sessionManager?.putString(DOCTOR, null)
            }

        } else {
            sessionManager?.putString(DOCTOR, null)
        }
    }

   /**
    * Private and used only by getUserProfile. Missing or unparsable text gives null.
    */
   private fun getCoach(): Provider? {
        return try {
            Gson().fromJson(sessionManager?.getString(COACH, null), Provider::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * A missing key passes null to Gson, which returns null. Unparsable text also returns null.
     */
    fun getDoctor(): Provider? {
        return try {
            Gson().fromJson(sessionManager?.getString(DOCTOR, null), Provider::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Falls back to the text [] when the key is absent, so a fresh store yields an empty list.
     * After clearSession the key holds the JSON text null, which parses to null, so callers see
     * either an empty list or null.
     */
    fun getCountryList(): ArrayList<Country>? {
        return try {
            // The anonymous TypeToken subclass keeps the element type despite erasure, so Gson
            // builds Country objects instead of generic maps. The other list getters rely on the
            // same trick.
            Gson().fromJson<ArrayList<Country>>(sessionManager?.getString(COUNTRY_LIST, "[]"), object : TypeToken<ArrayList<Country>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Within this object it is called only from clearSession with null. Gson turns null into the
     * text null, and that text is stored instead of the key being removed.
     */
    private fun setCountryList(countries: ArrayList<Country>?) {
        try {
            val s = Gson().toJson(countries)
            sessionManager?.putString(COUNTRY_LIST, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(COUNTRY_LIST, null)
        }

    }

    /**
     * Filled from the profile's name field, which is separate from username stored by setName.
     */
    fun setProviderName(name: String?) {
        sessionManager?.putString(PROVIDER_NAME, name)
    }

    fun getProviderName(): String? {
        return sessionManager?.getString(PROVIDER_NAME, null)
    }

    fun setDescription(text: String?) {
        sessionManager?.putString(USER_DESCRIPTION, text)
    }

    fun getDescription(): String? {
        return sessionManager?.getString(USER_DESCRIPTION, null)
    }

    private fun setBoardedOn(date: String?) {
        sessionManager?.putString(BOARDEDON, date)
    }

    fun getBoardedOn(): String? {
        return sessionManager?.getString(BOARDEDON, null)
    }

    private fun setSignedUpOn(date: String?) {
        sessionManager?.putString(USER_SIGNEDUPON, date)
    }

    private fun getSignedUpOn(): String? {
        return sessionManager?.getString(USER_SIGNEDUPON, null)
    }

    /**
     * Overwrites a fixed list of keys: ids become -1, most strings and flags become null, the FCM
     * registration flags become true, the glucometer and swipe flags become false, and the widget
     * popup value becomes 0. Keys not listed, such as FBS, BP, the patient country, stories,
     * insulin, lab test data, vital normalcy, medication reminders, the logout reminder and the
     * stored profile string, keep their values.
     */
    fun clearSession() {
        // Writes -1 rather than the 0 that setId writes for a null id, so a cleared id differs
        // from a missing one.
        sessionManager?.putLong(ID, -1)
        sessionManager?.putLong(USER_ID, -1)
        sessionManager?.putLong(PATIENT_ID, -1)
        sessionManager?.putString(PATIENT_UID, null)
        sessionManager?.putString(LOGGED_MEDICATION_LIST_DATE, null)
        sessionManager?.putString(USER_UID, null)
        sessionManager?.putString(USER_NAME, null)
        sessionManager?.putString(USER_EMAIL, null)
        sessionManager?.putString(CHAT_IDENTITY, null)
        sessionManager?.putString(USER_PHONE, null)
        sessionManager?.putString(USER_COUNTRY_CODE, null)
        sessionManager?.putString(USER_DOB, null)
        sessionManager?.putString(USER_PROFILE_IMAGE_FILE, null)
        // Writing true marks both FCM registrations as required again, the same as the true
        // fallback their getters use for an absent key.
        sessionManager?.putBoolean(FCM_CHAT_REG_REQ, true)
        sessionManager?.putBoolean(FCM_WECARE_REG_REQ, true)
        sessionManager?.putString(USER_PROFILE_IMAGE, null)
        sessionManager?.putString(ACCESS_TOKEN, null)
        sessionManager?.putString(REFRESH_ACCESS_TOKEN, null)
        sessionManager?.putString(ID_ACCESS_TOKEN, null)
        sessionManager?.putBoolean(USER_ISSURROGATE, null)
        sessionManager?.putString(USER_SIGNEDUPON, null)
        sessionManager?.putString(FCM_TOKEN_WECARE, null)
        sessionManager?.putString(USER_DESCRIPTION, null)
        sessionManager?.putString(BOARDEDON, null)
        sessionManager?.putString(USER_GENDER, null)
        sessionManager?.putDouble(USER_HEIGHT, null)
        sessionManager?.putDouble(USER_WEIGHT, null)
        sessionManager?.putString(PROVIDER_UID, null)
        sessionManager?.putDouble(USER_WAIST, null)
        sessionManager?.putDouble(USER_HIP, null)
        sessionManager?.putString(USER_REG_ID, null)
        sessionManager?.putString(USER_PROFILE_IMAGE_THUMB, null)
        // -1 here matches what saveUserProfile writes when a profile carries no completion value.
        sessionManager?.putInt(PROFILE_COMPLETION, -1)
        sessionManager?.putBoolean(IS_SPECIAL, null)
        sessionManager?.putBoolean(IS_NEW_ENABLED_POPUP, null)
        sessionManager?.putString(USER_DIABETIC, null)
        sessionManager?.putInt(USER_DIABETIC_SELECTION, -1)
        sessionManager?.putString(USER_ROLE, null)
        sessionManager?.putString(USER_QUALIFICATION, null)
        sessionManager?.putString(USER_HEALTH_SELECTION, null)
        sessionManager?.putString(IDENTITIES, null)
        sessionManager?.putBoolean(USER_ONBOARD_COMPLETED, null)
        sessionManager?.putString(CLINICS, null)
        sessionManager?.putString(CARE_TEAM, null)
        sessionManager?.putString(DOCTOR, null)
        sessionManager?.putString(COACH, null)
        sessionManager?.putString(PROVIDER_NAME, null)
        sessionManager?.putBoolean(CLINICAL_NOTIFICATION, null)
        sessionManager?.putBoolean(TEST_USER, null)
        sessionManager?.putBoolean(ALLERGIES, null)
        sessionManager?.putBoolean(LINK_OPEN_REQUEST, null)
        sessionManager?.putString(HOBBIES, null)
        sessionManager?.putString(BLOOD_GROUP, null)
        sessionManager?.putString(ACTIVE_PROFILE, null)
        sessionManager?.putString(SMOKE, null)
        sessionManager?.putString(ALCOHOL, null)
        sessionManager?.putBoolean(EMAIL_VERIFY_STATUS, null)
        sessionManager?.putString(USER_UNIT_SYSTEM, null)
        sessionManager?.putString(LAST_UPDATED_SEQUENCES, null)
        sessionManager?.putString(SIGN_UP_TYPE, null)
        sessionManager?.putString(INVITE_CODE, null)
        sessionManager?.putString(RECEIVED_REQUEST_LIST, null)
        sessionManager?.putBoolean(PHONE_VERIFY_STATUS, null)
        sessionManager?.putBoolean(COMPLETE_GOOGLE_LOGIN, null)
        sessionManager?.putBoolean(DOCTOR_LINK_POPUP, null)
        sessionManager?.putBoolean(DOCTOR_UID_BOOLEAN, null)
        sessionManager?.putBoolean(USER_GLUCOSE_TODAY, null)
        sessionManager?.putBoolean(EMAIL_COPY_POPUP, null)
        sessionManager?.putBoolean(POPUP_TRACKER_TIME, null)
        // Written false, while getGlucometer falls back to true for a key never written. A cleared
        // store therefore reads false, unlike a fresh install.
        sessionManager?.putBoolean(USER_GLUCOMETER, false)
        sessionManager?.putBoolean(LOGGED_MEDICATION_SWIPE, false)
        sessionManager?.putString(LOGGED_MEDICATION_LIST, null)
        sessionManager?.putString(GLUCOSE_METER_SUMMARY, null)
        // 0 is also the getter's fallback, so after a clear the widget popup reads the same as it
        // does on a fresh store.
        sessionManager?.putLong(WIDGET_PERMISSION_POPUP, 0)
        // Also resets state held outside this store, in AppSession and in the shared
        // AppContextProvider instance.
        AppSession.setInviteCodeEnabled(true)
        // Going through setCountryList stores the JSON text null, so getCountryList then returns
        // null instead of the empty list a fresh store gives.
        setCountryList(null)
        AppContextProvider.getInstance().reset()
    }

    /**
     * The access, ID and refresh tokens are set independently. isLoggedIn checks only the access
     * and refresh tokens.
     */
    fun setAccessToken( token: String?) {
        sessionManager?.putString(ACCESS_TOKEN, token)
    }

    fun setIdAccessToken( token: String?) {
        sessionManager?.putString(ID_ACCESS_TOKEN, token)
    }

    fun setRefreshAccessToken( refreshToken: String?) {
        sessionManager?.putString(REFRESH_ACCESS_TOKEN, refreshToken)
    }

    fun getAccessToken(): String? {
        return sessionManager?.getString(ACCESS_TOKEN, null)
    }

    fun getRefreshAccessToken(): String? {
        return sessionManager?.getString(REFRESH_ACCESS_TOKEN, null)
    }

    fun setFcmTokenWecare( token: String?) {
        sessionManager?.putString(FCM_TOKEN_WECARE, token)
    }

    fun getFcmTokenWecare(): String? {
        return sessionManager?.getString(FCM_TOKEN_WECARE, null)
    }

    /**
     * Example: after clearSession both tokens are null, so this returns false. A stored access
     * token with an empty refresh token also returns false. The ID token plays no part.
     */
    fun isLoggedIn(): Boolean {
        return !getAccessToken().isNullOrEmpty() && !getRefreshAccessToken().isNullOrEmpty()
    }

    /**
     * Saves whether registering the user for chat FCM is still required
     */
    fun setFcmChatRegisteringReq(status: Boolean) {
        sessionManager?.putBoolean(FCM_CHAT_REG_REQ, status)
    }

    /**
     * An absent key reads true through the default. Before initialize the safe call gives null,
     * and the comparison with true turns that into false.
     */
    fun isFcmChatRegisteringRequired(): Boolean {
        return sessionManager?.getBoolean(FCM_CHAT_REG_REQ, true) == true
    }

    /**
     * Saves whether registering the user for wecare FCM is still required
     */
    fun setFcmWecareRegisteringReq(status: Boolean?) {
        // Takes a nullable Boolean, unlike the chat setter, so the fcmRegisteringReq property and
        // other callers can pass null straight to the store.
        sessionManager?.putBoolean(FCM_WECARE_REG_REQ, status)
    }

    fun isFcmWecareRegisteringRequired(): Boolean {
        // Same rule as the chat flag: true for an absent key, false when the manager is missing.
        return sessionManager?.getBoolean(FCM_WECARE_REG_REQ, true) == true
    }

    fun setHealthSelection(selection: ArrayList<String>?) {
        try {
            // Gson writes a null list as the text null, so the key is set instead of left to the
            // getter's [] fallback, and getHealthSelection then returns null instead of an empty
            // list.
            val s = Gson().toJson(selection)
            sessionManager?.putString(USER_HEALTH_SELECTION, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(USER_HEALTH_SELECTION, null)
        }

    }

    fun getHealthSelection(): ArrayList<String>? {
        return try {
            // The [] fallback gives an empty list only for a key never written. clearSession
            // writes null to it.
            Gson().fromJson<ArrayList<String>>(sessionManager?.getString(USER_HEALTH_SELECTION, "[]"), object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Stored under STORIES and read back by getWatchedStories. clearSession does not touch it.
     */
    fun setStories(stories: ArrayList<Int>?) {
        try {
            val s = Gson().toJson(stories)
            sessionManager?.putString(STORIES, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(STORIES, null)
        }

    }

    /**
     * Gson builds Ints from the JSON numbers because the TypeToken names the element type.
     */
    fun getWatchedStories(): ArrayList<Int>? {
        return try {
            Gson().fromJson<ArrayList<Int>>(sessionManager?.getString(STORIES, "[]"), object : TypeToken<ArrayList<Int>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun setDiabetic(status: String?) {
        sessionManager?.putString(USER_DIABETIC, status)
    }

    fun getDiabetic(): String? {
        return sessionManager?.getString(USER_DIABETIC, null)
    }

    /**
     * clearSession writes false to this key.
     */
    fun setGlucometer(status: Boolean) {
        sessionManager?.putBoolean(USER_GLUCOMETER, status)
    }

    fun getGlucometer(): Boolean? {
        // Falls back to true when the key was never written, which is the opposite of most flags
        // here.
        return sessionManager?.getBoolean(USER_GLUCOMETER, true)
    }

    /**
     * The elvis fallback makes this false both for an absent key and before initialize.
     */
    fun isSpecial(): Boolean {
        return sessionManager?.getBoolean(IS_SPECIAL, false) ?: false
    }

    fun setSpecial(isSpecial: Boolean?) {
        sessionManager?.putBoolean(IS_SPECIAL, isSpecial)
    }

    /**
     * Same fallback rule as isSpecial. clearSession writes null here.
     */
    fun isNewPopup(): Boolean {
        return sessionManager?.getBoolean(IS_NEW_ENABLED_POPUP, false) ?: false
    }

    fun setNewPopup(isNewPopup: Boolean) {
        sessionManager?.putBoolean(IS_NEW_ENABLED_POPUP, isNewPopup)
    }

    fun setSignInSocialMedia(status: Boolean?) {
        sessionManager?.putBoolean(SIGN_IN_SOCIAL_MEDIA, status)
    }

    fun getSignInSocialMedia(): Boolean? {
        return sessionManager?.getBoolean(SIGN_IN_SOCIAL_MEDIA, false)
    }

    /**
     * Role strings are compared exactly, so case matters, and each getRole call reads the store
     * again.
     */
    fun isCoachOrSpecialPatient(): Boolean {
        return if (getRole() != null) {
            // Example: role "Patient" with the special flag true gives true. "Patient" without the
            // flag falls to the Coach test and gives false. "Coach" gives true whatever the flag.
            // A null role gives false.
            if (getRole() == "Patient" && isSpecial())
                true
            else getRole() == "Coach"
        } else {
            false
        }
    }

    fun isCoach(): Boolean {
        return isRole("Coach")
    }

    fun isDoctor(): Boolean {
        return isRole("Doctor")
    }

    fun isPatient(): Boolean {
        return isRole("Patient")
    }

    private fun setRole(value: String?) {
        sessionManager?.putString(USER_ROLE, value)
    }

    fun getRole(): String? {
        return sessionManager?.getString(USER_ROLE, null)
    }

    /**
     * set flag whether the user has requested an open link
     *
     */
    fun setOpenLinkRequest(status: Boolean?) {
        sessionManager?.putBoolean(LINK_OPEN_REQUEST, status)
    }

    /**
     * get flag whether the user has requested an open link
     *
     */
    fun getOpenLinkRequest(): Boolean? {
        return  sessionManager?.getBoolean(LINK_OPEN_REQUEST, false)
    }

    /**
     * check if the stored user role equals the given role
     *
     */
    private fun isRole(role: String?): Boolean {
        // An exact, case-sensitive match. A null stored role never matches, even when the
        // requested role is null, because the first test already fails.
        return !(null == getRole()) && (role == getRole())
    }

    /**
     * Stores the clinic list as a JSON array. A null list becomes the text null.
     */
    private fun setClinics(clinics: ArrayList<Clinic>?) {
        try {
            val s = Gson().toJson(clinics)
            sessionManager?.putString(CLINICS, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(CLINICS, null)
        }

    }

    /**
     * Private and read only when getUserProfile builds a snapshot.
     */
    private fun getClinics(): ArrayList<Clinic>? {
        return try {
            Gson().fromJson<ArrayList<Clinic>>(sessionManager?.getString(CLINICS, "[]"), object : TypeToken<ArrayList<Clinic>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Defaults to false on read. clearSession writes null.
     */
    fun setClinicalNotification( status: Boolean?) {
        sessionManager?.putBoolean(CLINICAL_NOTIFICATION, status)
    }

    fun getClinicalNotification(): Boolean? {
        return sessionManager?.getBoolean(CLINICAL_NOTIFICATION, false)
    }

    /**
     * Private and written only by saveUserProfile. The value may be -1 when the profile had none.
     */
    private fun setProfileCompletion( completion: Int) {
        sessionManager?.putInt(PROFILE_COMPLETION, completion)
    }

    fun getProfileCompletion(): Int? {
        // 100 is returned only for a key never written. After saveUserProfile or clearSession, a
        // missing completion reads -1.
        return sessionManager?.getInt(PROFILE_COMPLETION, 100)
    }



    private fun setBloodGroup( bloodGroup: String?) {
        sessionManager?.putString(BLOOD_GROUP, bloodGroup)
    }

    private fun getBloodGroup(): String? {
        return sessionManager?.getString(BLOOD_GROUP, null)
    }

    private fun setActiveProfile(profile: String?) {
        sessionManager?.putString(ACTIVE_PROFILE, profile)
    }

    private fun getActiveProfile(): String? {
        return sessionManager?.getString(ACTIVE_PROFILE, null)
    }

    private fun setAllergies( allergies: ArrayList<String>?) {
        try {
            val s = Gson().toJson(allergies)
            sessionManager?.putString(ALLERGIES, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(ALLERGIES, null)
        }

    }

    private fun getAllergies(): ArrayList<String>? {
        return try {
            Gson().fromJson<ArrayList<String>>(sessionManager?.getString(ALLERGIES, "[]"), object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Stores the readings as a JSON array. clearSession leaves this key in place.
     */
    private fun setBP( bp: ArrayList<BPModel>?) {
        try {
            val s = Gson().toJson(bp)
            sessionManager?.putString(BP, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(BP, null)
        }

    }

    /**
     * Public even though its setter is private, so BP readings change only through
     * saveUserProfile.
     */
    fun getBP(): ArrayList<BPModel>? {
        return try {
            Gson().fromJson<ArrayList<BPModel>>(sessionManager?.getString(BP, "[]"), object : TypeToken<ArrayList<BPModel>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Public, and it follows the null-clears scheme of setCountry. saveUserProfile also calls it
     * with the profile's FBS field.
     */
    fun setFbs( fbs: FBSModel?) {
        if (fbs != null) {
            try {
                sessionManager?.putString(FBS, Gson().toJson(fbs))
            } catch (e: JsonParseException) {
                sessionManager?.putString(FBS, null)
            }

        } else {
            sessionManager?.putString(FBS, null)
        }
    }

    /**
     * A missing key and unparsable text both return null.
     */
    fun getFbs(): FBSModel? {
        return try {
            Gson().fromJson(sessionManager?.getString(FBS, null), FBSModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun setHobbies( hobbies: ArrayList<String>?) {
        try {
            val s = Gson().toJson(hobbies)
            sessionManager?.putString(HOBBIES, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(HOBBIES, null)
        }

    }

    private fun getHobbies(): ArrayList<String>? {
        return try {
            Gson().fromJson<ArrayList<String>>(sessionManager?.getString(HOBBIES, "[]"), object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun setSmoke(smoke: String?) {
        sessionManager?.putString(SMOKE, smoke)
    }

    private fun getSmoke(): String? {
        return sessionManager?.getString(SMOKE, null)
    }

    private fun setAlcohol(alcohol: String?) {
        sessionManager?.putString(ALCOHOL, alcohol)
    }

    private fun getAlcohol(): String? {
        return sessionManager?.getString(ALCOHOL, null)
    }

    /**
     * Public because saveNewUser and saveUserProfile both call it, while the getter is private and
     * used only for the profile snapshot.
     */
    fun setEmailVerifyStatus( status: Boolean?) {
        sessionManager?.putBoolean(EMAIL_VERIFY_STATUS, status)
    }

    private fun getEmailVerifyStatus(): Boolean? {
        return sessionManager?.getBoolean(EMAIL_VERIFY_STATUS, false)
    }

    private fun setPhoneVerifyStatus(status: Boolean?) {
        sessionManager?.putBoolean(PHONE_VERIFY_STATUS, status)
    }

    private fun getPhoneVerifyStatus(): Boolean? {
        return sessionManager?.getBoolean(PHONE_VERIFY_STATUS, false)
    }

    private fun setSignUpType(signUpType: String?) {
        sessionManager?.putString(SIGN_UP_TYPE, signUpType)
    }

    fun getSignUpType(): String? {
        return sessionManager?.getString(SIGN_UP_TYPE, null)
    }

    /**
     * Holds the providers taken from referredDoctors. A null list becomes the text null and reads
     * back as null.
     */
    private fun setCareTeam( list: ArrayList<Provider>?) {
        try {
            val s = Gson().toJson(list)
            sessionManager?.putString(CARE_TEAM, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(CARE_TEAM, null)
        }

    }

    /**
     * Returns an empty list only when the key was never written.
     */
    fun getCareTeam(): ArrayList<Provider>? {
        return try {
            Gson().fromJson<ArrayList<Provider>>(sessionManager?.getString(CARE_TEAM, "[]"), object : TypeToken<ArrayList<Provider>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun setInviteCode(code: String?) {
        sessionManager?.putString(INVITE_CODE, code)
    }

    private fun getInviteCode(): String? {
        return sessionManager?.getString(INVITE_CODE, null)
    }

    private fun setTestUser( code: Boolean?) {
        sessionManager?.putBoolean(TEST_USER, code)
    }

    /**
     * Falls back to false. clearSession writes null.
     */
    fun getTestUser(): Boolean? {
        return sessionManager?.getBoolean(TEST_USER, false)
    }

    /**
     * setter and getter for User profile
     *
     */
    private fun setProfile( value: String?) {
        // The profile string is kept verbatim, and clearSession leaves it in place.
        sessionManager?.putString(USER_PROFILE, value)
    }

    private fun getProfile(): String? {
        return sessionManager?.getString(USER_PROFILE, null)
    }

    private fun setIdentities( identities: ArrayList<String>?) {
        try {
            val s = Gson().toJson(identities)
            sessionManager?.putString(IDENTITIES, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(IDENTITIES, null)
        }

    }

    /**
     * A key never written gives an empty list. After a clear, the key holds null and the result
     * depends on what the manager returns for it.
     */
    fun getAuthIdentities(): ArrayList<String>? {
        return try {
            Gson().fromJson<ArrayList<String>>(sessionManager?.getString(IDENTITIES, "[]"), object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Client Tracker
     */
    fun setTracker( activityTracker: ArrayList<TrackedActivities>?) {
        // Writes a JSON array under USER_TRACKER, the key getTracker reads back.
        try {
            val s = Gson().toJson(activityTracker)
            sessionManager?.putString(USER_TRACKER, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(USER_TRACKER, null)
        }

    }

    fun getTracker(): ArrayList<TrackedActivities>? {
        return try {
            Gson().fromJson<ArrayList<TrackedActivities>>(sessionManager?.getString(USER_TRACKER, "[]"), object : TypeToken<ArrayList<TrackedActivities>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Accepts a list of any element type and writes it under ACTIVITY_TRACKER, which is separate
     * from USER_TRACKER used by setTracker and getTracker.
     */
    fun setActivityTracker( activityTracker: List<*>?) {
        try {
            val s = Gson().toJson(activityTracker)
            sessionManager?.putString(ACTIVITY_TRACKER, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(ACTIVITY_TRACKER, null)
        }

    }

    /*
     *  Logout Reminder
     * */
    fun setLogoutReminder() {
        // Stores the current wall-clock time in epoch milliseconds and replaces any earlier
        // reminder. clearSession does not reset it.
        sessionManager?.putLong(LOGOUT_REMINDER, System.currentTimeMillis())
    }

    /**
     * Counts whole days since the stored reminder time, with truncation. It reads the store once
     * and compares against the current clock.
     */
    fun getDaysSinceLogout(): Long {
        val reminderTimeMillis = sessionManager?.getLong(LOGOUT_REMINDER, 0)
        // Example: a reminder stored 36 hours ago gives a difference of 129600000 ms, which toDays
        // turns into 1. An absent key, a stored 0 or a missing manager all give 0.
        return if (reminderTimeMillis != null && reminderTimeMillis != 0L) {
            TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - reminderTimeMillis)
        } else {
            0
        }
    }

    /*
     * insulin
     * */

    fun setInsulin(isInsulinOn: Boolean?) {
        // Takes a nullable flag that is passed straight to the store. getInsulin falls back to
        // false.
        sessionManager?.putBoolean(IS_INSULIN_ON, isInsulinOn)
    }

    fun getInsulin(): Boolean? {
        return sessionManager?.getBoolean(IS_INSULIN_ON, false)
    }

    /**
     * Stores the insulin details as a JSON array. clearSession keeps it.
     */
    fun setInsulinList(insulinList: ArrayList<InsulinDetails>?) {
        try {
            val s = Gson().toJson(insulinList)
            sessionManager?.putString(USER_INSULIN_LIST, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(USER_INSULIN_LIST, null)
        }
    }

    /**
     * Relies on the TypeToken for InsulinDetails elements. A key never written gives an empty
     * list.
     */
    fun getInsulinList(): ArrayList<InsulinDetails>? {
        return try {
            Gson().fromJson(sessionManager?.getString(USER_INSULIN_LIST, "[]"), object : TypeToken<ArrayList<InsulinDetails>>() {

            }.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /*
     * ClinicalNotes
     * */

    fun setClinicalNotesCount(count: Long) {
        // Overwrites the count outright, and clearSession does not reset it.
        sessionManager?.putLong(CLINICAL_NOTES_COUNT, count)
    }

    fun getClinicalNotesCount(): Long? {
        return sessionManager?.getLong(CLINICAL_NOTES_COUNT, 0)
    }

    /*
    * User Onboarding Info
    * */

    fun setCompleteGoogleLogin( status: Boolean?) {
        sessionManager?.putBoolean(COMPLETE_GOOGLE_LOGIN, status)
    }

    /**
     * Falls back to false. clearSession writes null.
     */
    fun getCompleteGoogleLogin(): Boolean? {
        return sessionManager?.getBoolean(COMPLETE_GOOGLE_LOGIN, false)
    }

    /**
     * Takes a List rather than an ArrayList. A null list is stored as the text null and read back
     * as null.
     */
    fun setContentCountryData(value: List<CountryContentData>?) {
        try {
            val s = Gson().toJson(value)
            sessionManager?.putString(CONTENT_COUNTRY_DATA, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(CONTENT_COUNTRY_DATA, null)
        }
    }

    /**
     * Returns an empty list for a key never written, and null for unparsable text.
     */
    fun getContentCountryList(): List<CountryContentData>? {
        return try {
            Gson().fromJson(sessionManager?.getString(CONTENT_COUNTRY_DATA, "[]"), object : TypeToken<List<CountryContentData>>() {

            }.type)
        } catch (e: JsonParseException) {
            null
        }

    }

    /**
     * Independent of USER_COUNTRY_CODE. The two country codes are stored and read separately.
     */
    fun setContentCountryCode(value: String?) {
        sessionManager?.putString(CONTENT_COUNTRY_CODE, value)
    }

    fun getContentCountryCode(): String? {
        return sessionManager?.getString(CONTENT_COUNTRY_CODE, null)
    }

    /*
   * User Unit System
   * */

    private fun setUnitSystem(value: String?) {
        // Private and written only by saveUserProfile. clearSession writes null to the key.
        sessionManager?.putString(USER_UNIT_SYSTEM, value)
    }

    fun getUnitSystem(): String? {
        // The code of UnitSystem.METRIC is only the fallback for a key never written.
        return sessionManager?.getString(USER_UNIT_SYSTEM, UnitSystem.METRIC.code)
    }

    /*
   * User Medication Reminder
   * */

    fun setMedicationList(value: ArrayList<MedicationAlarmData>?) {
        try {
            val s = Gson().toJson(value)
            sessionManager?.putString(USER_MEDICATION_LIST, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(USER_MEDICATION_LIST, null)
        }
    }

    /**
     * A key never written gives an empty list. clearSession does not reset this key.
     */
    fun getUserMedicationReminderList(): ArrayList<MedicationAlarmData>? {
        return try {
            Gson().fromJson<ArrayList<MedicationAlarmData>>(sessionManager?.getString(USER_MEDICATION_LIST, "[]"), object : TypeToken<ArrayList<MedicationAlarmData>>() {
            }.type)
        }catch (e : JsonParseException){
            null
        }
    }

    /*
     * User Last Updated Sequence Number
     * */

    fun setLastUpdatedSequenceNumber(value: ArrayList<LastUpdatedSequenceNumber>?){

        // Unlike most list setters here, a null list takes the explicit branch and stores null
        // instead of the JSON text null.
        if (value != null) {
            try {
                sessionManager?.putString(LAST_UPDATED_SEQUENCES, Gson().toJson(value))
            } catch (e: JsonParseException) {
                sessionManager?.putString(LAST_UPDATED_SEQUENCES, null)
            }

        } else {
            sessionManager?.putString(LAST_UPDATED_SEQUENCES, null)
        }
    }

    fun getLastUpdatedSequenceNumber(): ArrayList<LastUpdatedSequenceNumber>? {
        return try {
            // The [] fallback applies only while the key is absent.
            Gson().fromJson(sessionManager?.getString(LAST_UPDATED_SEQUENCES, "[]"), object : TypeToken<ArrayList<LastUpdatedSequenceNumber>>() {

            }.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Takes a non-null Boolean. clearSession writes null to this key.
     */
    fun setOnBoardCompleted(value: Boolean) {
        sessionManager?.putBoolean(USER_ONBOARD_COMPLETED, value)
    }

    /**
     * Stores today's glucose entries as a JSON array under USER_GLUCOSE_TODAY.
     */
    fun setGlucoseToday( value : ArrayList<GlucoseListData>?){
        try {
            val s = Gson().toJson(value)
            sessionManager?.putString(USER_GLUCOSE_TODAY, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(USER_GLUCOSE_TODAY, null)
        }

    }

    /**
     * A key never written gives an empty list, and unparsable text gives null.
     */
    fun getGlucoseToday(): ArrayList<GlucoseListData>? {
        return try {
            Gson().fromJson(sessionManager?.getString(USER_GLUCOSE_TODAY, "[]"), object : TypeToken<ArrayList<GlucoseListData>>() {

            }.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /*
     * Logged Medication
     * */

    fun setMedicationLoggedList(value: ArrayList<LogMedication>?) {
        // Stores the logged doses. setMedicationLoggedListDate keeps the matching date under its
        // own key, and clearSession resets both.
        try {
            val s = Gson().toJson(value)
            sessionManager?.putString(LOGGED_MEDICATION_LIST, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(LOGGED_MEDICATION_LIST, null)
        }
    }

    fun getLogList(): ArrayList<LogMedication>? {
        return try {
            Gson().fromJson<ArrayList<LogMedication>>(sessionManager?.getString(LOGGED_MEDICATION_LIST, "[]"), object : TypeToken<ArrayList<LogMedication>>() {
            }.type)
        }catch (e : JsonParseException){
            null
        }
    }

    /**
     * Stored as a plain string beside the logged list. clearSession sets it to null.
     */
    fun setMedicationLoggedListDate(value: String?) {
        sessionManager?.putString(LOGGED_MEDICATION_LIST_DATE, value)
    }

    fun getMedicationLoggedListDate(): String? {
        return sessionManager?.getString(LOGGED_MEDICATION_LIST_DATE, null)
    }

    /**
     * clearSession writes false here, the same as the getter's fallback.
     */
    fun setMedicationSwipe(status: Boolean) {
        sessionManager?.putBoolean(LOGGED_MEDICATION_SWIPE, status)
    }

    fun getMedicationSwipe(): Boolean? {
        return sessionManager?.getBoolean(LOGGED_MEDICATION_SWIPE, false)
    }

   /*
   * Received requests
   * */

    fun setReceivedRequests( list: ArrayList<Long>?) {
        // Stores request ids as a JSON array of Longs. The receivedRequests property reads and
        // writes this key.
        try {
            val s = Gson().toJson(list)
            sessionManager?.putString(RECEIVED_REQUEST_LIST, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(RECEIVED_REQUEST_LIST, null)
        }

    }

    /**
     * The TypeToken makes Gson return Long elements instead of the Double it would use for bare
     * numbers.
     */
    fun getReceivedRequestList(): ArrayList<Long>? {
        return try {
            Gson().fromJson<ArrayList<Long>>(sessionManager?.getString(RECEIVED_REQUEST_LIST, "[]"), object : TypeToken<ArrayList<Long>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    // Vitals
    fun setVitalNormalcy(list: ArrayList<VitalNormalcy>?) {
        // Stores vital normalcy entries as a JSON array. clearSession leaves them in place.
        try {
            val s = Gson().toJson(list)
            sessionManager?.putString(VITAL_NORMALCY, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(VITAL_NORMALCY, null)
        }

    }

    /**
     * A key never written gives an empty list, and unparsable text gives null.
     */
    fun getVitalNormalcy(): ArrayList<VitalNormalcy>? {
        return try {
            Gson().fromJson<ArrayList<VitalNormalcy>>(sessionManager?.getString(VITAL_NORMALCY, "[]"), object : TypeToken<ArrayList<VitalNormalcy>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /*
        * Email copy popup
        * */

    fun setEmailCopyPopup(value: Boolean?) {
        // Falls back to false. clearSession writes null.
        sessionManager?.putBoolean(EMAIL_COPY_POPUP, value)
    }

    fun getEmailCopyPopup(): Boolean? {
        return sessionManager?.getBoolean(EMAIL_COPY_POPUP, false)
    }

    fun setGlucoseSummary(value: Boolean) {
        // Stores a non-null Boolean. The getter falls back to false.
        sessionManager?.putBoolean(GLUCOSE_METER_SUMMARY, value)
    }

    fun getGlucoseSummary(): Boolean? {
        return sessionManager?.getBoolean(GLUCOSE_METER_SUMMARY, false)
    }

    /**
     * clearSession does not reset this flag, so it survives a logout.
     */
    fun setPatientGlucometerEnabled(is_glucometer_enabled: Boolean) {
        sessionManager?.putBoolean(IS_GLUCOMETER_ENABLED, is_glucometer_enabled)
    }

    fun isPatientGlucometerEnabled(): Boolean {
        // The elvis fallback makes it false for an absent key and before initialize.
        return sessionManager?.getBoolean(IS_GLUCOMETER_ENABLED, false) ?: false
    }

    /**
     * A Long value that reads 0 when absent. clearSession leaves it as is.
     */
    fun setGlucometerPermissionPopup(value: Long) {
        sessionManager?.putLong(GLUCOMETER_PERMISSION_POPUP, value)
    }

    fun getGlucometerPermissionPopup(): Long {
        // Returns 0 also when initialize has not run, thanks to the elvis fallback.
        return sessionManager?.getLong(GLUCOMETER_PERMISSION_POPUP, 0) ?: 0
    }

    /**
     * Same Long scheme as the permission popup, with its own key.
     */
    fun setGlucometerCardDashboard(value: Long) {
        sessionManager?.putLong(GLUCOMETER_CARD_DASHBOARD, value)
    }

    fun getGlucometerCardDashboard(): Long {
        return sessionManager?.getLong(GLUCOMETER_CARD_DASHBOARD, 0) ?: 0
    }


    //Lab Test Master Data
    fun setLabTestMasterData(value: ArrayList<LabTestModel>?){
        // Stores the lab test master list as a JSON array. clearSession keeps it.
        try {
            val s = Gson().toJson(value)
            sessionManager?.putString(LAB_TEST_MASTER_DATA, s)
        } catch (e: JsonParseException) {
            sessionManager?.putString(LAB_TEST_MASTER_DATA, null)
        }
    }

    /**
     * Returns an empty list for a key never written.
     */
    fun getLabTestMasterData(): ArrayList<LabTestModel>? {
        return try {
            Gson().fromJson(sessionManager?.getString(LAB_TEST_MASTER_DATA, "[]"), object : TypeToken<ArrayList<LabTestModel>>() {

            }.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    //notification and widget permission popup
    fun setNotificationPermissionPopup(value: Long) {
        // clearSession does not reset this value, unlike the widget popup value.
        sessionManager?.putLong(NOTIFICATION_PERMISSION_POPUP, value)
    }

    fun getNotificationPermissionPopup(): Long {
        return sessionManager?.getLong(NOTIFICATION_PERMISSION_POPUP, 0) ?: 0
    }

    fun setWidgetPermissionPopup(value: Long) {
        // clearSession writes 0 here, matching the getter's fallback.
        sessionManager?.putLong(WIDGET_PERMISSION_POPUP, value)
    }

    fun getWidgetPermissionPopup(): Long {
        // Returns 0 for an absent key or a missing manager.
        return sessionManager?.getLong(WIDGET_PERMISSION_POPUP, 0) ?: 0
    }

    /**
     * Takes a non-null time string. How the string is formatted is left to the caller.
     */
    fun setPopupTime(time: String) {
        sessionManager?.putString(POPUP_TRACKER_TIME, time)
    }

    fun getPopupTime(): String? {
        return sessionManager?.getString(POPUP_TRACKER_TIME, null)
    }

    // The property form Kotlin callers read; each stands for the get/set/is function of the same name.
    var accessToken: String?
        @JvmName("accessTokenProperty") get() = getAccessToken()
        @JvmName("accessTokenProperty") set(value) = setAccessToken(value)
    /**
     * None of these properties has a backing field. Each access reads the store again, so two
     * reads can differ if a write happens between them.
     */
    val authIdentities: ArrayList<String>?
        @JvmName("authIdentitiesProperty") get() = getAuthIdentities()
    val boardedOn: String?
        @JvmName("boardedOnProperty") get() = getBoardedOn()
    val careTeam: ArrayList<Provider>?
        @JvmName("careTeamProperty") get() = getCareTeam()
    val chatIdentity: String?
        @JvmName("chatIdentityProperty") get() = getChatIdentity()
    val clinicalNotesCount: Long?
        @JvmName("clinicalNotesCountProperty") get() = getClinicalNotesCount()
    var contentCountryCode: String?
        @JvmName("contentCountryCodeProperty") get() = getContentCountryCode()
        @JvmName("contentCountryCodeProperty") set(value) = setContentCountryCode(value)
    val contentCountryList: List<CountryContentData>?
        @JvmName("contentCountryListProperty") get() = getContentCountryList()
    var countryCode: String?
        @JvmName("countryCodeProperty") get() = getCountryCode()
        @JvmName("countryCodeProperty") set(value) = setCountryCode(value)
    val countryList: ArrayList<Country>?
        @JvmName("countryListProperty") get() = getCountryList()
    val diabetic: String?
        @JvmName("diabeticProperty") get() = getDiabetic()
    val dob: String?
        @JvmName("dobProperty") get() = getDob()
    val doctor: Provider?
        @JvmName("doctorProperty") get() = getDoctor()
    val doctorLinkPopup: Boolean?
        @JvmName("doctorLinkPopupProperty") get() = getDoctorLinkPopup()
    var doctorUidCheck: Boolean?
        @JvmName("doctorUidCheckProperty") get() = getDoctorUidCheck()
        @JvmName("doctorUidCheckProperty") set(value) = setDoctorUidCheck(value)
    var email: String?
        @JvmName("emailProperty") get() = getEmail()
        @JvmName("emailProperty") set(value) = setEmail(value)
    val fcmTokenWecare: String?
        @JvmName("fcmTokenWecareProperty") get() = getFcmTokenWecare()
    val gender: String?
        @JvmName("genderProperty") get() = getGender()
    var height: Double?
        @JvmName("heightProperty") get() = getHeight()
        @JvmName("heightProperty") set(value) = setHeight(value)
    /**
     * Without the rename, the generated JVM getter for isCoach would have the same signature as
     * fun isCoach, and the same holds for the other is-properties below.
     */
    val isCoach: Boolean
        @JvmName("isCoachProperty") get() = isCoach()
    val isCoachOrSpecialPatient: Boolean
        @JvmName("isCoachOrSpecialPatientProperty") get() = isCoachOrSpecialPatient()
    val isDoctor: Boolean
        @JvmName("isDoctorProperty") get() = isDoctor()
    val isFemale: Boolean
        @JvmName("isFemaleProperty") get() = isFemale()
    val isPatient: Boolean
        @JvmName("isPatientProperty") get() = isPatient()
    val isPatientGlucometerEnabled: Boolean
        @JvmName("isPatientGlucometerEnabledProperty") get() = isPatientGlucometerEnabled()
    val labTestMasterData: ArrayList<LabTestModel>?
        @JvmName("labTestMasterDataProperty") get() = getLabTestMasterData()
    val logList: ArrayList<LogMedication>?
        @JvmName("logListProperty") get() = getLogList()
    val medicationLoggedListDate: String?
        @JvmName("medicationLoggedListDateProperty") get() = getMedicationLoggedListDate()
    val name: String?
        @JvmName("nameProperty") get() = getName()
    var notificationPermissionPopup: Long
        @JvmName("notificationPermissionPopupProperty") get() = getNotificationPermissionPopup()
        @JvmName("notificationPermissionPopupProperty") set(value) = setNotificationPermissionPopup(value)
    val patientId: Long?
        @JvmName("patientIdProperty") get() = getPatientId()
    val patientUid: String?
        @JvmName("patientUidProperty") get() = getPatientUid()
    var phone: String?
        @JvmName("phoneProperty") get() = getPhone()
        @JvmName("phoneProperty") set(value) = setPhone(value)
    val profileCompletion: Int?
        @JvmName("profileCompletionProperty") get() = getProfileCompletion()
    val profileImage: String?
        @JvmName("profileImageProperty") get() = getProfileImage()
    var profileImageFile: String?
        @JvmName("profileImageFileProperty") get() = getProfileImageFile()
        @JvmName("profileImageFileProperty") set(value) = setProfileImageFile(value)
    val providerName: String?
        @JvmName("providerNameProperty") get() = getProviderName()
    val receivedRequestList: ArrayList<Long>?
        @JvmName("receivedRequestListProperty") get() = getReceivedRequestList()
    var refreshAccessToken: String?
        @JvmName("refreshAccessTokenProperty") get() = getRefreshAccessToken()
        @JvmName("refreshAccessTokenProperty") set(value) = setRefreshAccessToken(value)
    val role: String?
        @JvmName("roleProperty") get() = getRole()
    val signUpType: String?
        @JvmName("signUpTypeProperty") get() = getSignUpType()
    val testUser: Boolean?
        @JvmName("testUserProperty") get() = getTestUser()
    val tracker: ArrayList<TrackedActivities>?
        @JvmName("trackerProperty") get() = getTracker()
    val uid: String?
        @JvmName("uidProperty") get() = getUid()
    val unitSystem: String?
        @JvmName("unitSystemProperty") get() = getUnitSystem()
    val userId: Long?
        @JvmName("userIdProperty") get() = getUserId()
    val userMedicationReminderList: ArrayList<MedicationAlarmData>?
        @JvmName("userMedicationReminderListProperty") get() = getUserMedicationReminderList()
    /**
     * Each access rebuilds the whole profile, reading every key and parsing each JSON field again.
     */
    val userProfile: UserProfile
        @JvmName("userProfileProperty") get() = getUserProfile()
    val watchedStories: ArrayList<Int>?
        @JvmName("watchedStoriesProperty") get() = getWatchedStories()
    var weight: Double?
        @JvmName("weightProperty") get() = getWeight()
        @JvmName("weightProperty") set(value) = setWeight(value)
    val surrogate: Boolean?
        @JvmName("surrogateProperty") get() = getSurrogate()
    /**
     * Maps to the SIGN_IN_SOCIAL_MEDIA key through getSignInSocialMedia and setSignInSocialMedia.
     */
    var loginSocialMedia: Boolean?
        @JvmName("loginSocialMediaProperty") get() = getSignInSocialMedia()
        @JvmName("loginSocialMediaProperty") set(value) = setSignInSocialMedia(value)
    /**
     * Reads false before initialize and true for an absent key, following
     * isFcmChatRegisteringRequired.
     */
    var fcmChatRegisteringReq: Boolean
        @JvmName("fcmChatRegisteringReqProperty") get() = isFcmChatRegisteringRequired()
        @JvmName("fcmChatRegisteringReqProperty") set(value) = setFcmChatRegisteringReq(value)
    /**
     * Reads the key directly because no getter function exists for the ID token.
     */
    var idAccessToken: String?
        @JvmName("idAccessTokenProperty") get() = sessionManager?.getString(ID_ACCESS_TOKEN, null)
        @JvmName("idAccessTokenProperty") set(value) = setIdAccessToken(value)
    /**
     * Reads the same key as userMedicationReminderList. Writes go through setMedicationList.
     */
    var medicationList: ArrayList<MedicationAlarmData>?
        @JvmName("medicationListProperty") get() = getUserMedicationReminderList()
        @JvmName("medicationListProperty") set(value) = setMedicationList(value)
    /**
     * Shares its key with receivedRequestList, so both properties always show the same stored
     * list.
     */
    var receivedRequests: ArrayList<Long>?
        @JvmName("receivedRequestsProperty") get() = getReceivedRequestList()
        @JvmName("receivedRequestsProperty") set(value) = setReceivedRequests(value)
    /**
     * Maps to the LINK_OPEN_REQUEST flag, which reads false when absent.
     */
    var hasLinkRequests: Boolean?
        @JvmName("hasLinkRequestsProperty") get() = getOpenLinkRequest()
        @JvmName("hasLinkRequestsProperty") set(value) = setOpenLinkRequest(value)
    /**
     * Maps to the wecare registration flag, not the chat one.
     */
    var fcmRegisteringReq: Boolean
        @JvmName("fcmRegisteringReqProperty") get() = isFcmWecareRegisteringRequired()
        @JvmName("fcmRegisteringReqProperty") set(value) = setFcmWecareRegisteringReq(value)
}
