// Stand-in for the sign-in side of the app's servers: the main API's /accounts and /users endpoints
// (OTP request/verify, sign-in/up, refresh, sign-out, profile), the refresh host https://api.health.example/
// and Cognito's https://auth.example/oauth2/token. Tokens are issued here and checked by StubServer.
package com.soldara.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.soldara.stubserver.StubServer.Companion.array
import com.soldara.stubserver.StubServer.Companion.message
import java.util.Base64

class AuthRoutes(private val s: StubServer) {
    private val api = "/api/{v}"

    private fun identity(r: Req): String? {
        val email = r.str("email")
        val phone = r.str("phone")
        return email ?: phone?.let { (r.str("countryCode") ?: "") + it }
    }

    /** Issues an OTP for the phone (kept under the number alone and with its country code) or the email. */
    private fun challenge(r: Req, identity: String, signUp: Boolean = false): JsonObject {
        s.issueOtp(identity, r.str("phone"), r.str("email"))
        // A new account takes the user type the app sends; a known one keeps its role.
        val acc = s.accounts[identity] ?: if (!signUp) null else s.account(identity).also { a ->
            r.header("x-user-type")?.takeIf { it.isNotEmpty() }?.let { a.role = it }
        }
        if (acc != null) {
            r.str("phone")?.let { acc.profile.addProperty("phone", it) }
            r.str("countryCode")?.let { acc.profile.addProperty("countryCode", it) }
            r.str("email")?.let { acc.profile.addProperty("email", it) }
            r.str("signUpType")?.let { acc.profile.addProperty("signUpType", it) }
            r.str("code")?.let { acc.profile.addProperty("inviteCode", it) }
        }
        return JsonObject().apply {
            addProperty("challengeName", "CUSTOM_CHALLENGE")
            addProperty("session", s.newSession(identity))
        }
    }

    /** The profile as UserProfile reads it; the linked doctor, referred doctors and follow-ups come from the store. */
    fun profile(acc: Account, nested: Boolean = true): JsonObject = acc.profile.deepCopy().apply {
        addProperty("id", acc.id); addProperty("userId", acc.id); addProperty("patientId", acc.id)
        addProperty("uid", acc.uid); addProperty("patientUid", acc.uid)
        if (!has("role")) addProperty("role", acc.role.replaceFirstChar { it.uppercase() }) // as the app compares: "Patient"
        if (!has("status")) addProperty("status", "ACTIVE")
        val doctorUid = remove("doctorUid")?.asString
        remove("pendingChange"); remove("socialToken")
        if (nested) {
            s.accounts.values.firstOrNull { it.uid == doctorUid }?.let { add("doctor", profile(it, false)) }
            add("referredDoctors", array(acc.list("doctors").toList()))
            add("followups", array(acc.list("followups").toList()))
        }
    }

    /** The claims of a Google ID token (a JWT issued by accounts.google.com), as Google's token check gives them; null for any other token. */
    private fun googleClaims(token: String?): JsonObject? = try {
        // The token's payload is read without checking its signature or expiry, so any three-part
        // token that names accounts.google.com as issuer and carries an email is accepted here,
        // whereas Google's token check rejects a token whose signature or expiry fails.
        token?.split(".")?.takeIf { it.size == 3 }
            ?.let { JsonParser.parseString(String(Base64.getUrlDecoder().decode(it[1]))).asJsonObject }
            ?.takeIf { it.get("iss")?.asString == "https://accounts.google.com" && it.has("email") }
    } catch (e: Exception) { null }

