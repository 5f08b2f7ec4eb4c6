/*
 * Keeps the map behind an atomic reference, so readers always work on one whole snapshot. Each
 * writer copies the snapshot, applies one change and publishes the copy with compare-and-set,
 * retrying if another writer got there first. Each read member fetches the current snapshot on its
 * own, so two reads in a row may see different contents.
 */
package com.twilio.util

import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

/**
 * Read-only [Map] view whose updates atomically replace the whole underlying map with a modified copy.
 */
internal class CopyOnWriteMap<K : Any, V : Any>(
    initWith: Map<K, V> = mapOf(),
) : Map<K, V> {

    /**
     * Published so the inline putIfAbsent can reach it at call sites; a stored map is shared by
     * readers and is never changed in place.
     */
    @PublishedApi
    internal val map: AtomicRef<Map<K, V>> = atomic(initWith.toMap())

    override fun containsKey(key: K): Boolean {
        return map.value.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return map.value.containsValue(value)
    }

    override fun get(key: K): V? {
        return map.value[key]
    }

    override val size: Int
        get() = map.value.size

    override fun isEmpty(): Boolean = map.value.isEmpty()

    override val entries: Set<Map.Entry<K, V>>
        get() = map.value.entries
    override val keys: Set<K>
        get() = map.value.keys

    override val values: Collection<V>
        get() = map.value.values

    //
    // Set operations
    //

    fun put(key: K, value: V): V? {
        while (true) {
            val oldValue = map.value
            val newValue = oldValue.toMutableMap()
            val result = newValue.put(key, value)
            // Fails when another write replaced the snapshot after it was read, so the loop copies
            // the newer one again.
            if (map.compareAndSet(oldValue, newValue)) {
                return result
            }
        }
    }

    operator fun set(key: K, value: V): V? = put(key, value)

    /** Replaces the content with an empty map and returns the previous content. */
    fun clear(): Map<K, V> = map.getAndSet(mapOf())

    inline fun putIfAbsent(key: K, getValue: () -> V): V? {
        var value: V? = null
        while (true) {
            val oldValue = map.value
            // A present key yields null, so null means nothing was inserted and getValue was not
            // called on this pass.
            if (oldValue.containsKey(key)) return null
            // Keeps the value from a failed attempt, so getValue runs at most once across retries.
            value = value ?: getValue()
            val newValue = oldValue.toMutableMap()
            newValue[key] = value
            if (map.compareAndSet(oldValue, newValue)) {
                return value
            }
        }
    }

    fun remove(key: K): V? {
        while (true) {
            val oldValue = map.value
            // A missing key returns null without publishing a new map.
            if (!oldValue.containsKey(key)) return null
            val newValue = oldValue.toMutableMap()
            val result = newValue.remove(key)
            if (map.compareAndSet(oldValue, newValue)) {
                return result
            }
        }
    }
}
