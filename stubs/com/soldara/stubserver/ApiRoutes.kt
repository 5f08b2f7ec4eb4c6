// Stand-in for the data endpoints of the app's main API (https://api.example/api/v1/...) and the patient
// service (https://api.patient-service.example/): what one screen saves (glucose, vitals, weight, mood,
// sleep, intake, medications, documents, lab reports, abnormalities, devices, links) is kept per account in
// memory and read back by the others with the paging and date filters they pass. Provider calls under
// /patients/{pid}/... and ?patientId= read the same patient's lists.
package com.soldara.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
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

class ApiRoutes(private val s: StubServer) {
    private val api = "/api/{v}"

    /** The patient a call is about: /patients/{pid}/..., ?patientId=, or the caller. */
    private fun who(r: Req): Account =
        (r.params["pid"] ?: r.params["id"].takeIf { r.path.contains("/patients/") } ?: r.q("patientId"))
            ?.toLongOrNull()?.takeIf { it > 0 }?.let { s.accountById(it) ?: throw HttpError(404, "Patient not found") }
            ?: r.me

    private fun add(acc: Account, list: String, o: JsonObject, idField: String = "id"): JsonObject {
        o.addProperty(idField, s.nextId())
        if (!o.has("createdAt")) o.addProperty("createdAt", now())
        o.addProperty("updatedAt", now())
        acc.list(list).add(o)
        return o
    }

    private fun find(acc: Account, list: String, id: String, idField: String = "id"): JsonObject =
        synchronized(acc.list(list)) { acc.list(list).firstOrNull { it.get(idField)?.asString == id } }
            ?: throw HttpError(404, "Not found")

    private fun merge(into: JsonObject, from: JsonObject) =
        from.entrySet().filter { !it.value.isJsonNull }.forEach { (k, v) -> into.add(k, v) }

    private fun remove(acc: Account, list: String, id: String, idField: String = "id") {
        if (!acc.list(list).removeIf { it.get(idField)?.asString == id }) throw HttpError(404, "Not found")
    }

    private fun snapshot(acc: Account, list: String) = synchronized(acc.list(list)) { ArrayList(acc.list(list)) }

    /** GET under the patient's own path and under /patients/{pid}/<providerPath>. */
    private fun read(path: String, providerPath: String? = path, handler: (Req) -> Any?) {
        s.route("GET", "$api/$path", handler = handler)
        if (providerPath != null) s.route("GET", "$api/patients/{pid}/$providerPath", handler = handler)
    }

    private fun str(o: JsonObject, f: String) = o.get(f)?.takeIf { it.isJsonPrimitive }?.asString

    /** A lookup key as the lists return it: {name|value, lookupKey|key}, named from stub-data.json "labels" or the key. */
    private fun named(key: String, nameField: String = "name", keyField: String = "lookupKey") = JsonObject().apply {
        val label = s.data.getAsJsonObject("labels")?.get(key)?.asString
            ?: key.removePrefix("F_").replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
        addProperty(nameField, label); addProperty(keyField, key)
    }

    /** Replaces the lookup-key strings the app saves under [field] by the objects its lists read. */
    private fun expand(o: JsonObject, field: String, nameField: String = "name", keyField: String = "lookupKey") {
        val v = o.get(field) ?: return
        when {
            v.isJsonPrimitive -> o.add(field, named(v.asString, nameField, keyField))
            v.isJsonArray -> o.add(field, array(v.asJsonArray.map { if (it.isJsonPrimitive) named(it.asString, nameField, keyField) else it }))
        }
    }

    fun register() {
        glucose()
        vitalsAndWeight()
        journals()
        medications()
        documents()
        others()
    }

    private fun glucose() {
        // The insulin named by insulinId is returned with the entry, as the list's "insulin" object.
        fun withInsulin(o: JsonObject) = o.apply {
            val id = str(this, "insulinId") ?: return@apply
            s.data.getAsJsonArray("insulins").firstOrNull { str(it.asJsonObject, "id") == id }?.let { add("insulin", it) }
        }
        s.route("POST", "$api/glucose") { r ->
            val o = add(r.me, "glucose", withInsulin(r.obj.apply { if (!has("source")) addProperty("source", "MANUAL"); if (!has("unit")) addProperty("unit", "mg/dL") }))
            JsonObject().apply { addProperty("message", "Saved"); add("data", JsonObject().apply { addProperty("id", o.get("id").asLong) }) }
        }
        s.route("PUT", "$api/glucose/{id}") { r -> withInsulin(find(r.me, "glucose", r.p("id")).also { merge(it, r.obj) }); message("Updated") }
        read("glucose", null) { r ->
            val src = r.q("source")
            val items = snapshot(who(r), "glucose").filter { src == null || src.equals("ALL", true) || str(it, "source").equals(src, true) }
            results(page(filterDates(items, r), r))
        }
        read("glucose/summary", null) { r ->
            val items = filterDates(snapshot(who(r), "glucose"), r)
            val latest = items.firstOrNull()
            val fasting = items.filter { (str(it, "mealContext") ?: str(it, "mealType") ?: "").contains("fast", true) }
                .mapNotNull { str(it, "value")?.toDoubleOrNull() }
            JsonObject().apply {
                addProperty("latestReading", latest?.let { str(it, "value") })
                addProperty("latestReadingTime", latest?.let { str(it, "dateTime") })
                addProperty("latestReadingSource", latest?.let { str(it, "source") })
                addProperty("averageFBS", if (fasting.isEmpty()) null else fasting.average())
                // The readings and the latest HbA1c lab test of the asked range (the last seven days when none is asked).
                val to = StubServer.millis(r.q("to"), endOfDay = true) ?: System.currentTimeMillis()
                val from = StubServer.millis(r.q("from"))
                    ?: java.time.LocalDate.now(ZoneOffset.UTC).minusDays(6).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
                fun inRange(o: JsonObject) = dateOf(o)?.let { it in from..to } == true
                val inRange = items.filter(::inRange)
                val values = inRange.mapNotNull { str(it, "value")?.toDoubleOrNull() }
                val days = inRange.map { Instant.ofEpochMilli(dateOf(it)!!).atOffset(ZoneOffset.UTC).toLocalDate() }.toSet().size
                val span = ((to - from) / 86_400_000L + 1).toInt()
                fun share(n: Int) = if (values.isEmpty()) null else n * 100.0 / values.size
                add("metrics", JsonObject().apply {
                    addProperty("isEligible", values.isNotEmpty())
                    addProperty("totalEntries", values.size); addProperty("daysLogged", days)
                    addProperty("daysMissed", maxOf(span - days, 0)); addProperty("percentageConsistency", days * 100.0 / span)
                    addProperty("hypoEvents", values.count { it < 70 }); addProperty("hyperEvents", values.count { it > 180 })
                    addProperty("tbrValue", share(values.count { it < 70 })); addProperty("tirValue", share(values.count { it in 70.0..180.0 }))
                    addProperty("tarLevel1Value", share(values.count { it > 180 && it <= 250 })); addProperty("tarLevel2Value", share(values.count { it > 250 }))
                    add("range", com.google.gson.JsonParser.parseString("""{"TBR": {"min": 0, "max": 69}, "TIR": {"min": 70, "max": 180},
                        "TAR": {"LEVEL_1": {"min": 181, "max": 250}, "LEVEL_2": {"min": 251, "max": null}}}"""))
                })
                val hba1c = filterDates(snapshot(who(r), "labReports"), r).filter(::inRange).firstNotNullOfOrNull { rep ->
                    rep.getAsJsonArray("reports")?.map { it.asJsonObject }?.firstOrNull { str(it, "lookupKey") == "HBA1C" }?.let { it to rep }
                }
                val master = s.data.getAsJsonArray("labTests").flatMap { it.asJsonObject.getAsJsonArray("tests") }
                    .map { it.asJsonObject }.firstOrNull { str(it, "lookupKey") == "HBA1C" }
                add("hba1c", hba1c?.let { (t, rep) -> JsonObject().apply {
                    add("value", t.get("value")); addProperty("name", str(t, "name") ?: master?.let { str(it, "name") })
                    addProperty("unitType", str(t, "unitType") ?: master?.let { str(it, "unitType") })
                    add("date", rep.get("date")); addProperty("isUpdated", false)
                } })
            }
        }
        // Glucometer readings: kept as device records and shown in the glucose history as well.
        s.route("POST", "$api/glucose-reading") { r ->
            val body = r.obj
            val deviceId = body.get("patientHealthDeviceId")
            val readings = (body.get("glucoseReadings") ?: body.get("glucoseReading"))?.let {
                if (it.isJsonArray) it.asJsonArray.map { e -> e.asJsonObject } else listOf(it.asJsonObject)
            } ?: emptyList()
            array(readings.map { g ->
                val o = add(r.me, "readings", g.deepCopy().apply { add("patientHealthDeviceId", deviceId); addProperty("patientId", r.me.id) })
                r.me.list("glucose").add(JsonObject().apply {
                    addProperty("id", o.get("id").asLong); addProperty("source", "DEVICE")
                    add("dateTime", g.get("timeStamp")); addProperty("value", g.get("glucoseConcentration")?.takeIf { it.isJsonPrimitive }?.asDouble?.let { Math.round(it) })
                    add("unit", g.get("glucoseConcentrationUnits")); add("mealContext", g.get("mealContext"))
                    addProperty("createdAt", now())
                })
                o
            })
        }
        s.route("PUT", "$api/glucose-reading/{id}") { r ->
            merge(find(r.me, "readings", r.p("id")), r.obj)
            r.str("mealContext")?.let { mc -> r.me.list("glucose").firstOrNull { str(it, "id") == r.p("id") }?.addProperty("mealContext", mc) }
            message("Updated")
        }
        s.route("DELETE", "$api/glucose-reading/{id}") { r ->
            remove(r.me, "readings", r.p("id")); r.me.list("glucose").removeIf { str(it, "id") == r.p("id") }; message("Deleted")
        }
        read("glucose-reading", null) { r -> results(page(filterDates(snapshot(r.me, "readings"), r), r)) }
        read("lab-tests", null) { _ -> s.data.getAsJsonArray("labTests") }
        read("insulins", null) { _ -> s.data.getAsJsonArray("insulins") }

        // Paired glucometers
        s.route("GET", "$api/patient/health-devices") { r -> array(snapshot(r.me, "devices.paired")) }
        s.route("POST", "$api/patient/health-devices") { r ->
            // The model's name comes from the health-device list, by the model number the meter reported.
            val body = r.obj.apply { addProperty("isPaired", true) }
            if (str(body, "deviceModelName") == null) s.data.getAsJsonArray("healthDevices").flatMap { it.asJsonObject.getAsJsonArray("healthDeviceModels") }
                .firstOrNull { str(it.asJsonObject, "model") == str(body, "deviceModel") }?.let { body.addProperty("deviceModelName", str(it.asJsonObject, "name")) }
            val o = add(r.me, "devices.paired", body)
            JsonObject().apply { addProperty("message", "Device added"); add("data", o) }
        }
        s.route("PATCH", "$api/patient/health-devices/{id}") { r ->
            find(r.me, "devices.paired", r.p("id")).addProperty("sync", now()); message("Synced")
        }
        s.route("PATCH", "$api/health-devices/{id}") { r -> remove(r.me, "devices.paired", r.p("id")); message("Removed") }

        // Insulin prescription: written by a provider for a patient, read and marked read by the patient.
        s.route("POST", "$api/insulin/prescription") { r ->
            val body = r.obj
            val patient = body.get("patientId")?.asLong?.let { s.accountById(it) } ?: throw HttpError(404, "Patient not found")
            patient.list("prescription.history").add(body.deepCopy().apply { addProperty("updatedAt", now()) })
            patient.list("prescription").apply { clear(); add(body.apply {
                addProperty("updatedAt", now()); addProperty("readStatus", false); addProperty("schedulerRole", r.me.role)
            }) }
            null
        }
        read("insulin/prescription", null) { r -> who(r).list("prescription").firstOrNull() ?: throw HttpError(404, "No prescription") }
        s.route("PUT", "$api/insulin/prescription/mark-read") { r -> r.me.list("prescription").firstOrNull()?.addProperty("readStatus", true); null }
    }

    private fun vitalsAndWeight() {
        // A vitals report holds several readings; each reading gets its own id.
        s.route("POST", "$api/vitals") { r ->
            val o = r.obj
            o.getAsJsonArray("vitals")?.forEach { v -> v.asJsonObject.addProperty("reportedVitalSignsId", s.nextId()) }
            if (!o.has("reportDate")) o.addProperty("reportDate", now())
            val saved = add(r.me, "vitals", o)
            saved.getAsJsonArray("vitals")?.forEach { v -> v.asJsonObject.apply { add("vitalReportId", saved.get("id")); add("reportDate", saved.get("reportDate")) } }
            JsonObject().apply { add("warnings", JsonArray()) }
        }
        s.route("PUT", "$api/vitals") { r ->
            val report = find(r.me, "vitals", r.str("vitalReportId") ?: "")
            val byId = report.getAsJsonArray("vitals")?.associateBy { str(it.asJsonObject, "reportedVitalSignsId") ?: str(it.asJsonObject, "lookupKey") }
            r.obj.getAsJsonArray("vitals")?.forEach { v ->
                val nv = v.asJsonObject
                val old = byId?.get(str(nv, "reportedVitalSignsId")) ?: byId?.get(str(nv, "lookupKey"))
                if (old != null) merge(old.asJsonObject, nv) else report.getAsJsonArray("vitals")?.add(nv.apply {
                    addProperty("reportedVitalSignsId", s.nextId()); add("vitalReportId", report.get("id"))
                })
            }
            null
        }
        s.route("DELETE", "$api/vitals") { r ->
            val report = find(r.me, "vitals", r.str("vitalReportId") ?: "")
            val ids = r.obj.getAsJsonArray("reportedVitalSignsIds")?.map { it.asString }?.toSet()
            if (ids == null) remove(r.me, "vitals", r.str("vitalReportId")!!)
            else report.getAsJsonArray("vitals")?.removeAll { str(it.asJsonObject, "reportedVitalSignsId") in ids }
            null
        }
        read("vitals/summary") { r ->
            val latest = LinkedHashMap<String, JsonElement>()
            filterDates(snapshot(who(r), "vitals"), r).forEach { rep ->
                rep.getAsJsonArray("vitals")?.forEach { v -> latest.putIfAbsent(str(v.asJsonObject, "lookupKey") ?: "", v) }
            }
            array(latest.values.toList())
        }
        read("vitals/{vital}") { r ->
            val key = r.p("vital")
            val reports = filterDates(snapshot(who(r), "vitals"), r).filter { rep ->
                rep.getAsJsonArray("vitals")?.any { str(it.asJsonObject, "lookupKey").equals(key, true) } == true
            }.map { rep -> rep.deepCopy().apply {
                add("vitals", array(getAsJsonArray("vitals").filter { str(it.asJsonObject, "lookupKey").equals(key, true) }))
            } }
            val p = page(reports, r)
            results(p, "data").apply {
                addProperty("normalValue", s.data.getAsJsonObject("vitalNormals")?.get(key)?.asString)
            }
        }
        s.route("GET", "$api/patients/{pid}/vital-report/{vitalId}") { r -> find(who(r), "vitals", r.p("vitalId")) }
        s.route("GET", "$api/patients/{id}/vitals") { r -> results(page(filterDates(snapshot(who(r), "vitals"), r), r)) }

        // Weight: entries keyed by weightId, returned with the profile height; a page past the last
        // entry has no results object, which ends the app's paging.
        s.route("POST", "$api/users/weight") { r ->
            add(r.me, "weight", r.obj.apply { if (!has("date")) addProperty("date", now()) }).apply { add("weightId", get("id")) }; null
        }
        s.route("PUT", "$api/users/weight") { r ->
            merge(find(r.me, "weight", r.str("weightId") ?: ""), r.obj); find(r.me, "weight", r.str("weightId") ?: "").addProperty("isUpdated", true); null
        }
        s.route("DELETE", "$api/users/weight") { r -> remove(r.me, "weight", r.str("weightId") ?: ""); null }
        read("users/weight", "weight") { r ->
            val acc = who(r)
            val p = page(filterDates(snapshot(acc, "weight"), r), r)
            results(p).apply {
                add("results", JsonObject().apply {
                    add("height", acc.profile.get("height")); add("weight", array(p.items))
                })
                if (p.offset > 0 && p.items.isEmpty()) remove("results")
            }
        }
    }

