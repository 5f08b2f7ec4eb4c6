package com.solreren.auth.onboard.bottomsheet

/** The avatar placeholder text: the first letters of the first two words of the name, upper-cased. */
internal fun getInitials(name: String?): String =
    name.orEmpty().trim().split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }
