// Stand-in for the provider (doctor/coach) and chat endpoints of the app's main API (https://api.example/api/v1/...):
// patient lists, diets, follow-ups, coach notes, clinical notes, dashboards, health digest, chat token/channels.
// Everything is read from what the patients and providers saved in StubServer's store.
package com.soldara.stubserver

import com.google.gson.JsonObject
import com.soldara.stubserver.StubServer.Companion.array
import com.soldara.stubserver.StubServer.Companion.dateOf
import com.soldara.stubserver.StubServer.Companion.filterDates
import com.soldara.stubserver.StubServer.Companion.message
import com.soldara.stubserver.StubServer.Companion.now
import com.soldara.stubserver.StubServer.Companion.page
import com.soldara.stubserver.StubServer.Companion.results
import com.soldara.stubserver.StubServer.Companion.search
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

class ProviderRoutes(private val s: StubServer) {
    private val api = "/api/{v}"
    private val auth = AuthRoutes(s)

    private fun str(o: JsonObject?, f: String) = o?.get(f)?.takeIf { it.isJsonPrimitive }?.asString
    private fun patient(id: String?) = id?.toLongOrNull()?.let { s.accountById(it) } ?: throw HttpError(404, "Patient not found")
    private fun snapshot(acc: Account, list: String) = synchronized(acc.list(list)) { ArrayList(acc.list(list)) }
    private fun byId(acc: Account, list: String, id: String, field: String = "id") =
        snapshot(acc, list).firstOrNull { str(it, field) == id } ?: throw HttpError(404, "Not found")

    /** Patients linked to the provider (approved link request, assigned doctor or chat link). */
    private fun myPatients(me: Account) = s.accounts.values.filter { a ->
        !a.isProvider && (str(a.profile, "doctorUid") == me.uid || a.list("doctors").any { str(it, "uid") == me.uid })
    }.sortedBy { it.id }

    private fun providers(kind: String, r: Req) = search(s.accounts.values.filter { it.role.contains(kind, true) }
        .sortedBy { it.id }.map { auth.profile(it, false) }, r.q("search"))

    private fun add(acc: Account, list: String, o: JsonObject, field: String = "id") = o.apply {
        addProperty(field, s.nextId()); if (!has("createdAt")) addProperty("createdAt", now()); addProperty("updatedAt", now())
        acc.list(list).add(this)
    }