    private fun journals() {
        s.route("POST", "$api/moods") { r ->
            add(r.me, "mood", r.obj.apply { if (!has("date")) addProperty("date", now()); expand(this, "mood"); expand(this, "feelings") }); null
        }
        read("moodJournal", "mood-journal") { r -> results(page(filterDates(snapshot(who(r), "mood"), r), r)) }
        s.route("POST", "$api/sleep") { r ->
            add(r.me, "sleep", r.obj.apply {
                if (!has("date")) addProperty("date", now())
                get("patterns")?.takeIf { it.isJsonArray }?.let { p -> add("patterns", array(p.asJsonArray.map { e ->
                    if (e.isJsonPrimitive) JsonObject().apply { add("lookupKey", e) } else e })) }
            })
            message("Saved")
        }
        read("sleepJournal", "sleep-journal") { r -> results(page(filterDates(snapshot(who(r), "sleep"), r), r)) }

        for ((path, list) in listOf("intake/diet" to "diet", "intake/fluid" to "fluid", "intake/medications" to "intakeMedication", "activities" to "exercise")) {
            s.route("POST", "$api/$path") { r -> add(r.me, list, r.obj); null }
            read(path, null) { r -> array(filterDates(snapshot(who(r), list), r)) }
        }
        // One entry per day holding that day's journal items.
        read("activityJournal") { r ->
            val acc = who(r)
            val filter = r.q("filter")
            val days = sortedMapOf<String, JsonObject>(compareByDescending { it })
            fun day(o: JsonObject): JsonObject? {
                val d = dateOf(o) ?: return null
                val key = Instant.ofEpochMilli(d).atOffset(ZoneOffset.UTC).toLocalDate().toString()
                return days.getOrPut(key) { JsonObject().apply { addProperty("date", key) } }
            }
            for ((list, field, many) in listOf(Triple("exercise", "exercise", true), Triple("mood", "moods", true),
                Triple("diet", "diet", false), Triple("fluid", "fluid", false), Triple("intakeMedication", "medication", false),
                Triple("sleep", "sleep", false))) {
                // The app names exercise "activity" in its filter.
                if (filter != null && listOf(field, list, if (list == "exercise") "activity" else list).none { filter.contains(it, true) }) continue
                filterDates(snapshot(acc, list), r).reversed().forEach { o ->
                    val d = day(o) ?: return@forEach
                    if (many) (d.getAsJsonArray(field) ?: JsonArray().also { d.add(field, it) }).add(o) else d.add(field, o)
                }
            }
            array(days.values.toList())
        }

        // Abnormality reports and their symptom list.
        s.route("POST", "$api/abnormalities") { r ->
            val o = add(r.me, "abnormalities", r.obj.apply {
                if (!has("date")) addProperty("date", now())
                getAsJsonArray("abnormalities")?.forEach { a ->
                    if (a.isJsonObject) a.asJsonObject.let { expand(it, "bodyPart", "value", "key"); expand(it, "symptom", "value", "key"); expand(it, "conditions", "value", "key") }
                }
            })
            JsonObject().apply { add("id", o.get("id")); add("vitals", o.get("vitals")) }
        }
        read("abnormalities", "abnormalities") { r -> results(page(search(filterDates(snapshot(who(r), "abnormalities"), r), r.q("q")), r)) }
        read("abnormalities/symptoms", null) { _ -> s.data.getAsJsonArray("symptoms") }
        read("abnormalities/{aid}", null) { r -> find(who(r), "abnormalities", r.p("aid")) }
        s.route("GET", "$api/patients/{pid}/abnormalities/{aid}") { r -> find(who(r), "abnormalities", r.p("aid")) }

        // Lab reports: each saved report's tests are read back by lookup key.
        s.route("POST", "$api/lab-reports") { r ->
            val o = add(r.me, "labReports", r.obj.apply { if (!has("date")) addProperty("date", now()) })
            o.getAsJsonArray("reports")?.forEach { it.asJsonObject.addProperty("id", s.nextId()) }
            JsonObject().apply { add("warnings", JsonArray()) }
        }
        fun tests(acc: Account, r: Req) = filterDates(snapshot(acc, "labReports"), r).flatMap { rep ->
            rep.getAsJsonArray("reports")?.map { t -> t.asJsonObject.deepCopy().apply {
                add("date", rep.get("date")); add("createdAt", rep.get("createdAt")); add("reportId", rep.get("id"))
            } } ?: emptyList()
        }
        // The summary: one entry a category of the lab-tests master data (a key it lacks stands alone), with the
        // latest reading of each test in master-data order.
        val master = s.data.getAsJsonArray("labTests").map { it.asJsonObject }
        fun order(c: JsonObject?, key: String?) = c?.getAsJsonArray("tests")?.indexOfFirst { str(it.asJsonObject, "lookupKey") == key } ?: -1
        fun categoryOf(key: String) = master.firstOrNull { order(it, key) >= 0 }?.let { str(it, "category") } ?: key
        read("lab-reports/summary") { r ->
            val byKey = LinkedHashMap<String, MutableList<JsonObject>>()
            tests(who(r), r).forEach { byKey.getOrPut(categoryOf(str(it, "lookupKey") ?: "")) { ArrayList() }.add(it) }
            array(byKey.map { (key, list) -> JsonObject().apply {
                val c = master.firstOrNull { str(it, "category") == key }
                addProperty("lookupKey", key); addProperty("name", if (c != null) key else str(list.first(), "name")); add("createdAt", list.first().get("createdAt"))
                add("subTests", array(list.sortedByDescending { str(it, "date") }.distinctBy { str(it, "lookupKey") + "|" + str(it, "name") }
                    .map { t -> t.apply {
                        val i = order(c, str(t, "lookupKey")); addProperty("listOrder", i)
                        // Name and unit of a saved test come from the master data.
                        val m = c?.getAsJsonArray("tests")?.takeIf { i >= 0 }?.get(i)?.asJsonObject
                        for (f in listOf("name", "unitType")) if (str(t, f) == null && m != null) add(f, m.get(f))
                    } }))
            } })
        }
        read("lab-reports/tests/{key}") { r ->
            results(page(tests(who(r), r).filter { str(it, "lookupKey") == r.p("key") }, r))
        }
        s.route("GET", "$api/patients/{id}/lab-reports") { r -> results(page(filterDates(snapshot(who(r), "labReports"), r), r)) }
        s.route("GET", "$api/patients/{pid}/lab-reports/{rid}") { r -> find(who(r), "labReports", r.p("rid")) }
    }

