package com.solreren.base.tools.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solreren.base.BaseModule
import com.solreren.base.enum_.ProviderType
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.util.isAudio
import com.solreren.base.util.isImage
import com.solreren.base.util.isVideo
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class AnalyticUtil {

    /**
     * Every new AnalyticUtil sends these properties again, including one built by trackLabTests. A
     * JSONException is only logged and never thrown.
     */
    constructor() {
        val properties = JSONObject()
        val referrer = JSONObject()

        try {
            properties.put("user_type", BaseModule.getUserType())
            properties.put("source", BaseModule.getSource())
            properties.put("app_flavor", BaseModule.getUserNameOrEmpty())

            AnalyticService.getMixpanel().D(properties)

            referrer.put("\$initial_referring_domain", "https://api.example/")
            AnalyticService.getMixpanel().D(referrer)

        } catch (e: JSONException) {
            logError("Init", throwable = e)
        }
    }

    /**
     * Uppercases the input and then scans every ISO country for a matching three-letter code. For
     * example, "deu" gives "DE". Returns null when nothing matches.
     */
    private fun iso3ToIso2(iso3Code: String): String? {
        val countries = java.util.Locale.getISOCountries()

        for (country in countries) {
            val locale = java.util.Locale("", country)
            if (locale.isO3Country == iso3Code.uppercase()) {
                return country
            }
        }

        return null
    }

    /**
     * Null or empty fields record false, and a measurement counts only when it is above zero. If
     * people is null, nothing is recorded.
     */
    private fun trackProfileCompleteness(profile: UserProfile, people: MixpanelAPI.People?) {
        // diabetes_type
        if (profile.diabeticStatus.isNullOrEmpty()) {
            people?.b("diabetes_type", "")
            people?.b("diabetes_entered", false)
        } else {
            people?.b("diabetes_type", profile.diabeticStatus)
            people?.b("diabetes_entered", true)
        }

        // height_entered
        people?.b("height_entered", (profile.height ?: 0.0) > 0.0)

        // weight_entered
        people?.b("weight_entered", (profile.weight ?: 0.0) > 0.0)

        // hip_entered
        people?.b("hip_entered", (profile.hip ?: 0.0) > 0.0)

        // waist_entered
        people?.b("waist_entered", (profile.waist ?: 0.0) > 0.0)

        // activity_profile_entered
        people?.b(
            "activity_profile_entered",
            !profile.activeProfile.isNullOrEmpty() && profile.hobbies.isNullOrEmpty().not()
        )

        // smoke_habit_entered
        people?.b("smoke_habit_entered", !profile.smokeHabit.isNullOrEmpty())

        // alcohol_habit_entered
        people?.b("alcohol_habit_entered", !profile.alcoholHabit.isNullOrEmpty())

        // secondary_health_condition_entered
        people?.b(
            "secondary_health_condition_entered",
            !profile.healthCondition.isNullOrEmpty()
        )

        // allergies_entered
        people?.b("allergies_entered", !profile.allergies.isNullOrEmpty())

        // hobbies_entered
        people?.b("hobbies_entered", !profile.hobbies.isNullOrEmpty())

        // blood_group_entered
        people?.b("blood_group_entered", !profile.bloodGroup.isNullOrEmpty())

        // premium_patient
        people?.b("premium_patient", true == profile.specialCategory)

        // referral_doctors_count
        people?.b("referral_doctors_count", profile.referredDoctors?.size ?: 0)
    }

    fun flush() {
        AnalyticService.getMixpanel().j()
    }

    fun incrementCounter(eventName: String) {
        AnalyticService.getMixpanel().p()?.e(eventName, 1.0)
    }

    /**
     * The first matching check wins. Any MIME type that is not audio, image or video counts as
     * "file".
     */
    fun trackFileType(mimeType: String) {
        when {
            mimeType.isAudio() -> AnalyticService.getMixpanel().p()?.e("audio", 1.0)
            mimeType.isImage() -> AnalyticService.getMixpanel().p()?.e("image", 1.0)
            mimeType.isVideo() -> AnalyticService.getMixpanel().p()?.e("video", 1.0)
            else -> AnalyticService.getMixpanel().p()?.e("file", 1.0)
        }
    }

    fun trackLabTests(
        mainTests: ArrayList<out Any>,
        customTests: ArrayList<out Any>
    ) {
        val map = HashMap<String, Any>()
        map["custom_tests"] = customTests
        map["tests"] = mainTests
        AnalyticUtil().trackEvent("add_lab_test", map)
    }

    fun logout() {
        logDebug("resetUserSession")
        trackEvent("user_logout")
        AnalyticService.getMixpanel().E()
    }

    fun trackEvent(
        eventName: String, map: Map<String, Any>? = null
    ) {
        val uniqueId = UUID.randomUUID().toString()
        // The insert id is added last, so it replaces any caller-supplied "$insert_id". Each call
        // gets a new random id.
        val eventProps = (map ?: emptyMap()) + ("\$insert_id" to uniqueId)

        logDebug("setEvent eventName $eventName map $eventProps")
        if (map.isNullOrEmpty()) {
            AnalyticService.getMixpanel().H(eventName, JSONObject(eventProps))
        } else {
            AnalyticService.getMixpanel().H(eventName, JSONObject(eventProps))
        }
    }

    fun setSignUpType(signUpType: String) {
        AnalyticService.getMixpanel().p()?.b("signup_type", signUpType)
    }

    fun setUserSession(
        distinctId: String?,
        name: String?,
        email: String?,
        phone: String?,
        countryDialCode: String?,
        profile: UserProfile? = null,
        userType: String?,
        isTestUser: Boolean? = false,
        loginTypes: ArrayList<out Any>? = arrayListOf(),
        signUpType: String? = null,
        onboardingDate: String? = null,
        referredDoctors: ArrayList<out Any>?
    ) {
        logDebug("setUserSession")
        // A null or empty id is handled as a logout rather than a session update.
        if (!distinctId.isNullOrEmpty()) {
            AnalyticService.getMixpanel().p()?.b("distinct_id", distinctId)
            AnalyticService.getMixpanel().p()?.b("\$name", name)
            AnalyticService.getMixpanel().p()?.b("\$email", email)
            AnalyticService.getMixpanel().p()?.b("user_type", userType)
            AnalyticService.getMixpanel().p()?.b("is_test_user", isTestUser)
            AnalyticService.getMixpanel().p()?.b("onboarding_date", onboardingDate)
            AnalyticService.getMixpanel().p()?.b("referred_doctors", referredDoctors)
            AnalyticService.getMixpanel().p()?.b(
                "care_provider",
                AccountSession.getUserProfile().doctor?.uid ?: ""
            )

            // Login types and signup type are recorded only for patients.
            if (BaseModule.isPatient()) {
                AnalyticService.getMixpanel().p()?.b("login_types", loginTypes)
                AnalyticService.getMixpanel().p()?.b("signup_type", signUpType)
            }
            // The dial code and number are joined with no separator. For example, "+91" and
            // "9876543210" give "+919876543210".
            AnalyticService.getMixpanel().p()?.b("\$phone", "${countryDialCode}$phone")

            val country = AccountSession.getUserProfile().country

            AnalyticService.getMixpanel().p()?.b("\$country", country?.name)
            // Stored as a two-letter code. It is null when the profile has no country or its
            // lookupKey matches no ISO country.
            AnalyticService.getMixpanel().p()?.b("\$country_code", country?.lookupKey?.let { iso3ToIso2(it) })

            AnalyticService.getMixpanel().p()?.d(distinctId)

            AnalyticService.getMixpanel().p()?.b("dob", AccountSession.getDob())
            AnalyticService.getMixpanel().p()?.b("gender", AccountSession.getGender())

            // Completeness flags are recorded only when a profile is passed in.
            profile?.let { trackProfileCompleteness(it, AnalyticService.getMixpanel().p()) }

            AnalyticService.getMixpanel().g(
                distinctId,
                AnalyticService.getMixpanel().m()
            )

            AnalyticService.getMixpanel().u(distinctId)

        } else {
            logout()
        }
    }

    fun startEventTrack(eventName: String) {
        logDebug("startEventTrack eventName $eventName")
        AnalyticService.getMixpanel().G(eventName)
    }

    /**
     * Sends the event under the same name that was passed to startEventTrack.
     */
    fun stopEventTrack(
        eventName: String, map: Map<String, Any>? = null
    ) {
        logDebug("stopEventTrack eventName $eventName")
        trackEvent(eventName, map)
    }

    fun trackLoginEvent(
        eventType: String,
        loginType: String?
    ) {

        val map = HashMap<String, Any>()
        map["login_type"] = loginType ?: ""

        // Any other eventType sends nothing.
        when (eventType) {
            "social_media_interaction" -> {
                trackEvent("social_media_interaction", map)
            }
            "social_media_authentication" -> {
                trackEvent("social_media_authentication", map)
            }
            "login_error" -> {
                // Apple and Google logins get the social-media message. Every other login type,
                // including null, gets the OTP message.
                map["error"] = when (loginType) {
                    ProviderType.APPLE.code, ProviderType.GOOGLE.code -> "Social media login failed"
                    else -> "Your OTP is either invalid or expired"
                }
                trackEvent("login_error", map)
            }
            "login_verified" -> {
                trackEvent("login_verified", map)
            }
        }
    }

    companion object {
        /**
         * Matching is case-sensitive, and unknown keys return null. BRISK_WALK and WALK_RUN both
         * map to "walk_run".
         */
        fun getActivityCategory(key: String): String? {
            return mapOf(
                "BRISK_WALK" to "walk_run",
                "WALK_RUN" to "walk_run",
                "WORKOUT" to "workout",
                "SPORTS" to "sports",
                "CYCLING" to "cycling",
                "INACTIVE" to "inactive",
                "OTHERS" to "others",
            )[key]
        }
    }
}
