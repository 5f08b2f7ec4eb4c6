// Stand-in for the app's REST servers, which can't be had here: the main API (https://api.example/),
// the token refresh host (https://api.health.example/), the patient service (https://api.patient-service.example/),
// the content CMS (https://content.example/api/, https://content.cdn.example/api/), Cognito
// (https://auth.example/) and the S3 presigned upload/download. One JDK HttpServer answers them all from an
// in-memory store filled by what the app sends; the app reaches it through the system property
// `soldara.server` (read in com.solreren.repository.core.ServerHostInterceptor).
package com.soldara.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/** One request as the handlers see it. */
class Req(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val bytes: ByteArray,
    val params: Map<String, String>,
    var user: Account?
) {
    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qs(name: String): List<String> = query[name] ?: emptyList()
    fun qLong(name: String): Long? = q(name)?.toLongOrNull()
    fun header(name: String): String? = headers[name.lowercase()]
    fun p(name: String): String = params[name] ?: ""
    val json: JsonElement by lazy {
        if (bytes.isEmpty()) JsonNull.INSTANCE
        else try { JsonParser.parseString(String(bytes, Charsets.UTF_8)) } catch (e: Exception) { JsonNull.INSTANCE }
    }
    val obj: JsonObject get() = if (json.isJsonObject) json.asJsonObject.deepCopy() else JsonObject()
    fun str(name: String): String? = obj.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }
    val me: Account get() = user ?: throw HttpError(401, "Unauthorized")
}

