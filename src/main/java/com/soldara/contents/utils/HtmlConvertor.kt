/*
 * Turns lists of Description blocks into HTML and loads it into a WebView. Two paths exist.
 * buildDocument wraps each block, rendered alone by renderDescription or renderSimpleDescription,
 * in a fixed head that sets an asset font. fillTemplate instead reads an HTML asset chosen by
 * session language and puts buildBody's output at its placeholder; buildBody groups consecutive
 * list items into one <ul> or <ol> through listBoundaryTag. Every renderer escapes block text
 * first, then rewrites span slices (links, bold, italics) by searching the built string for the
 * escaped slice, so span offsets index the unescaped text. The three WebView extensions encode the
 * result as UTF-8 Base64 for loadData.
 */
package com.soldara.contents.utils

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.lang.Language
import com.solreren.repository.contents.Description
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

// Returns the tag that opens a list when a list item follows a non-list block,
// or closes it when a non-list block follows a list item.
fun listBoundaryTag(current: String?, previous: String?): String? = when {
    // Equal types need no tag, which keeps consecutive items of one kind in a single list. This
    // covers two nulls and two "list-item" blocks in a row.
    current == previous -> null
    // With no list open, only a list-item type opens one; any other current type, such as
    // "paragraph", gives null.
    previous == null -> when (current) {
        "list-item" -> "<ul>"
        "oListItem", "o-list-item" -> "<ol>"
        else -> null
    }
    // A null current type means this block is not a list item, so any list left open by the
    // previous item is closed. Two different non-null types, such as "oListItem" after
    // "list-item", reach the else branch, which closes the previous list and opens the next
    // unless both are the same kind of list.
    current == null -> when (previous) {
        "list-item" -> "</ul>"
        "oListItem", "o-list-item" -> "</ol>"
        else -> null
    }
    else -> {
        val close = listBoundaryTag(null, previous)
        val open = listBoundaryTag(current, null)
        // Example: previous "oListItem", current "o-list-item" gives "</ol>" minus two chars "ol>"
        // and "<ol>" minus one char "ol>", which are equal, so the result is null and the list
        // continues. Previous "list-item" with current "oListItem" compares "ul>" with "ol>" and
        // gives "</ul><ol>". When both tags are null they also compare equal.
        if (close?.drop(2) == open?.drop(1)) null else close.orEmpty() + open.orEmpty()
    }
}

fun buildDocument(dataList: List<Description>, useSimpleDescription: Boolean): String {
    val builder = StringBuilder()
    builder.append(
        "<html>\n" +
            "        <head>\n" +
            "            <style>\n" +
            "                @font-face {\n" +
            "                    font-family: 'Giest Regular';\n" +
            "                    src: url('file:///android_asset/font/geist_regular.ttf');\n" +
            "                    font-weight: normal;\n" +
            "                    font-style: normal;\n" +
            "                    font-display: swap;\n" +
            "                }\n" +
            "                body {\n" +
            "                    font-family: 'Giest Regular';\n" +
            "                    margin: 0;\n" +
            "                    padding: 0;\n" +
            "                }\n" +
            "            \n" +
            "            </style>\n" +
            "        </head>",
    )

    // Simple mode also writes zero body margin and padding inline. Both renderers see one
    // description at a time, so spans never reach across descriptions.
    if (useSimpleDescription) {
        for (description in dataList) {
            builder.append("<body style=\"margin: 0; padding: 0\">")
            builder.append(renderSimpleDescription(description))
        }
    } else {
        for (description in dataList) {
            builder.append("<body>")
            builder.append(renderDescription(description))
        }
    }

    builder.append(
        "</body>\n" +
            "</html>",
    )

    return builder.toString()
}

/**
 * Picks "base_padauk.html" when the session language equals Language.BURMESE.code, otherwise
 * "base.html", and returns the whole file as a string for fillTemplate. The asset is read again on
 * every call.
 */
fun readTemplate(context: Context): String {
    val stream = if (ContentDataSession.getLanguage() == Language.BURMESE.code) {
        context.assets.open("base_padauk.html")
    } else {
        context.assets.open("base.html")
    }

    // The buffer is sized from available() and filled by a single read call; Kotlin's
    // String(ByteArray) decodes it as UTF-8.
    val size = stream.available()
    val buffer = ByteArray(size)
    stream.read(buffer)
    stream.close()
    return String(buffer)
}

