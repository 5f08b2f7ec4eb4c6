/*
 * Holds ready-made composable lambdas for the exercise add sheet: a drag handle, an exercise
 * header row, a "MIN" hint, an empty slot, and Save and Cancel labels. Each lambda is stored once
 * in a val of a nested object, so every use gets the same instance instead of a fresh lambda. Each
 * lambda just forwards to a private render helper, passing its receiver scope along where it has
 * one.
 */
package com.solreren.healthvault.exercise

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.theme.buttonTextColor
import com.solreren.theme.hintTextColor
import com.solreren.theme.primaryTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.textRobotoBoldFont18
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14

object ComposableSingletons {

    /* ---------------------------------------------------------------
     * Inner object — cached lambdas (Composable wrappers)
     * --------------------------------------------------------------- */
    object ExerciseAddBottomSheetKt {

        /**
         * Backtick-quoted names are needed because a hyphen is not allowed in a plain Kotlin
         * identifier.
         */
        val `lambda-1`: @Composable () -> Unit = {
            renderBottomSheetDefaults()
        }

        /**
         * The LazyItemScope receiver makes this fit the content of LazyListScope.item; the
         * receiver is handed on as this.
         */
        val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
            renderExerciseItem(this)
        }

        val `lambda-3`: @Composable () -> Unit = {
            renderMinLabel()
        }

        val `lambda-4`: @Composable () -> Unit = {
            renderEmptySpacer()
        }

        /**
         * The RowScope receiver matches button content slots such as TextButton's, which place
         * their children in a row.
         */
        val `lambda-5`: @Composable RowScope.() -> Unit = {
            renderSaveLabel(this)
        }

        val `lambda-6`: @Composable RowScope.() -> Unit = {
            renderCancelLabel(this)
        }

        /* -----------------------------------------------------------
         * Private composable render helpers (UI only)
         * ----------------------------------------------------------- */

        @Composable
        private fun renderBottomSheetDefaults() {
            // Draws the Material 3 default drag handle at the top of a bottom sheet.
            BottomSheetDefaults.DragHandle()
        }

        @Composable
        private fun LazyItemScope.renderExerciseItem(scope: LazyItemScope) {
            with(scope) {
                // The icon sits on the left. Next to it is a column with 16 dp start padding,
                // holding the bold 18 title over the regular 14 subtitle, which is pushed down 4
                // dp. Alignment.Top keeps the icon level with the title.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    verticalAlignment = Alignment.Companion.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_exercise),
                        contentDescription = "exercise",
                    )

                    Column(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        textRobotoBoldFont18(
                            stringResource(R.string.exercise_title),
                            color = primaryTextColor()
                        )

                        textRobotoRegular14(
                            stringResource(R.string.exercise_subtitle),
                            modifier = Modifier.Companion
                                .padding(top = 4.dp),
                            color = secondaryTextColor()
                        )
                    }
                }
            }
        }

        @Composable
        private fun renderMinLabel() {
            textRobotoRegular12("MIN", color = hintTextColor())
        }

        /**
         * Emits nothing, so lambda-4 fills a slot that needs content without drawing anything.
         */
        @Composable
        private fun renderEmptySpacer() {
            // intentionally empty
        }

        @Composable
        private fun RowScope.renderSaveLabel(scope: RowScope) {
            // Button text for saving, in the theme's button text color; renderCancelLabel below
            // differs only in its string.
            Text(
                stringResource(R.string.save),
                color = buttonTextColor(),
            )
        }

        @Composable
        private fun RowScope.renderCancelLabel(scope: RowScope) {
            Text(
                stringResource(R.string.cancel),
                color = buttonTextColor(),
            )
        }
    }
}