class Resp(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json")

class HttpError(val code: Int, message: String) : Exception(message)

/** A signed-in person: profile plus every list the app saves for them. */
class Account(val id: Long, var identity: String) {
    var role = "patient"
    val isProvider get() = Regex("doctor|coach|provider|clinician", RegexOption.IGNORE_CASE).containsMatchIn(role)
    var password: String? = null
    val uid: String = UUID.randomUUID().toString()
    val profile = JsonObject()
    val lists = ConcurrentHashMap<String, MutableList<JsonObject>>()
    fun list(name: String): MutableList<JsonObject> = lists.getOrPut(name) { java.util.Collections.synchronizedList(ArrayList()) }
}

class Route(val method: String, pattern: String, val open: Boolean, val handler: (Req) -> Any?) {
    val names = ArrayList<String>()
    val regex = Regex("^" + pattern.split("/").joinToString("/") {
        if (it.startsWith("{")) { names.add(it.trim('{', '}')); "([^/]+)" } else Regex.escape(it)
    } + "/?$")
}

class StubServer {
    val gson = GsonBuilder().serializeNulls().create()
    private var http: HttpServer? = null
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port"

    /** How long an access token is accepted; tests shorten it to see the 401 → refresh → retry path. */
    @Volatile var tokenLifetimeMillis = 60 * 60 * 1000L

    /** Where issued OTPs are told when the stand-in runs on its own (main prints them). */
    var log: ((String) -> Unit)? = null

    private val ids = AtomicLong(1000)
    fun nextId() = ids.incrementAndGet()

    val accounts = ConcurrentHashMap<String, Account>()        // identity (email or country code + phone) → account
    private val otps = ConcurrentHashMap<String, String>()     // phone, country code + phone or email → last OTP
    private val sessions = ConcurrentHashMap<String, String>() // challenge session → identity
    private val access = ConcurrentHashMap<String, Pair<Account, Long>>() // access token → (account, expiry)
    private val refresh = ConcurrentHashMap<String, Account>()
    private val codes = ConcurrentHashMap<String, Account>()   // Cognito authorization code → account
    val files = ConcurrentHashMap<String, Pair<String, ByteArray>>() // S3 key → (content type, bytes)
    val routes = ArrayList<Route>()

    /** Reference data (CMS documents, countries, configuration, translations, lab tests) from stub-data.json. */
    val data: JsonObject by lazy { loadData() }

    init {
        AuthRoutes(this).register()
        ApiRoutes(this).register()
        ContentRoutes(this).register()
        ProviderRoutes(this).register()
    }

    fun route(method: String, pattern: String, open: Boolean = false, handler: (Req) -> Any?) {
        routes.add(Route(method, pattern, open, handler))
    }

    /** The OTP last issued for a phone number (with or without its country code) or an email. */
    fun lastOtp(phoneOrEmail: String): String? = otps[phoneOrEmail]

    /** Makes every access token issued so far expire now, so the next call gets 401. */
    fun expireAccessTokens() {
        for (key in access.keys) access.computeIfPresent(key) { _, v -> v.first to 0L }
    }

    // ---- sign-in helpers used by AuthRoutes ----
    fun issueOtp(vararg keys: String?): String {
        val otp = (100000 + (Math.random() * 900000).toInt()).toString()
        keys.filterNotNull().filter { it.isNotEmpty() }.forEach { otps[it] = otp }
        log?.invoke("OTP for ${keys.filterNotNull().firstOrNull()}: $otp")
        return otp
    }

    fun newSession(identity: String): String = UUID.randomUUID().toString().also { sessions[it] = identity }
    fun sessionIdentity(session: String?): String? = session?.let { sessions[it] }

    fun account(identity: String): Account = accounts.getOrPut(identity) { Account(nextId(), identity) }

    fun tokens(acc: Account, keepRefresh: String? = null): JsonObject {
        val at = "at-" + UUID.randomUUID()
        access[at] = acc to System.currentTimeMillis() + tokenLifetimeMillis
        val rt = keepRefresh ?: ("rt-" + UUID.randomUUID()).also { refresh[it] = acc }
        return JsonObject().apply {
            // Cognito issues its ID token as a signed JWT. Here it is only the opaque string "id-"
            // plus the account's uid, so no claims can be decoded from it.
            addProperty("idToken", "id-" + acc.uid)
            addProperty("accessToken", at)
            addProperty("refreshToken", rt)
            addProperty("expiresIn", tokenLifetimeMillis / 1000)
        }
    }

    fun refreshAccount(token: String?): Account? = token?.let { refresh[it] }
    fun revoke(accessToken: String?, refreshToken: String?) {
        accessToken?.let { access.remove(bare(it)) }
        refreshToken?.let { refresh.remove(it) }
    }

    /** A Cognito authorization code for that email, as the hosted UI would hand to the app's redirect. */
    fun socialSignIn(email: String): String = authCode(account(email).also { it.profile.addProperty("email", email) })

    fun authCode(acc: Account): String = UUID.randomUUID().toString().also { codes[it] = acc }
    fun codeAccount(code: String?): Account? = code?.let { codes.remove(it) }

    private fun bare(token: String) = token.removePrefix("Bearer ").trim()

    private fun userFor(auth: String?): Account? {
        val (acc, expiry) = access[bare(auth ?: return null)] ?: return null
        return if (expiry > System.currentTimeMillis()) acc else null
    }

    fun accountById(id: Long?): Account? = accounts.values.firstOrNull { it.id == id }

    // ---- S3 stand-in ----
    fun presign(section: String, req: Req): JsonObject {
        val body = req.obj
        val name = body.get("filename")?.asString ?: "file"
        val key = "$section/${req.me.id}/${UUID.randomUUID()}/$name"
        return JsonObject().apply {
            addProperty("url", "$baseUrl/s3/upload")
            add("fields", JsonObject().apply {
                addProperty("key", key)
                addProperty("Content-Type", body.get("contentType")?.asString ?: "application/octet-stream")
                // Real S3 presigned POST fields carry an encoded policy and a signature computed
                // over it, along with credential, algorithm and date fields. This stub sends the
                // literal "stub" for policy and signature, leaves out the other fields, and its
                // /s3/upload never reads any of them.
                addProperty("policy", "stub")
                addProperty("x-amz-signature", "stub")
            })
        }
    }

    fun downloadPath(key: String?): JsonObject {
        if (key.isNullOrEmpty() || !files.containsKey(key)) throw HttpError(404, "No such file")
        // X-Amz-Expires only decorates the URL. The GET branch of s3 looks the key up without
        // checking expiry or any signature, whereas a real S3 presigned URL stops working once it
        // expires.
        return JsonObject().apply { addProperty("path", "$baseUrl/s3/object/" + key + "?X-Amz-Expires=3600") }
    }

    private fun s3(ex: HttpExchange, path: String, bytes: ByteArray): Resp {
        // S3 answers a POST with a bad or missing signature with 403. This branch accepts any
        // multipart body that has key and file parts and stores the bytes under that key,
        // replacing an earlier upload with the same key.
        if (path == "/s3/upload" && ex.requestMethod == "POST") {
            val parts = Multipart.parse(ex.requestHeaders.getFirst("Content-Type") ?: "", bytes)
            val key = parts["key"]?.second?.toString(Charsets.UTF_8) ?: return Resp(400)
            val file = parts["file"] ?: return Resp(400)
            files[key] = ((parts["Content-Type"]?.second?.toString(Charsets.UTF_8)) ?: file.first) to file.second
            return Resp(204)
        }
        val key = URLDecoder.decode(path.removePrefix("/s3/object/"), "UTF-8")
        // S3 would check a presigned PUT's signature. Here any PUT to /s3/object/<key> stores the
        // body under the decoded key, with its Content-Type or application/octet-stream.
        return when (ex.requestMethod) {
            "PUT" -> { files[key] = (ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to bytes; Resp(200) }
            "GET" -> files[key]?.let { Resp(200, it.second, it.first) } ?: Resp(404)
            else -> Resp(405)
        }
    }

    // ---- HTTP ----
    @JvmOverloads
    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server.createContext("/") { ex -> serve(ex) }
        server.start()
        http = server
        this.port = server.address.port
        return this.port
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun serve(ex: HttpExchange) {
        val resp = try {
            val bytes = ex.requestBody.readBytes()
            val path = ex.requestURI.rawPath
            if (path.startsWith("/s3/")) s3(ex, path, bytes) else dispatch(ex, path, bytes)
        } catch (e: HttpError) {
            Resp(e.code, gson.toJson(JsonObject().apply { addProperty("message", e.message) }).toByteArray())
        } catch (e: Exception) {
            Resp(500, gson.toJson(JsonObject().apply { addProperty("message", e.toString()) }).toByteArray())
        }
        ex.responseHeaders.add("Content-Type", resp.type)
        if (resp.code == 204 || resp.body.isEmpty()) {
            ex.sendResponseHeaders(resp.code, -1)
        } else {
            ex.sendResponseHeaders(resp.code, resp.body.size.toLong())
            ex.responseBody.write(resp.body)
        }
        ex.close()
    }

    private fun dispatch(ex: HttpExchange, rawPath: String, bytes: ByteArray): Resp {
        // The CMS clients use base URLs ending in /api/, so their paths arrive as /api/v2...
        val path = URLDecoder.decode(rawPath, "UTF-8")
        val query = parseQuery(ex.requestURI.rawQuery)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        var pathMatched = false
        for (r in routes) {
            val m = r.regex.find(path) ?: continue
            pathMatched = true
            if (r.method != ex.requestMethod) continue
            val params = r.names.zip(m.groupValues.drop(1)).toMap()
            val user = userFor(headers["authorization"])
            if (!r.open && user == null) throw HttpError(401, "Unauthorized")
            val result = r.handler(Req(ex.requestMethod, path, query, headers, bytes, params, user))
            return when (result) {
                is Resp -> result
                null, is Unit -> Resp(200, "{}".toByteArray())
                is JsonElement -> Resp(200, gson.toJson(result).toByteArray())
                else -> Resp(200, gson.toJson(result).toByteArray())
            }
        }
        throw HttpError(if (pathMatched) 405 else 404, "No endpoint ${ex.requestMethod} $path")
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        raw?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val i = it.indexOf('=')
            val k = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
            val v = if (i < 0) "" else try { URLDecoder.decode(it.substring(i + 1), "UTF-8") } catch (e: Exception) { it.substring(i + 1) }
            out.getOrPut(k) { ArrayList() }.add(v)
        }
        return out
    }

    private fun loadData(): JsonObject {
        val name = "com/soldara/stubserver/stub-data.json"
        val text = javaClass.classLoader?.getResourceAsStream(name)?.use { String(it.readBytes(), Charsets.UTF_8) }
            ?: listOf(System.getProperty("soldara.server.data"), "stubs/$name").filterNotNull().map(::File)
                .firstOrNull { it.isFile }?.readText()
            ?: "{}"
        return JsonParser.parseString(text).asJsonObject
    }

    companion object {
        /** Runs the stand-in on its own: `main [port]`, prints the value for -Dsoldara.server. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer()
            server.log = { println(it) }
            val port = server.start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("soldara.server=http://127.0.0.1:$port")
            Thread.currentThread().join()
        }

        // ---- dates, paging and envelopes shared by the route files ----
        val DATE_FIELDS = listOf("dateTime", "date", "intakeDate", "activityDate", "reportDate", "timeStamp",
            "startDate", "createdAt")

        /** The time now as the app's servers stamp it: UTC, to the millisecond. */
        fun now(): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC).format(Instant.now())

        /** Epoch millis of an ISO date, date-time or epoch value; a date alone counts as its start (or end) of day. */
        fun millis(value: String?, endOfDay: Boolean = false): Long? {
            val v = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            v.toLongOrNull()?.let { return if (it < 100_000_000_000L) it * 1000 else it }
            try { return OffsetDateTime.parse(v).toInstant().toEpochMilli() } catch (e: Exception) {}
            try { return Instant.parse(v).toEpochMilli() } catch (e: Exception) {}
            try { return OffsetDateTime.parse(v, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX")).toInstant().toEpochMilli() } catch (e: Exception) {}
            try { return LocalDateTime.parse(v.replace(' ', 'T')).toInstant(ZoneOffset.UTC).toEpochMilli() } catch (e: Exception) {}
            try {
                val d = LocalDate.parse(v.take(10))
                return (if (endOfDay) d.plusDays(1).atStartOfDay().minusNanos(1_000_000) else d.atStartOfDay())
                    .toInstant(ZoneOffset.UTC).toEpochMilli()
            } catch (e: Exception) {}
            return null
        }

        fun dateOf(o: JsonObject): Long? = DATE_FIELDS.firstNotNullOfOrNull { f ->
            o.get(f)?.takeIf { it.isJsonPrimitive }?.asString?.let { millis(it) }
        }

        /** Items within from/to (any of the query names given), newest first. */
        fun filterDates(items: List<JsonObject>, req: Req, fromName: String = "from", toName: String = "to"): List<JsonObject> {
            val from = millis(req.q(fromName))
            val to = millis(req.q(toName), endOfDay = true)
            return items.filter { o ->
                val d = dateOf(o)
                (from == null || d == null || d >= from) && (to == null || d == null || d <= to)
            }.sortedByDescending { dateOf(it) ?: 0L }
        }

        fun search(items: List<JsonObject>, q: String?): List<JsonObject> =
            if (q.isNullOrEmpty()) items else items.filter { it.toString().contains(q, ignoreCase = true) }

        class Page(val items: List<JsonObject>, val total: Int, val limit: Long, val offset: Long)

        fun page(items: List<JsonObject>, req: Req): Page {
            val offset = req.qLong("offset") ?: 0L
            val limit = req.qLong("limit") ?: items.size.toLong()
            return Page(items.drop(offset.toInt()).take(limit.toInt()), items.size, limit, offset)
        }

        fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it.deepCopy()) } }

        /** {limit, offset, noOfResults, totalResults, <field>: [...]} as most list models read it. */
        fun results(p: Page, field: String = "results") = JsonObject().apply {
            addProperty("limit", p.limit); addProperty("offset", p.offset)
            addProperty("noOfResults", p.items.size); addProperty("noOfresults", p.items.size)
            addProperty("totalResults", p.total); addProperty("startAt", p.offset)
            add(field, array(p.items))
        }

        fun message(text: String) = JsonObject().apply { addProperty("message", text) }
    }
}
