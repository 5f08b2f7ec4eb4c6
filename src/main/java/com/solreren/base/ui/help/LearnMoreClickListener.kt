/*
 * Wraps a lambda so a data-bound layout can run it through onClick().
 */
package com.solreren.base.ui.help

class LearnMoreClickListener(clickListener: () -> Unit) {

    private val clickAction = clickListener

    fun onClick() {
        clickAction()
    }
}