/**
 * Null text becomes an empty string, so nothing is written between the tags.
 */
private fun escapeHtml(value: String?): String? = value?.let { TextUtils.htmlEncode(it) } ?: ""

/**
 * Replaces only the first occurrence of oldValue at or after startIndex; with no match the source
 * comes back unchanged. Example: in "<p>ab ab</p>" with oldValue "ab" and startIndex 5, indexOf
 * returns 6, so the second "ab" is replaced and the one at index 3 stays. An empty oldValue
 * matches at startIndex itself, so newValue is inserted there.
 */
private fun replaceFirstFrom(source: String, oldValue: String, newValue: String, startIndex: Int): String {
    val index = source.indexOf(oldValue, startIndex)
    return if (index < 0) source else source.replaceRange(index, index + oldValue.length, newValue)
}

/**
 * Renders the blocks for the template and groups runs of list items into one list. previousType
 * holds the type of the last list item written, or null after any other known block. Before each
 * block, listBoundaryTag turns a change in previousType into open or close tags. Example:
 * paragraph, list-item, list-item, oListItem, paragraph gives
 * <p>…</p><ul><li>…</li><li>…</li></ul><ol><li>…</li></ol><p>…</p>.
 */
private fun buildBody(list: List<Description>): String {
    val builder = StringBuilder()
    var previousType: String? = null
    for (description in list) {
        // blockStart marks where this description's markup begins, so span searches skip identical
        // text written by earlier blocks.
        val blockStart = builder.length
        // A null or unrecognised type writes nothing and leaves previousType as it was, so an open
        // list stays open across such a description.
        description.type?.let { type ->
            when (type) {
                "heading1" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<h1>").append(escapeHtml(description.text)).append("</h1>"); previousType = null
                }

                "heading2" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<h2>").append(escapeHtml(description.text)).append("</h2>"); previousType = null
                }

                "heading3" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<h3>").append(escapeHtml(description.text)).append("</h3>"); previousType = null
                }

                "heading4" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<h4>").append(escapeHtml(description.text)).append("</h4>"); previousType = null
                }

                "heading5" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<h5>").append(escapeHtml(description.text)).append("</h5>"); previousType = null
                }

                "heading6" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<h6>").append(escapeHtml(description.text)).append("</h6>"); previousType = null
                }

                "paragraph" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<p>").append(escapeHtml(description.text)).append("</p>"); previousType = null
                }

                "list" -> {
                    // A "list" block carries a whole list in one text rather than an item, so it
                    // first closes any open item list and then resets previousType.
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<ul>").append(escapeHtml(description.text)).append("</ul>"); previousType = null
                }

                "oList" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<ol>").append(escapeHtml(description.text)).append("</ol>"); previousType = null
                }

                "list-item" -> {
                    // Writes "<ul>" only when the previous block was not a "list-item"; a
                    // following "list-item" gets null and joins the same list.
                    val b = listBoundaryTag("list-item", previousType); if (b != null) builder.append(b)
                    builder.append("<li>").append(escapeHtml(description.text)).append("</li>"); previousType = "list-item"
                }

                "oListItem", "o-list-item" -> {
                    // Passing the actual type lets "oListItem" and "o-list-item" continue one
                    // <ol>, since listBoundaryTag treats them as the same list kind.
                    val b = listBoundaryTag(type, previousType); if (b != null) builder.append(b)
                    builder.append("<li>").append(escapeHtml(description.text)).append("</li>"); previousType = type
                }

                "strong" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<strong>").append(escapeHtml(description.text)).append("</strong>"); previousType = null
                }

                "em" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<em>").append(escapeHtml(description.text)).append("</em>"); previousType = null
                }

                "preformatted" -> {
                    val b = listBoundaryTag(null, previousType); if (b != null) builder.append(b)
                    builder.append("<pre>").append(escapeHtml(description.text)).append("</pre>"); previousType = null
                }
            }
        }

        // Spans are applied to this description's text, replacing only the first match from where
        // that text starts.
        description.spans?.let { spans ->
            val text = description.text
            // Spans are applied only when the description has non-empty text; spans on blocks
            // without text are ignored.
            if (text != null && text.isNotEmpty()) {
                var spannedText = builder.toString()
                // The text is searched in escaped form because that is how it was written. If it
                // is not found at or after blockStart, for example because an unknown type wrote
                // nothing, indexOf gives -1. The start is then raised to blockStart, which is the
                // end of the builder.
                val textStart = spannedText.indexOf(escapeHtml(text).orEmpty(), blockStart).coerceAtLeast(blockStart)
                for (span in spans) {
                    when (span.type) {
                        "hyperlink" -> {
                            if (span.data?.url != null) {
                                val oldSpan = StringBuilder()
                                val newSpan = StringBuilder()
                                // Span offsets index the raw text, and the slice is escaped to
                                // match the written markup. Example: text "A & B" with start 0 and
                                // end 5 gives "A &amp; B". A null start or end counts as 0, and
                                // offsets outside the text make substring throw.
                                val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                                val link = "<a href=\"${TextUtils.htmlEncode(span.data?.url.orEmpty())}\">"
                                oldSpan.append(oldString)

                                // Here the closing anchor is followed by a newline, unlike in the
                                // renderers used by buildDocument.
                                newSpan.append(link).append(oldSpan).append("</a>\n")
                                spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                            }
                        }

                        "strong" -> {
                            val oldSpan = StringBuilder()
                            val newSpan = StringBuilder()
                            val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                            oldSpan.append(oldString)
                            // In this renderer bold spans also get a line break after the closing
                            // tag, and em spans become <i> rather than <em>.
                            newSpan.append("<strong>").append(oldSpan).append("</strong><br/>")
                            spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                        }

                        "em" -> {
                            val oldSpan = StringBuilder()
                            val newSpan = StringBuilder()
                            val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                            oldSpan.append(oldString)
                            newSpan.append("<i>").append(oldSpan).append("</i>")
                            spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                        }
                    }
                }
                // The builder is replaced with the spanned text, so later descriptions append
                // after it and later spans of this text also search the tags added here.
                builder.clear()
                builder.append(spannedText)
            }
        }
    }
    // Closes a list left open by the last description; when previousType is null nothing is added.
    listBoundaryTag(null, previousType)?.let { builder.append(it) }

    return builder.toString()
}