    fun register() {
        s.route("GET", "$api/patients") { r ->
            val me = r.me
            val doctorUid = r.q("doctorId")?.let { s.accountById(it.toLongOrNull())?.uid ?: "" }
            var list = myPatients(me).filter { doctorUid == null || str(it.profile, "doctorUid") == doctorUid }.map { auth.profile(it) }
            r.q("filter")?.let { f -> list = list.filter { str(it, "specialCategory") == f || str(it, "diabeticStatus") == f } }
            if (r.q("sort") != null) list = list.sortedBy { str(it, r.q("sort")!!) ?: "" }
            if (r.q("order").equals("desc", true)) list = list.reversed()
            results(page(search(list, r.q("q")), r))
        }
        s.route("GET", "$api/patients/{pid}") { r -> auth.profile(patient(r.p("pid"))) }
        s.route("PATCH", "$api/patients/{pid}/special") { r ->
            val p = patient(r.p("pid")); r.obj.entrySet().forEach { (k, v) -> p.profile.add(k, v) }; null
        }
        s.route("GET", "$api/doctors") { r -> results(page(providers("doctor", r), r)) }
        s.route("GET", "$api/coaches") { r -> results(page(providers("coach", r), r), "result") }
        s.route("POST", "$api/doctors/assign-doctor") { r ->
            val p = patient(r.str("patientId")); val d = s.accountById(r.obj.get("doctorId")?.asLong) ?: throw HttpError(404, "Doctor not found")
            p.list("doctors").removeIf { str(it, "uid") == d.uid }; p.list("doctors").add(auth.profile(d, false)); message("Doctor assigned")
        }
        s.route("DELETE", "$api/doctors/assign-doctor/{id}") { r ->
            val p = patient(r.str("patientId") ?: r.p("id"))
            p.list("doctors").removeIf { str(it, "id") == (r.str("doctorId") ?: r.p("id")) }; message("Doctor removed")
        }

        // Diets: templates from stub-data.json plus the provider's own copies; one assigned plan per patient.
        fun diets(me: Account) = s.data.getAsJsonArray("diets").map { it.asJsonObject } + snapshot(me, "diets")
        fun diet(me: Account, id: String) = diets(me).firstOrNull { str(it, "id") == id } ?: throw HttpError(404, "Diet not found")
        s.route("GET", "$api/diets") { r -> results(page(diets(r.me), r)).apply { add("totalRecords", get("totalResults")) } }
        s.route("GET", "$api/diets/{id}") { r -> diet(r.me, r.p("id")) }
        s.route("POST", "$api/diets/clone") { r ->
            val src = diet(r.me, r.str("id") ?: r.str("dietId") ?: "")
            add(r.me, "diets", src.deepCopy().apply { addProperty("isMaster", false); addProperty("createdBy", r.me.id) }); null
        }
        s.route("PUT", "$api/diets/{id}") { r ->
            val d = byId(r.me, "diets", r.p("id")); r.obj.entrySet().forEach { (k, v) -> d.add(k, v) }; null
        }
        s.route("DELETE", "$api/diets/{id}") { r -> if (!r.me.list("diets").removeIf { str(it, "id") == r.p("id") }) throw HttpError(404, "Not found"); null }
        s.route("DELETE", "$api/diets/{id}/details/{meal}") { r ->
            byId(r.me, "diets", r.p("id")).getAsJsonArray("repast")?.removeAll { str(it.asJsonObject, "id") == r.p("meal") }; null
        }
        s.route("POST", "$api/diets/assign") { r ->
            val p = patient(r.str("patientId"))
            val d = diet(r.me, r.str("dietPlanId") ?: "").deepCopy().apply { addProperty("assigner", r.me.id); addProperty("assignerRole", r.me.role) }
            p.list("dietPlan").apply { clear(); add(d) }; null
        }

        // Follow-ups are kept on the patient and shown in the patient's profile.
        s.route("POST", "$api/followups") { r ->
            add(patient(r.str("patientId")), "followups", r.obj.apply { addProperty("creatorRole", r.me.role); add("createdBy", auth.profile(r.me, false)) })
            message("Follow-up added")
        }
        fun followup(id: String) = s.accounts.values.firstNotNullOfOrNull { a -> a.list("followups").firstOrNull { str(it, "id") == id }?.let { a to it } }
            ?: throw HttpError(404, "Not found")
        s.route("PUT", "$api/followups/{id}") { r -> r.obj.entrySet().forEach { (k, v) -> followup(r.p("id")).second.add(k, v) }; message("Follow-up updated") }
        s.route("DELETE", "$api/followups/{id}") { r -> val (a, f) = followup(r.p("id")); a.list("followups").remove(f); message("Follow-up deleted") }

        // Coach notes (remarks) and clinical notes on a patient.
        s.route("POST", "$api/patients/{pid}/remarks") { r -> add(patient(r.p("pid")), "remarks", r.obj.apply { addProperty("authorId", r.me.id) }); message("Saved") }
        s.route("PUT", "$api/patients/{pid}/remarks/{rid}") { r ->
            byId(patient(r.p("pid")), "remarks", r.p("rid")).apply { add("note", r.obj.get("note")); addProperty("updatedAt", now()) }; message("Updated")
        }
        s.route("DELETE", "$api/patients/{pid}/remarks/{rid}") { r ->
            if (!patient(r.p("pid")).list("remarks").removeIf { str(it, "id") == r.p("rid") }) throw HttpError(404, "Not found"); message("Deleted")
        }
        s.route("GET", "$api/patients/{pid}/remarks") { r ->
            results(page(snapshot(patient(r.p("pid")), "remarks").sortedByDescending { dateOf(it) ?: 0L }, r))
        }
        fun note(p: Account, body: JsonObject, me: Account) = body.apply {
            // The note lists report ids; the stored note carries the reports themselves.
            for ((ids, list) in listOf("vitalReports" to "vitals", "abnormalityReports" to "abnormalities", "labReports" to "labReports")) {
                val wanted = getAsJsonArray(ids)?.map { it.asString }?.toSet() ?: continue
                add(if (ids == "labReports") "labReportDetails" else ids, array(snapshot(p, list).filter { str(it, "id") in wanted }))
            }
            addProperty("userId", p.id); addProperty("providerType", me.role); addProperty("providerName", str(me.profile, "username") ?: str(me.profile, "name"))
            if (!has("date")) addProperty("date", now())
        }
        s.route("POST", "$api/patients/{pid}/clinical-notes") { r -> val p = patient(r.p("pid")); add(p, "clinicalNotes", note(p, r.obj, r.me), "noteId"); null }
        s.route("PUT", "$api/patients/{pid}/clinical-notes/{nid}") { r ->
            val p = patient(r.p("pid")); val n = byId(p, "clinicalNotes", r.p("nid"), "noteId")
            note(p, r.obj, r.me).entrySet().forEach { (k, v) -> n.add(k, v) }; null
        }
        s.route("GET", "$api/patients/{pid}/clinical-notes") { r ->
            val prov = r.q("provider")
            results(page(filterDates(snapshot(patient(r.p("pid")), "clinicalNotes"), r).filter { prov == null || str(it, "providerType").equals(prov, true) }, r))
        }
        s.route("GET", "$api/patients/{pid}/clinical-notes/{nid}") { r -> byId(patient(r.p("pid")), "clinicalNotes", r.p("nid"), "noteId") }

        // Provider dashboards and alerts.
        s.route("GET", "$api/dashboard") { r ->
            val pts = myPatients(r.me)
            JsonObject().apply {
                addProperty("patients", pts.size)
                addProperty("clinicalNotes", pts.sumOf { it.list("clinicalNotes").size })
                addProperty("clinicalNotification", snapshot(r.me, "notifications").count { it.get("isRead")?.asBoolean != true })
            }
        }
        s.route("GET", "$api/patient/summary") { r -> JsonObject().apply { addProperty("totalResults", myPatients(r.me).size) } }
        s.route("GET", "$api/clinical/notification") { r -> results(page(snapshot(r.me, "notifications").reversed(), r), "result") }
        s.route("GET", "$api/clinical-notes/summary") { r ->
            results(page(myPatients(r.me).flatMap { snapshot(it, "clinicalNotes") }.filter { it.get("isDraft")?.asBoolean == true }, r), "result")
        }
        s.route("GET", "$api/patients/{pid}/healthVault") { r ->
            val p = patient(r.p("pid"))
            JsonObject().apply {
                add("weight", filterDates(snapshot(p, "weight"), r).firstOrNull()?.let { w -> JsonObject().apply { add("value", w.get("weight")); add("date", w.get("date")) } })
                addProperty("vitals", p.list("vitals").size); addProperty("documents", p.list("documents").size)
                addProperty("abnormality", p.list("abnormalities").size); addProperty("mood", p.list("mood").size)
                addProperty("sleep", p.list("sleep").size); addProperty("labReports", p.list("labReports").size)
                add("clinicalDocuments", array(snapshot(p, "documents").groupBy { str(it, "type") ?: "OTHER" }.map { (t, l) ->
                    JsonObject().apply { addProperty("type", t); addProperty("count", l.size) } }))
            }
        }
        s.route("GET", "$api/patients/{pid}/health-summary") { r ->
            val p = patient(r.p("pid"))
            JsonObject().apply {
                add("abnormalitySummary", filterDates(snapshot(p, "abnormalities"), r).firstOrNull())
                add("glucoseSummary", filterDates(snapshot(p, "glucose"), r).firstOrNull())
            }
        }
        s.route("GET", "$api/patients/glucose/updates") { r ->
            val items = myPatients(r.me).flatMap { p ->
                filterDates(snapshot(p, "glucose"), r).map { g -> g.deepCopy().apply { add("patient", auth.profile(p, false)) } }
            }.sortedByDescending { dateOf(it) ?: 0L }
            JsonObject().apply { addProperty("noOfResults", items.size); add("next", null); add("results", array(items)) }
        }

        // Patient's monthly digest and prescription history, computed from the stored lists.
        s.route("GET", "$api/health-digest") { r ->
            fun month(o: JsonObject) = dateOf(o)?.let { Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1).toString() }
            val glucose = snapshot(r.me, "glucose").groupBy { month(it) }.filterKeys { it != null }
            JsonObject().apply {
                add("monthlyGlucoseAverages", array(glucose.toSortedMap(compareBy { it }).map { (m, l) ->
                    val values = l.mapNotNull { str(it, "value")?.toDoubleOrNull() }
                    JsonObject().apply { addProperty("date", m); addProperty("readingCount", values.size); addProperty("averageGlucose", values.average()) }
                }))
            }
        }
        s.route("GET", "$api/insulin/prescription/change-history") { r ->
            val h = snapshot(r.me, "prescription.history")
            JsonObject().apply { add("currentPrescription", h.lastOrNull()); add("lastPrescription", h.dropLast(1).lastOrNull()) }
        }
        s.route("GET", "$api/stories") { _ -> JsonObject().apply { add("stories", s.data.getAsJsonArray("stories")) } }

