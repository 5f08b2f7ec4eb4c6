/*
 * Groups an optional level-1 and level-2 digest, which Gson parses from the LEVEL_1 and LEVEL_2
 * keys, as a Parcelable. Each level is written as a 0/1 presence flag followed, when the flag is
 * 1, by that digest's own writeToParcel output. The constructor reads them back in the same order
 * through each digest's CREATOR.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TARDigestRange(
	@SerializedName("LEVEL_1") val level1: TARLevel1Digest? = null,
	@SerializedName("LEVEL_2") val level2: TARLevel2Digest? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readInt().let { i -> if (i == 0) null else TARLevel1Digest.CREATOR.createFromParcel(parcel) },
		parcel.readInt().let { i -> if (i == 0) null else TARLevel2Digest.CREATOR.createFromParcel(parcel) }) {
	}
	
	/**
	 * The nested digests are written inline rather than through writeParcelable, so no class name
	 * is stored and the reader must already know both types.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		level1?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, flags)
		} ?: dest.writeInt(0)
		level2?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, flags)
		} ?: dest.writeInt(0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<TARDigestRange> {
		override fun createFromParcel(parcel: Parcel): TARDigestRange {
			return TARDigestRange(parcel)
		}
		
		override fun newArray(size: Int): Array<TARDigestRange?> {
			return arrayOfNulls(size)
		}
	}
}