    fun register() {
        s.route("POST", "$api/accounts/requestOtp", open = true) { r ->
            challenge(r, identity(r) ?: throw HttpError(400, "Phone or email required"), signUp = true)
        }
        s.route("POST", "$api/accounts/resendOtp", open = true) { r ->
            challenge(r, identity(r) ?: throw HttpError(400, "Phone or email required"), signUp = true)
        }
        s.route("POST", "$api/accounts/signup", open = true) { r ->
            challenge(r, identity(r) ?: throw HttpError(400, "Phone or email required"), signUp = true)
        }
        s.route("POST", "$api/accounts/verifyOtp", open = true) { r ->
            val id = s.sessionIdentity(r.str("session")) ?: identity(r) ?: throw HttpError(400, "Session expired")
            if (r.str("otp") != null && r.str("otp") == s.lastOtp(id)) {
                s.issueOtp(id) // used once
                s.tokens(s.account(id))
            } else {
                // Wrong code: a fresh session and no tokens, so the screen offers a retry.
                JsonObject().apply { addProperty("challengeName", "CUSTOM_CHALLENGE"); addProperty("session", s.newSession(id)) }
            }
        }
        s.route("POST", "$api/accounts/signin", open = true) { r ->
            val email = r.str("email") ?: throw HttpError(400, "Email required")
            val acc = s.account(email)
            r.header("x-user-type")?.takeIf { it.isNotEmpty() }?.let { acc.role = it }
            acc.profile.addProperty("email", email)
            when {
                acc.password == null -> JsonObject().apply {
                    addProperty("challengeName", "NEW_PASSWORD_REQUIRED"); addProperty("session", s.newSession(email))
                }
                acc.password == r.str("password") -> s.tokens(acc)
                else -> throw HttpError(400, "Incorrect username or password.")
            }
        }
        s.route("POST", "$api/accounts/change-password", open = true) { r ->
            val id = s.sessionIdentity(r.str("session")) ?: r.str("email") ?: throw HttpError(400, "Session expired")
            val acc = s.accounts[id] ?: throw HttpError(400, "User does not exist.")
            acc.password = r.str("newPassword") ?: r.str("password") ?: throw HttpError(400, "Password required")
            s.tokens(acc)
        }
        s.route("POST", "$api/accounts/forgot-password", open = true) { r ->
            val email = r.str("email") ?: throw HttpError(400, "Email required")
            val acc = s.accounts[email] ?: throw HttpError(400, "User does not exist.")
            val code = r.str("code") ?: r.str("otp")
            val pw = r.str("password") ?: r.str("newPassword")
            if (code != null && pw != null) {
                if (code != s.lastOtp(email)) throw HttpError(400, "Invalid verification code provided.")
                acc.password = pw
            } else s.issueOtp(email)
            null
        }
        s.route("POST", "$api/accounts/refresh", open = true) { r ->
            val rt = r.str("token")
            val acc = s.refreshAccount(rt) ?: throw HttpError(401, "Refresh Token has been revoked")
            s.tokens(acc, keepRefresh = rt)
        }
        s.route("POST", "$api/accounts/signout", open = true) { r ->
            s.revoke(r.header("authorization"), r.str("refreshToken")); null
        }
        s.route("POST", "$api/users/verify", open = true) { r ->
            // GettingStartedViewModel sends VerifyUser(identifierType, identifier, password) by position.
            val byPassword = r.str("idToken")?.let { it == "EMAIL" || it == "PHONE" } == true
            if (byPassword) {
                val acc = s.accounts[r.str("accessToken") ?: ""] ?: throw HttpError(400, "User does not exist.")
                if (acc.password == null || acc.password != r.str("refreshToken")) throw HttpError(400, "Incorrect username or password.")
                return@route s.tokens(acc)
            }
            val acc = r.user ?: s.accounts.values.firstOrNull { "id-" + it.uid == r.str("idToken") }
                ?: throw HttpError(401, "Unauthorized")
            r.str("type")?.let { acc.profile.addProperty(if (it.equals("EMAIL", true)) "isEmailVerified" else "isPhoneVerified", true) }
            s.tokens(acc, keepRefresh = r.str("refreshToken"))
        }
        // Cognito hosted UI: an authorization code from socialSignIn() becomes Cognito tokens.
        s.route("POST", "/oauth2/token", open = true) { r ->
            val acc = s.codeAccount(r.q("code")) ?: throw HttpError(400, "invalid_grant")
            val t = s.tokens(acc)
            JsonObject().apply {
                addProperty("id_token", t.get("idToken").asString); addProperty("access_token", t.get("accessToken").asString)
                addProperty("refresh_token", t.get("refreshToken").asString); addProperty("expires_in", t.get("expiresIn").asLong)
                addProperty("token_type", "Bearer")
            }
        }
        s.route("POST", "$api/user/social-media/token", open = true) { r ->
            // A Google ID token signs in (or up) the Google account it names.
            val google = googleClaims(r.str("idToken"))?.get("email")?.asString
            val acc = s.accounts.values.firstOrNull { "id-" + it.uid == r.str("idToken") }
                ?: google?.let { e -> s.account(e).also { it.profile.addProperty("email", e) } } ?: throw HttpError(401, "Unauthorized")
            acc.profile.addProperty("signUpType", r.str("type") ?: "SOCIAL")
            s.tokens(acc)
        }
        s.route("PATCH", "$api/accounts") { r ->
            val acc = r.me
            val target = r.str("email") ?: r.str("phone")?.let { (r.str("countryCode") ?: "") + it }
            if (target != null) {
                acc.profile.add("pendingChange", r.obj)
                s.issueOtp(target, r.str("phone"), r.str("email"))
            } else r.str("token")?.let { t ->
                acc.profile.addProperty("socialToken", t)
                // A Google ID token makes the Google account's email the account's email.
                googleClaims(t)?.get("email")?.asString?.let { e ->
                    acc.profile.addProperty("email", e); s.accounts.remove(acc.identity); acc.identity = e; s.accounts[e] = acc
                }
            }
            message("OK")
        }
        s.route("PATCH", "$api/accounts/verify") { r ->
            val acc = r.me
            val pending = acc.profile.getAsJsonObject("pendingChange") ?: throw HttpError(400, "Nothing to verify")
            val key = pending.get("email")?.asString
                ?: ((pending.get("countryCode")?.asString ?: "") + pending.get("phone")?.asString)
            if (r.str("code") != s.lastOtp(key)) throw HttpError(400, "Invalid verification code provided.")
            pending.entrySet().forEach { (k, v) -> acc.profile.add(k, v) }
            acc.profile.remove("pendingChange")
            s.accounts.remove(acc.identity); acc.identity = key; s.accounts[key] = acc
            null
        }
        s.route("DELETE", "$api/accounts") { r -> s.accounts.remove(r.me.identity); s.revoke(r.header("authorization"), null); null }
        s.route("POST", "$api/users/devices") { r -> r.me.list("devices").add(r.obj); null }

        // Profile
        s.route("POST", "$api/users") { r ->
            r.obj.entrySet().forEach { (k, v) -> r.me.profile.add(k, v) }
            r.me.profile.addProperty("signedUpOn", StubServer.now())
            message("Profile created")
        }
        s.route("GET", "$api/users") { r -> profile(r.me) }
        s.route("GET", "$api/userDetails") { r -> profile(r.me) }
        s.route("PATCH", "$api/users") { r ->
            r.obj.entrySet().filter { !it.value.isJsonNull }.forEach { (k, v) -> r.me.profile.add(k, v) }
            message("Profile updated")
        }
        s.route("GET", "$api/users/{uid}/check") { r ->
            profile(s.accounts.values.firstOrNull { it.uid == r.p("uid") } ?: throw HttpError(404, "User not found"))
        }

        // Reference data the sign-in screens read before a token exists.
        s.route("GET", "$api/countries", open = true) { _ -> s.data.getAsJsonArray("countries") }
        s.route("GET", "$api/configuration", open = true) { _ -> s.data.getAsJsonObject("configuration") }
        s.route("GET", "$api/language", open = true) { r ->
            val all = s.data.getAsJsonObject("language")
            // The names of the lookup keys ("labels") stand in every language the stand-in lacks a word for.
            (all.getAsJsonObject(r.q("code") ?: "en") ?: all.getAsJsonObject("en")).deepCopy().apply {
                s.data.getAsJsonObject("labels")?.entrySet()?.forEach { (k, v) -> if (!has(k)) add(k, v) }
            }
        }
        s.route("GET", "$api/invite/verify", open = true) { r ->
            val code = r.q("code")
            val known = s.data.getAsJsonArray("inviteCodes").any { it.asString == code } ||
                s.accounts.values.any { it.isProvider && it.profile.get("inviteCode")?.asString == code }
            if (!known) throw HttpError(404, "Invalid invitation code")
            null
        }
        s.route("GET", "$api/feature") { _ -> JsonObject().apply { add("feature", s.data.getAsJsonArray("features")) } }
        s.route("GET", "$api/feature/{key}") { r ->
            val f = s.data.getAsJsonArray("features").map { it.asJsonObject }.firstOrNull { it.get("lookupKey").asString == r.p("key") }
            JsonObject().apply { addProperty("isEnabled", f?.get("isEnabled")?.asBoolean ?: false) }
        }
        s.route("GET", "$api/health-devices") { _ -> array(s.data.getAsJsonArray("healthDevices").map { it }) }
    }
}

/** Reads multipart/form-data as S3's presigned POST receives it: field name → (content type, bytes). */
object Multipart {
    fun parse(contentType: String, body: ByteArray): Map<String, Pair<String, ByteArray>> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        val out = HashMap<String, Pair<String, ByteArray>>()
        for (part in text.split("--$boundary")) {
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) continue
            val head = part.substring(0, split)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val type = Regex("(?i)content-type:\\s*([^\r\n]+)").find(head)?.groupValues?.get(1) ?: "text/plain"
            out[name] = type to part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return out
    }
}