        // Chat: a token per user, channels made by linking a provider with a patient, shared files copied into the channel.
        s.route("GET", "$api/chat/token") { r -> JsonObject().apply { addProperty("twilioToken", r.me.uid) } }
        s.route("PUT", "$api/chat/channels/link") { r ->
            val p = patient(r.str("patientId")); val me = r.me
            if (me.list("channels").none { str(it, "patientId") == p.id.toString() }) {
                val sid = "CH" + UUID.randomUUID().toString().replace("-", "")
                for ((owner, other) in listOf(me to p, p to me)) owner.list("channels").add(JsonObject().apply {
                    addProperty("id", s.nextId()); addProperty("userId", other.id); addProperty("patientId", p.id)
                    addProperty("channelSid", sid); addProperty("name", str(other.profile, "username") ?: str(other.profile, "name") ?: other.identity)
                    addProperty("memberSid", "MB" + other.uid.replace("-", "")); addProperty("isLocked", false)
                })
                // With the real Twilio service, a backend adds conversation participants through
                // the Conversations REST API; here both uids go straight into the in-process
                // ConversationsHub, which makes the conversation if it is new and posts
                // onParticipantAdded to the listeners of open clients on the main thread.
                for (u in listOf(me, p)) com.twilio.conversations.ConversationsHub.addParticipant(sid, u.uid)
                if (str(p.profile, "doctorUid") == null) p.profile.addProperty("doctorUid", me.uid)
            }
            message("Linked")
        }
        s.route("GET", "$api/chat/channels") { r ->
            val me = r.me
            JsonObject().apply {
                addProperty("memberSid", "MB" + me.uid.replace("-", "")); addProperty("identity", me.uid)
                addProperty("friendlyName", str(me.profile, "username") ?: me.identity); add("userAvatar", me.profile.get("avatar"))
                // doctorIds: channels of patients whom one of those doctors looks after.
                val doctors = r.qs("doctorIds").mapNotNull { s.accountById(it.toLongOrNull())?.uid }
                add("ChatChannel", array(search(snapshot(me, "channels"), r.q("q")).filter { c ->
                    r.q("status").let { it == null || str(c, "coachLinkStatus") == it } && r.q("gender").let { it == null || str(c, "gender") == it } &&
                        (r.qs("doctorIds").isEmpty() || s.accountById(c.get("patientId")?.asLong)?.let { p ->
                            str(p.profile, "doctorUid") in doctors || p.list("doctors").any { str(it, "uid") in doctors } } == true)
                }))
            }
        }
        s.route("PUT", "$api/chat/channels/files/share") { r ->
            val key = r.str("key"); val file = key?.let { s.files[it] } ?: throw HttpError(404, "No such file")
            val newKey = "chat/${r.str("channelSid")}/${UUID.randomUUID()}/" + key.substringAfterLast('/')
            s.files[newKey] = file
            JsonObject().apply { addProperty("key", newKey) }
        }
        // A message its author deletes: gone from the conversation, so every participant's client drops it.
        s.route("DELETE", "$api/chat/message") { r ->
            if (!com.twilio.conversations.ConversationsHub.removeMessage(r.str("channelSid"), r.str("messageSid"))) throw HttpError(404, "No such message")
            null
        }
        s.route("DELETE", "$api/chat/attachment") { r -> r.str("key")?.let { s.files.remove(it) }; null }
    }
}
