package com.soldara.patient.doctorlinking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** Finds composed nodes in every window (screens, sheets and dialogs) by their text and taps them. */
object ComposeWindows {
    internal fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun roots(v: View, out: MutableList<RootForTest>) {
        if (v is RootForTest) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i), out)
    }

    /** Every composed node of every window, merged (as a tap sees them) or unmerged, with its window's root view. */
    fun nodesInWindows(merged: Boolean = true): List<Pair<SemanticsNode, View>> {
        val all = ArrayList<Pair<SemanticsNode, View>>()
        windows().forEach { window ->
            fun walk(n: SemanticsNode) { all.add(n to window); n.children.forEach { walk(it) } }
            val rs = ArrayList<RootForTest>()
            roots(window, rs)
            rs.forEach { walk(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        return all
    }

    /** Every composed node of every window, merged (as a tap sees them) or unmerged. */
    fun nodes(merged: Boolean = true): List<SemanticsNode> = nodesInWindows(merged).map { it.first }

    /** The texts of the classic views under [view] (a list's drawn rows, a dialog's labels). */
    fun viewTexts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays out every window's roots as a frame would (Robolectric draws none). */
    fun layOut() {
        val rs = ArrayList<RootForTest>()
        windows().forEach { roots(it, rs) }
        rs.forEach { it.measureAndLayoutForTest() }
    }

    /** A node's texts followed by its content descriptions. */
    fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")

    fun shows(text: String): Boolean = nodes().any { it.text().contains(text) }

    /** Taps the clickable node whose (merged) text is exactly [text]. */
    fun tap(text: String): Boolean {
        val node = nodes().firstOrNull { it.text().trim() == text && it.config.getOrNull(SemanticsActions.OnClick) != null } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** Runs the main looper until the condition holds (server calls answer on other threads). */
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }
}