    private fun medications() {
        s.route("POST", "$api/medication") { r -> add(r.me, "medication", r.obj); message("Medication added") }
        s.route("PUT", "$api/medication/{id}") { r -> merge(find(r.me, "medication", r.p("id")), r.obj); message("Medication updated") }
        s.route("DELETE", "$api/medication/{id}") { r -> remove(r.me, "medication", r.p("id")); message("Medication deleted") }
        read("medication", null) { r ->
            val ids = r.qs("filter[]").toSet()
            val items = filterDates(snapshot(who(r), "medication"), r, "fromDate", "toDate")
                .filter { ids.isEmpty() || str(it, "id") in ids }
            results(page(items, r)).apply { addProperty("fromDate", r.q("fromDate")); addProperty("toDate", r.q("toDate")) }
        }
        s.route("POST", "$api/medication/intake") { r ->
            r.json.takeIf { it.isJsonArray }?.asJsonArray?.forEach { if (it.isJsonObject) add(r.me, "medicationLog", it.asJsonObject.deepCopy()) }
            message("Logged")
        }
        read("medication/intake", null) { r -> results(page(filterDates(snapshot(who(r), "medicationLog"), r, "fromDate", "toDate"), r)) }
        s.route("POST", "$api/users/medications/plan") { r ->
            r.me.list("medicationPlan").apply { clear(); add(r.obj.apply { addProperty("id", s.nextId()); addProperty("updatedAt", now()) }) }; null
        }
        read("users/medications/plan", null) { r -> r.me.list("medicationPlan").firstOrNull() ?: JsonObject() }
        read("users/diets/plans", null) { r -> r.me.list("dietPlan").firstOrNull() ?: throw HttpError(404, "No diet plan") }
    }