/**
 * Renders one description alone, with no list grouping: every list item becomes its own
 * single-item <ul> with an inline marker style. "oListItem" and "o-list-item" are drawn the same
 * way as "list-item".
 */
private fun renderDescription(description: Description): String {
    val builder = StringBuilder()

    // Types outside the listed ones write no markup, so the span step has only an empty builder to
    // search.
    description.type?.also {
        when (it) {
            "heading1" -> {
                builder.append("<h1>")
                    .append(escapeHtml(description.text))
                    .append("</h1>")
            }

            "heading2" -> {
                builder.append("<h2>")
                    .append(escapeHtml(description.text))
                    .append("</h2>")
            }

            "heading3" -> {
                builder.append("<h3>")
                    .append(escapeHtml(description.text))
                    .append("</h3>")
            }

            "heading4" -> {
                builder.append("<h4>")
                    .append(escapeHtml(description.text))
                    .append("</h4>")
            }

            "heading5" -> {
                builder.append("<h5>")
                    .append(escapeHtml(description.text))
                    .append("</h5>")
            }

            "heading6" -> {
                builder.append("<h6>")
                    .append(escapeHtml(description.text))
                    .append("</h6>")
            }

            "paragraph" -> {
                // Paragraphs carry a class and a 16px font size, followed by a space and a newline
                // after the closing tag.
                builder.append("<p class=\"paragraph-class\" style=\"font-size:16px\">")
                    .append(escapeHtml(description.text))
                    .append("</p> \n")
            }

            "list" -> {
                builder.append("<ul>")
                    .append(escapeHtml(description.text))
                    .append("</ul>")
            }

            "oList" -> {
                builder.append("<ol>")
                    .append(escapeHtml(description.text))
                    .append("</ol>")
            }

            "list-item" -> {
                // Each item is wrapped in its own styled <ul>, so consecutive items appear as
                // separate lists with 5px margins rather than one grouped list.
                builder.append("<ul style=\"margin:5px;list-style-type: '&#x25cf';\">")
                    .append("<li style=\"padding-left:.4em\">")
                    .append(escapeHtml(description.text))
                    .append("</li>")
                    .append("</ul> ")
            }

            "oListItem", "o-list-item" -> {
                builder.append("<ul style=\"margin:5px;list-style-type: '&#x25cf';\">")
                    .append("<li style=\"padding-left:.4em\">")
                    .append(escapeHtml(description.text))
                    .append("</li>")
                    .append("</ul> ")
            }

            "strong" -> {
                builder.append("<strong>")
                    .append(escapeHtml(description.text))
                    .append("</strong>")
            }

            "em" -> {
                builder.append("<em>")
                    .append(escapeHtml(description.text))
                    .append("</em>")
            }

            "preformatted" -> {
                builder.append("<pre>")
                    .append(escapeHtml(description.text))
                    .append("</pre>")
            }
        }
    }

    description.spans?.also { spans ->
        val text = description.text
        if (!text.isNullOrEmpty()) {
            var spannedText = builder.toString()
            // The builder holds only this description, so the search starts at 0; if the escaped
            // text is missing, coerceAtLeast turns -1 into 0.
            val textStart = spannedText.indexOf(escapeHtml(text).orEmpty()).coerceAtLeast(0)
            for (span in spans) {
                when (span.type) {
                    "hyperlink" -> {
                        if (span.data?.url != null) {
                            val oldSpan = StringBuilder()
                            val newSpan = StringBuilder()
                            // Sliced as in buildBody: raw offsets, escaped slice, and null offsets
                            // treated as 0.
                            val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                            val link = "<a href=\"${TextUtils.htmlEncode(span.data?.url.orEmpty())}\">"
                            oldSpan.append(oldString)

                            newSpan.append(link)
                                .append(oldSpan)
                                .append("</a>")

                            // Only the first occurrence of the slice from the start of this
                            // description's text is changed.
                            spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                        }
                    }

                    "strong" -> {
                        val oldSpan = StringBuilder()
                        val newSpan = StringBuilder()
                        val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                        oldSpan.append(oldString)

                        newSpan.append("<strong>")
                            .append(oldSpan)
                            .append("</strong>")

                        // Each span edits the result of the previous one, so the order of the span
                        // list decides which occurrence later slices match.
                        spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                    }

                    "em" -> {
                        val oldSpan = StringBuilder()
                        val newSpan = StringBuilder()
                        val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                        oldSpan.append(oldString)
                        newSpan.append("<i>")
                            .append(oldSpan)
                            .append("</i>")

                        spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                    }
                }
            }
            builder.clear()
            builder.append(spannedText)
        }
    }

    return builder.toString()
}

