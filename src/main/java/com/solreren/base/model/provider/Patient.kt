/*
 * Holds one patient record decoded by Gson from the JSON keys given in @SerializedName, and lets
 * that record be passed between Android components as a Parcelable. writeToParcel writes every
 * field in declaration order. It nests Provider, DietPlan and FollowUpReminderModel through their
 * own writeToParcel calls. Creator.createFromParcel reads the same sequence back in the same order
 * and then calls the primary constructor with positional arguments. Writer and reader share
 * nothing but that byte layout, so adding, removing or reordering a field means changing both
 * methods and the constructor call together, or each later value is read from the wrong offset.
 */
package com.solreren.base.model.provider

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.patient.FollowUpReminderModel

import java.util.ArrayList

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, including
 * the nested Provider objects and lists, which compare by content; the var properties can be
 * changed after decoding and then change equality and hash results too.
 */
data class Patient(

    @SerializedName("id")
    var id: Long? = null,

    @SerializedName("userId")
    var userId: Long? = null,

    @SerializedName("patientId")
    val patientId: Long? = null,

    @SerializedName("patientUid")
    val patientUid: String? = null,

    @SerializedName("channelSid")
    val channelSid: String? = null,

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("countryCode")
    val countryCode: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("dob")
    var dob: String? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("isSurrogate")
    val isSurrogate: Boolean? = null,

    @SerializedName("height")
    val height: Double? = null,

    @SerializedName("weight")
    val weight: Double? = null,

    @SerializedName("waist")
    val waist: Double? = null,

    @SerializedName("hip")
    val hip: Double? = null,

    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("profile")
    var profile: String? = null,

    @SerializedName("doctor")
    val doctor: Provider? = null,

    @SerializedName("coach")
    val coach: Provider? = null,

    @SerializedName("signedUpOn")
    val signedUpOn: String? = null,

    @SerializedName("isSpecialCategory")
    var specialCategory: Boolean? = null,

    @SerializedName("healthCondition")
    val healthCondition: ArrayList<String>? = null,

    @SerializedName("secondaryCondition")
    val secondaryCondition: ArrayList<String>? = null,

    @SerializedName("diabeticStatus")
    var diabeticStatus: String? = null,

    @SerializedName("repast")
    val repast: DietPlan? = null,

    @SerializedName("bloodGroup")
    val bloodGroup: String? = null,

    @SerializedName("smokeHabit")
    val smokeHabit: String? = null,

    @SerializedName("alcoholHabit")
    val alcoholHabit: String? = null,

    @SerializedName("activeProfile")
    val activeProfile: String? = null,

    @SerializedName("otherHabit")
    val otherHabit: String? = null,

    var imageUrl: String? = null,

    @SerializedName("allergy")
    val allergies: ArrayList<String>? = null,

    @SerializedName("hobby")
    val hobby: ArrayList<String>? = null,

    @SerializedName("isActive")
    var isActive: Boolean? = null,

    @SerializedName("referredPatient")
    var isReferredPatient: Boolean? = null,

    @SerializedName("referredDoctors")
    var referredDoctors: ArrayList<Provider?>? = null,

    @SerializedName("followups")
    var followups: ArrayList<FollowUpReminderModel>? = null,

    @SerializedName("patientDetails")
    var patientDetails: String? = null,

    @SerializedName("primaryDoctorName")
    var primaryDoctorName: String? = null,

    @SerializedName("coachLinkStatus")
    var coachLinkStatus: String? = null,

    ) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the property into a local is what lets the null check smart-cast it to Long,
        // since Kotlin cannot smart-cast a mutable class property.
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        val userId = this.userId
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        val patientId = this.patientId
        if (patientId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(patientId)
        }
        // Parcel.writeString stores null on its own and readString returns it, so strings take no
        // separate presence flag.
        dest.writeString(patientUid)
        dest.writeString(channelSid)
        dest.writeString(username)
        dest.writeString(email)
        dest.writeString(countryCode)
        dest.writeString(phone)
        dest.writeString(dob)
        dest.writeString(gender)
        val isSurrogate = this.isSurrogate
        if (isSurrogate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A non-null Boolean takes two ints, the flag and then 1 or 0; for example false is
            // written as 1, 0, true as 1, 1, and null as a single 0.
            dest.writeInt(if (isSurrogate) 1 else 0)
        }
        val height = this.height
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Doubles use the same flag-then-value layout, so a height of 172.5 becomes the int 1
            // followed by the double 172.5.
            dest.writeDouble(height)
        }
        val weight = this.weight
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(weight)
        }
        val waist = this.waist
        if (waist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(waist)
        }
        val hip = this.hip
        if (hip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(hip)
        }
        dest.writeString(uid)
        dest.writeString(profile)
        val doctor = this.doctor
        if (doctor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The doctor's fields are written inline into this same parcel with no class name, so
            // the reader must call Provider.CREATOR at exactly this point to consume them.
            doctor.writeToParcel(dest, flags)
        }
        val coach = this.coach
        if (coach == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coach.writeToParcel(dest, flags)
        }
        dest.writeString(signedUpOn)
        val specialCategory = this.specialCategory
        if (specialCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (specialCategory) 1 else 0)
        }
        // writeStringList records a null list as length -1, and createStringArrayList turns that
        // back into null, so lists of strings also need no extra flag.
        dest.writeStringList(healthCondition)
        dest.writeStringList(secondaryCondition)
        dest.writeString(diabeticStatus)
        val repast = this.repast
        if (repast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The repast's DietPlan data is also written inline, so it must be read by
            // DietPlan.CREATOR immediately after its flag.
            repast.writeToParcel(dest, flags)
        }
        dest.writeString(bloodGroup)
        dest.writeString(smokeHabit)
        dest.writeString(alcoholHabit)
        dest.writeString(activeProfile)
        dest.writeString(otherHabit)
        // imageUrl has no @SerializedName, so Gson maps it under its own field name "imageUrl".
        dest.writeString(imageUrl)
        dest.writeStringList(allergies)
        dest.writeStringList(hobby)
        val isActive = this.isActive
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        val isReferredPatient = this.isReferredPatient
        if (isReferredPatient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isReferredPatient) 1 else 0)
        }
        // The layout is an outer presence flag, the element count, then a flag per element plus
        // that Provider's data; for example the list [p, null] writes 1, 2, 1, p's fields, 0.
        val referredDoctors = this.referredDoctors
        if (referredDoctors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(referredDoctors.size)
            for (provider in referredDoctors) {
                if (provider == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    provider.writeToParcel(dest, flags)
                }
            }
        }
        val followups = this.followups
        if (followups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(followups.size)
            // The element type is non-null, so no per-element flag is written; each model's data
            // follows the count directly.
            for (model in followups) {
                model.writeToParcel(dest, flags)
            }
        }
        dest.writeString(patientDetails)
        dest.writeString(primaryDoctorName)
        dest.writeString(coachLinkStatus)
    }

    // Zero declares that the parcel holds no file descriptors needing special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Reads fields in exactly the order writeToParcel wrote them, and each presence flag is
    // consumed before its value.
    class Creator : Parcelable.Creator<Patient> {
        override fun createFromParcel(parcel: Parcel): Patient {
            // The first readInt consumes the presence flag, and the long is read only when that
            // flag is non-zero, matching the writer's branches.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val userId = if (parcel.readInt() == 0) null else parcel.readLong()
            val patientId = if (parcel.readInt() == 0) null else parcel.readLong()
            val patientUid = parcel.readString()
            val channelSid = parcel.readString()
            val username = parcel.readString()
            val email = parcel.readString()
            val countryCode = parcel.readString()
            val phone = parcel.readString()
            val dob = parcel.readString()
            val gender = parcel.readString()
            // Any non-zero second int reads as true, so the 1/0 written above round-trips to the
            // original value.
            val isSurrogate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val height = if (parcel.readInt() == 0) null else parcel.readDouble()
            val weight = if (parcel.readInt() == 0) null else parcel.readDouble()
            val waist = if (parcel.readInt() == 0) null else parcel.readDouble()
            val hip = if (parcel.readInt() == 0) null else parcel.readDouble()
            val uid = parcel.readString()
            val profile = parcel.readString()
            // Provider.CREATOR has to consume exactly the bytes Provider.writeToParcel produced,
            // or every field after the doctor is misread.
            val doctor = if (parcel.readInt() == 0) null else Provider.CREATOR.createFromParcel(parcel)
            val coach = if (parcel.readInt() == 0) null else Provider.CREATOR.createFromParcel(parcel)
            val signedUpOn = parcel.readString()
            val specialCategory = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val healthCondition = parcel.createStringArrayList()
            val secondaryCondition = parcel.createStringArrayList()
            val diabeticStatus = parcel.readString()
            val repast = if (parcel.readInt() == 0) null else DietPlan.CREATOR.createFromParcel(parcel)
            val bloodGroup = parcel.readString()
            val smokeHabit = parcel.readString()
            val alcoholHabit = parcel.readString()
            val activeProfile = parcel.readString()
            val otherHabit = parcel.readString()
            val imageUrl = parcel.readString()
            val allergies = parcel.createStringArrayList()
            val hobby = parcel.createStringArrayList()
            val isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isReferredPatient = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val referredDoctors: ArrayList<Provider?>?
            if (parcel.readInt() == 0) {
                referredDoctors = null
            } else {
                val size = parcel.readInt()
                // The capacity comes from the count read out of the parcel, and the loop then
                // reads one flag and, if it is set, one Provider per slot.
                referredDoctors = ArrayList(size)
                for (i in 0 until size) {
                    referredDoctors.add(
                        if (parcel.readInt() == 0) null else Provider.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            val followups: ArrayList<FollowUpReminderModel>?
            if (parcel.readInt() == 0) {
                followups = null
            } else {
                val size = parcel.readInt()
                followups = ArrayList(size)
                for (i in 0 until size) {
                    // Each model is read with no flag, mirroring the writer, so a parcel from that
                    // loop always yields non-null elements.
                    followups.add(FollowUpReminderModel.CREATOR.createFromParcel(parcel))
                }
            }
            val patientDetails = parcel.readString()
            val primaryDoctorName = parcel.readString()
            val coachLinkStatus = parcel.readString()
            // Arguments are positional and must follow the primary constructor's order; adjacent
            // parameters of the same type, such as height and weight or the many strings, would
            // still compile if swapped and would silently exchange values.
            return Patient(
                id, userId, patientId, patientUid, channelSid, username, email, countryCode, phone, dob,
                gender, isSurrogate, height, weight, waist, hip, uid, profile, doctor, coach, signedUpOn,
                specialCategory, healthCondition, secondaryCondition, diabeticStatus, repast, bloodGroup,
                smokeHabit, alcoholHabit, activeProfile, otherHabit, imageUrl, allergies, hobby, isActive,
                isReferredPatient, referredDoctors, followups, patientDetails, primaryDoctorName,
                coachLinkStatus
            )
        }

        /**
         * Parcel uses this to build typed arrays of Patient; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Patient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Patient> = Creator()
    }
}