    private fun documents() {
        s.route("POST", "$api/clinical-documents") { r ->
            val o = add(r.me, "documents", r.obj.apply { if (!has("date")) addProperty("date", now()) })
            o.getAsJsonArray("attachments")?.forEach { it.asJsonObject.addProperty("id", s.nextId()) }
            null
        }
        read("clinical-documents") { r ->
            val type = r.q("filter")
            var items = search(snapshot(who(r), "documents"), r.q("q"))
                .filter { type == null || type.equals("ALL", true) || str(it, "type").equals(type, true) ||
                    (type.equals("IMPORTANT", true) && str(it, "important") == "true") }
                .sortedByDescending { dateOf(it) ?: 0L }
            if (r.q("sort") == "name") items = items.sortedBy { str(it, "name") ?: "" }
            if (r.q("order").equals("asc", true)) items = items.reversed()
            results(page(items, r), "data")
        }
        read("clinical-documents/summary") { r ->
            array(snapshot(who(r), "documents").groupBy { str(it, "type") ?: "OTHER" }.map { (t, l) ->
                JsonObject().apply { addProperty("type", t); addProperty("count", l.size) }
            })
        }
        s.route("PATCH", "$api/clinical-documents/{docId}") { r -> find(r.me, "documents", r.p("docId")).also { merge(it, r.obj) } }
        fun attachments(r: Req) = find(r.me, "documents", r.p("docId")).getAsJsonArray("attachments") ?: throw HttpError(404, "Not found")
        s.route("PATCH", "$api/clinical-documents/{docId}/attachments/{id}") { r ->
            val a = attachments(r).firstOrNull { str(it.asJsonObject, "id") == r.p("id") } ?: throw HttpError(404, "Not found")
            merge(a.asJsonObject, r.obj); find(r.me, "documents", r.p("docId"))
        }
        s.route("DELETE", "$api/clinical-documents/{docId}/attachments/{id}") { r ->
            val list = attachments(r)
            if (!list.removeAll { str(it.asJsonObject, "id") == r.p("id") }) throw HttpError(404, "Not found")
            if (list.size() == 0) remove(r.me, "documents", r.p("docId"))
            null
        }
        // Presigned uploads and the paths to read the uploaded bytes back.
        for ((path, section) in listOf("clinical-documents/files" to "clinical-documents", "users/avatar" to "avatar", "files" to "files")) {
            s.route("POST", "$api/$path") { r -> s.presign(section, r) }
            s.route("GET", "$api/$path") { r -> s.downloadPath(r.header("key")) }
        }
        s.route("GET", "$api/cards/files") { r -> s.downloadPath(r.header("key")) }
        s.route("GET", "$api/patients/{id}/clinical-documents/files") { r -> s.downloadPath(r.header("key")) }
        s.route("POST", "$api/chat/channels/{id}/files") { r -> s.presign("chat/" + r.p("id"), r) }
        s.route("GET", "$api/chat/channels/{id}/files") { r -> s.downloadPath(r.header("key")) }
    }

