/*
 * Builds the chat quick commands, each with a label, a localized string and a kind tag of either
 * Command.Text or Command.Action. For a patient the list is empty. For any other role it holds 15
 * commands in a fixed order: 6 are Text and 9 are Action.
 */
package com.solreren.chat.message.command.data

import android.content.Context
import com.solreren.base.session.AccountSession
import com.solreren.chat.R
import com.solreren.chat.model.Command

object CommandHelper {

    /**
     * Creates a new mutable list on every call, so callers can change it without affecting later
     * calls.
     */
    fun buildCommands(context: Context): MutableList<Command> {
        val commands = mutableListOf<Command>()
        // The role is checked each time this runs, so after a session change the next call
        // reflects the new role.
        if (AccountSession.isPatient().not()) {
            commands += Command(
                "Welcome",
                context.getString(R.string.command_welcome),
                "Command.Text"
            )
            commands += Command("Wait", context.getString(R.string.command_wait), "Command.Text")
            commands += Command("Health", context.getString(R.string.command_health), "Command.Text")
            commands += Command("Help", context.getString(R.string.command_help), "Command.Text")
            // Among the first six entries this is the only Action, and the third argument is the
            // only thing that marks the kind.
            commands += Command(
                "Attach Abnormality report",
                context.getString(R.string.command_attach_abnormality_report),
                "Command.Action"
            )
            commands += Command(
                "Disclaimer",
                context.getString(R.string.command_disclaimer),
                "Command.Text"
            )

            // From here on every entry is Command.Action except Symptoms at the end, which is
            // Command.Text.
            commands += Command("RBS", context.getString(R.string.command_rbs), "Command.Action")
            commands += Command("Daily log", context.getString(R.string.command_daily_log), "Command.Action")

            commands += Command("Vitals", context.getString(R.string.command_vitals), "Command.Action")
            commands += Command("Docs", context.getString(R.string.command_docs), "Command.Action")
            commands += Command("Sleep", context.getString(R.string.command_sleep), "Command.Action")
            commands += Command("Diet plan", context.getString(R.string.command_diet_plan), "Command.Action")
            commands += Command("Journal", context.getString(R.string.command_journal), "Command.Action")
            commands += Command("Mood", context.getString(R.string.command_mood), "Command.Action")
            commands += Command(
                "Symptoms",
                context.getString(R.string.command_symptoms),
                "Command.Text"
            )
        }
        // The list order matches the order of the appends above.
        return commands
    }
}
