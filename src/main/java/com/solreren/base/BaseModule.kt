/*
 * Keeps the signed-in user's session in static fields of a companion object, so every subclass and
 * caller in the process sees the same values. The setters are private, so saveSession is the only
 * way to write the fields, and the public getters read them back. Nothing here stores them on
 * disk, so they are empty again after the process restarts.
 */
package com.solreren.base

abstract class BaseModule {
    companion object{
        private var userId: String? = null
        private var authToken: String? = null
        private var userType: String? = null
        private var userName: String? = null
        fun getUserId(): String? = userId
        private fun setUserId(userId: String?) {
            Companion.userId = userId
        }
        fun getUserNameOrEmpty() = getUserName().orEmpty()
        private fun getUserName(): String? = userName
        private fun setUserName(userName: String?) {
            Companion.userName = userName
        }
        fun getAuthToken(): String? = authToken
        private fun setAuthToken(authToken: String?) {
            Companion.authToken = authToken
        }
        fun getUserType(): String? = userType
        private fun setUserType(userType: String?) {
            Companion.userType = userType
        }
        /**
         * Overwrites all four fields together, and a null argument clears its field.
         */
        fun saveSession(
            userType: String?,
            userId: String?,
            authToken: String?,
            name: String?
        ){
            setUserType(userType)
            setUserId(userId)
            setAuthToken(authToken)
            setUserName(name)
        }
        /**
         * The match ignores case, so "patient" also counts; a null user type gives false.
         */
        fun isPatient() = getUserType().equals("Patient", true)

        /** The platform the analytics events come from. */
        fun getSource(): String = "android"
    }
}