/**
 * Same as renderDescription, except that paragraphs are 12px, list items use plain <ul><li>
 * without inline styles.
 */
private fun renderSimpleDescription(description: Description): String {
    val builder = StringBuilder()

    description.type?.also {
        when (it) {
            "heading1" -> {
                builder.append("<h1>")
                    .append(escapeHtml(description.text))
                    .append("</h1>")
            }

            "heading2" -> {
                builder.append("<h2>")
                    .append(escapeHtml(description.text))
                    .append("</h2>")
            }

            "heading3" -> {
                builder.append("<h3>")
                    .append(escapeHtml(description.text))
                    .append("</h3>")
            }

            "heading4" -> {
                builder.append("<h4>")
                    .append(escapeHtml(description.text))
                    .append("</h4>")
            }

            "heading5" -> {
                builder.append("<h5>")
                    .append(escapeHtml(description.text))
                    .append("</h5>")
            }

            "heading6" -> {
                builder.append("<h6>")
                    .append(escapeHtml(description.text))
                    .append("</h6>")
            }

            "paragraph" -> {
                // Paragraphs use 12px here, compared with 16px in renderDescription.
                builder.append("<p class=\"paragraph-class\" style=\"font-size:12px\">")
                    .append(escapeHtml(description.text))
                    .append("</p> \n")
            }

            "list" -> {
                builder.append("<ul>")
                    .append(escapeHtml(description.text))
                    .append("</ul>")
            }

            "oList" -> {
                builder.append("<ol>")
                    .append(escapeHtml(description.text))
                    .append("</ol>")
            }

            "list-item" -> {
                // A plain single-item list with no inline style. "oListItem" and "o-list-item"
                // below produce identical markup.
                builder.append("<ul>")
                    .append("<li>")
                    .append(escapeHtml(description.text))
                    .append("</li>")
                    .append("</ul>")
            }
            "oListItem" -> {
                builder.append("<ul>")
                    .append("<li>")
                    .append(escapeHtml(description.text))
                    .append("</li>")
                    .append("</ul>")
            }
            "o-list-item" -> {
                builder.append("<ul>")
                    .append("<li>")
                    .append(escapeHtml(description.text))
                    .append("</li>")
                    .append("</ul>")
            }
            "strong" -> {
                builder.append("<strong>")
                    .append(escapeHtml(description.text))
                    .append("</strong>")
            }

            "em" -> {
                builder.append("<em>")
                    .append(escapeHtml(description.text))
                    .append("</em>")
            }

            "preformatted" -> {
                builder.append("<pre>")
                    .append(escapeHtml(description.text))
                    .append("</pre>")
            }
        }
    }

    description.spans?.also { spans ->
        val text = description.text
        if (!text.isNullOrEmpty()) {
            var spannedText = builder.toString()
            // As in renderDescription, the search runs over this description's markup alone and
            // starts at 0.
            val textStart = spannedText.indexOf(escapeHtml(text).orEmpty()).coerceAtLeast(0)
            for (span in spans) {
                when (span.type) {
                    "hyperlink" -> {
                        if (span.data?.url != null) {
                            val oldSpan = StringBuilder()
                            val newSpan = StringBuilder()
                            val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                            val link = "<a href=\"${TextUtils.htmlEncode(span.data?.url.orEmpty())}\">"
                            oldSpan.append(oldString)

                            newSpan.append(link)
                                .append(oldSpan)
                                .append("</a>")

                            spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                        }
                    }

                    "strong" -> {
                        val oldSpan = StringBuilder()
                        val newSpan = StringBuilder()
                        val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                        oldSpan.append(oldString)

                        newSpan.append("<strong>")
                            .append(oldSpan)
                            .append("</strong>")

                        spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                    }

                    "em" -> {
                        val oldSpan = StringBuilder()
                        val newSpan = StringBuilder()
                        val oldString = TextUtils.htmlEncode(text.substring(span.start ?: 0, span.end ?: 0))
                        oldSpan.append(oldString)
                        newSpan.append("<i>")
                            .append(oldSpan)
                            .append("</i>")

                        // Em spans use <i>, matching the other two renderers.
                        spannedText = replaceFirstFrom(spannedText, oldSpan.toString(), newSpan.toString(), textStart)
                    }
                }
            }
            builder.clear()
            builder.append(spannedText)
        }
    }

    return builder.toString()
}