    private fun others() {
        // Dashboard: latest mood and sleep, the latest content card and the cards of the caller.
        s.route("GET", "$api/users/home") { r ->
            JsonObject().apply {
                add("latestMood", filterDates(snapshot(r.me, "mood"), r).firstOrNull())
                add("latestSleepPattern", filterDates(snapshot(r.me, "sleep"), r).firstOrNull())
                add("contentCard", snapshot(r.me, "contentCards").lastOrNull())
                add("cards", array(snapshot(r.me, "cards")))
            }
        }
        s.route("GET", "$api/users/cards") { r ->
            val t = r.q("types[]")
            results(page(snapshot(r.me, "cards").filter { t == null || str(it, "type") == t }, r), "data")
        }
        // Trackers, each marked logged when its list has an entry dated today.
        for (path in listOf("activity/trackers", "activity/goal")) s.route("GET", "$api/$path") { r ->
            val today = java.time.LocalDate.now(ZoneOffset.UTC).toString()
            array(s.data.getAsJsonArray("trackers").map { t -> t.asJsonObject.deepCopy().apply {
                val list = remove("list")?.asString ?: ""
                addProperty("isTodayLogged", snapshot(r.me, list).any { o ->
                    dateOf(o)?.let { Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC).toLocalDate().toString() } == today })
            } })
        }
        s.route("POST", "$api/users/onboard") { r -> merge(r.me.profile, r.obj); r.me.profile.addProperty("boardedOn", now()); null }
        s.route("PATCH", "$api/users/onboard") { r -> merge(r.me.profile, r.obj); null }

        s.route("GET", "$api/notifications") { r ->
            val items = snapshot(r.me, "notifications").sortedByDescending { dateOf(it) ?: 0L }
            val unread = items.count { it.get("isRead")?.asBoolean != true }
            if (r.q("markRead") == "true") items.forEach { it.addProperty("isRead", true) }
            results(page(items, r)).apply { addProperty("unreadCount", unread) }
        }

