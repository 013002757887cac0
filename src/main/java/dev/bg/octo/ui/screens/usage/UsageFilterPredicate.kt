package dev.bg.octo.ui.screens.usage

import java.util.function.Predicate

// Adapts a Kotlin filter lambda to java.util.function.Predicate
class UsageFilterPredicate(private val filter: (Any?) -> Boolean) : Predicate<Any?> {
    /**
     * Null values pass straight through to the filter lambda.
     */
    override fun test(value: Any?) = filter(value)
}
