// Stand-in for the content CMS (https://content.example/api/ and https://content.cdn.example/api/): the
// reference call `GET v2` and the document search `v2/documents/search?ref&lang&q&pageSize&page` over the
// documents in stub-data.json, with the `at(document.type|id, "..")` and `in(document.id|type, [..])`
// predicates the app sends.
package com.soldara.stubserver

import com.google.gson.JsonObject
import com.soldara.stubserver.StubServer.Companion.array

class ContentRoutes(private val s: StubServer) {
    private val docs get() = s.data.getAsJsonObject("cms")?.getAsJsonArray("documents")?.map { it.asJsonObject } ?: emptyList()

    /** The master ref changes whenever the documents do. */
    private val ref get() = "ref-" + Integer.toHexString(docs.toString().hashCode())

    private fun field(d: JsonObject, name: String) = d.get(name)?.asString

    private fun matches(d: JsonObject, q: String): Boolean {
        for (m in Regex("""at\(\s*document\.(\w+)\s*,\s*"([^"]*)"\s*\)""").findAll(q))
            if (field(d, m.groupValues[1]) != m.groupValues[2]) return false
        for (m in Regex("""in\(\s*document\.(\w+)\s*,\s*\[([^\]]*)]\s*\)""").findAll(q)) {
            val values = Regex(""""([^"]*)"""").findAll(m.groupValues[2]).map { it.groupValues[1] }.toSet()
            if (field(d, m.groupValues[1]) !in values) return false
        }
        for (m in Regex("""fulltext\(\s*document\s*,\s*"([^"]*)"\s*\)""").findAll(q))
            if (!d.toString().contains(m.groupValues[1], ignoreCase = true)) return false
        return true
    }

    fun register() {
        s.route("GET", "/api/v2", open = true) { _ ->
            JsonObject().apply {
                add("refs", array(listOf(JsonObject().apply {
                    addProperty("id", "master"); addProperty("ref", ref); addProperty("label", "Master")
                })))
            }
        }
        s.route("GET", "/api/v2/documents/search", open = true) { r ->
            if (r.q("ref") != ref) throw HttpError(400, "Ref not found. Ensure you have the correct ref and try again.")
            val lang = r.q("lang") ?: "*"
            val found = docs.filter { d -> (lang == "*" || field(d, "lang") == null || field(d, "lang") == lang) && matches(d, r.q("q") ?: "") }
            val size = (r.q("pageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (r.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            JsonObject().apply {
                addProperty("page", page); addProperty("results_per_page", size)
                addProperty("total_results_size", found.size); addProperty("total_pages", (found.size + size - 1) / size)
                val slice = found.drop((page - 1) * size).take(size)
                addProperty("results_size", slice.size)
                add("results", array(slice))
            }
        }
    }
}