        // Link requests between a patient and a doctor (by uid); each side lists them as "sent" or "received".
        s.route("POST", "$api/link-request") { r ->
            val me = r.me
            val other = s.accounts.values.firstOrNull { it !== me && (it.uid == r.str("doctorUid") || it.uid == r.str("patientUid")) }
                ?: throw HttpError(404, "User not found")
            val req = JsonObject().apply {
                addProperty("requestId", s.nextId()); addProperty("fromId", me.id); addProperty("toId", other.id)
                addProperty("status", "pending"); addProperty("createdAt", now())
            }
            me.list("linkRequests").add(req); other.list("linkRequests").add(req)
            add(other, "notifications", JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("type", "LINK_REQUEST"); add("requestId", req.get("requestId"))
                    addProperty("message", "Link request from " + (str(me.profile, "username") ?: str(me.profile, "name") ?: me.identity))
                    if (!me.isProvider) addProperty("patientId", me.id)
                })
                addProperty("isRead", false)
            })
            message("Request sent")
        }
        s.route("GET", "$api/link-request") { r ->
            val me = r.me
            val items = snapshot(me, "linkRequests").filter { str(it, "status") == "pending" }.mapNotNull { req ->
                val mine = req.get("fromId").asLong == me.id
                s.accountById(req.get(if (mine) "toId" else "fromId").asLong)?.let { other ->
                    AuthRoutes(s).profile(other, false).apply {
                        add("id", req.get("requestId")); addProperty("requestType", if (mine) "sent" else "received")
                    }
                }
            }
            results(page(items, r))
        }
        s.route("PUT", "$api/link-request/{requestId}/{action}") { r ->
            val req = find(r.me, "linkRequests", r.p("requestId"), "requestId")
            req.addProperty("status", r.p("action"))
            if (r.p("action").startsWith("approve", true)) {
                val pair = listOf(req.get("fromId").asLong, req.get("toId").asLong).mapNotNull { s.accountById(it) }
                val patient = pair.firstOrNull { !it.isProvider }
                val doctor = pair.firstOrNull { it !== patient }
                if (patient != null && doctor != null) patient.profile.addProperty("doctorUid", doctor.uid)
            }
            message("Request " + r.p("action"))
        }

        // Content engagement: bookmarks, likes and read marks of CMS documents.
        for (kind in listOf("bookmark", "like")) {
            s.route("PUT", "$api/content/{cid}/$kind") { r ->
                r.me.list(kind).removeIf { str(it, "uniqueId") == r.p("cid") }
                add(r.me, kind, JsonObject().apply { addProperty("uniqueId", r.p("cid")); add("type", r.obj.get("type")) })
                message("OK")
            }
            s.route("DELETE", "$api/content/{cid}/$kind") { r -> r.me.list(kind).removeIf { str(it, "uniqueId") == r.p("cid") }; message("OK") }
        }
        s.route("GET", "$api/content/bookmarks") { r -> results(page(snapshot(r.me, "bookmark").reversed(), r), "data") }
        s.route("GET", "$api/content/{cid}") { r ->
            val cid = r.p("cid")
            JsonObject().apply {
                addProperty("uniqueId", cid); addProperty("type", r.q("type"))
                addProperty("likeCount", s.accounts.values.count { a -> a.list("like").any { str(it, "uniqueId") == cid } })
                addProperty("isLiked", r.me.list("like").any { str(it, "uniqueId") == cid })
                addProperty("isBookmarked", r.me.list("bookmark").any { str(it, "uniqueId") == cid })
            }
        }
        s.route("PUT", "$api/content/{cid}/{sub}/mark-read") { r ->
            r.me.list("read").removeIf { str(it, "uniqueId") == r.p("cid") && str(it, "sub") == r.p("sub") }
            r.me.list("read").add(JsonObject().apply { addProperty("uniqueId", r.p("cid")); addProperty("sub", r.p("sub")); add("type", r.obj.get("type")) })
            message("OK")
        }
        s.route("GET", "$api/content") { r ->
            val reads = snapshot(r.me, "read")
            val items = r.qs("contentUniqueIds[]").map { id -> JsonObject().apply {
                addProperty("uniqueId", id)
                add("subContents", array(reads.filter { str(it, "uniqueId") == id }.map { m ->
                    JsonObject().apply { add("uniqueId", m.get("sub")); addProperty("isRead", true) }
                }))
            } }
            results(page(items, r), "data")
        }
    }
}
