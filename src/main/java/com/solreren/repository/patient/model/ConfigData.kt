/*
 * Carries configuration parsed by Gson: a required invite flag and optional social-media options,
 * help assets, vitals and feature-intro assets, each defaulting to null when omitted. The last
 * three are var, so they can be replaced after parsing.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.VitalNormalcy

class ConfigData(@SerializedName("inviteEnabled")
                 val inviteEnabled: Boolean,
                 @SerializedName("socialMediaOptions")
                 val socialMediaOptions: ArrayList<String>? = null,
                 @SerializedName("helpAssets")
                 var helpAssets: HelpAssets? = null,
                 @SerializedName("vitals")
                 var vitals: ArrayList<VitalNormalcy>? = null,
                 @SerializedName("featureIntroAssets")
                 var featureIntroAssets: ArrayList<FeatureAssets>? = null)