/**
 * Loads the buildDocument output from renderDescription, with styled lists and 16px paragraphs.
 * The page is encoded as UTF-8 and then Base64, so loadData receives only ASCII and the declared
 * charset tells the WebView how to decode non-ASCII text.
 */
fun WebView.loadHtml(dataList: List<Description>) {
    val document = buildDocument(dataList, false)
    try {
        val base64 =
            Base64.encodeToString(document.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        loadData(base64, "text/html; charset=utf-8", "base64")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
}

/**
 * Differs from loadHtml only in passing true, so renderSimpleDescription formats each block.
 */
fun WebView.loadHtmlBase64(dataList: List<Description>) {
    val document = buildDocument(dataList, true)
    try {
        val base64 =
            Base64.encodeToString(document.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        loadData(base64, "text/html; charset=utf-8", "base64")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
}

/**
 * Unlike the other two loaders, this one renders with grouped lists through buildBody and places
 * the result inside an asset template.
 */
fun WebView.loadTemplateHtml(context: Context, dataList: List<Description>) {
    val template = fillTemplate(context, dataList)
    // The filled template is passed as Base64 data with a declared UTF-8 charset.
    val base64 =
        Base64.encodeToString(template.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
    loadData(base64, "text/html; charset=utf-8", "base64")
}

/**
 * String.replace swaps every "##DESCRIPTION##" in the template for the rendered body; a template
 * without the marker is returned unchanged.
 */
private fun fillTemplate(context: Context, list: List<Description>): String {
    val template = readTemplate(context)
    val description = buildBody(list)
    return template.replace("##DESCRIPTION##", description)
}
