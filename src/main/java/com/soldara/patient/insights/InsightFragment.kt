/*
 * Shows the insight cards from the fragment arguments as a Compose screen inside providerTheme,
 * and goes to the daily intake plan options when the screen reports back. onCreateView builds a
 * ComposeView whose content runs themedContent, which wraps insightScreen; insightScreen reads the
 * cards and routes the back callback through onBack to navigateBack.
 */
package com.soldara.patient.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.theme.providerTheme

class InsightFragment : BaseFragment() {

    @Composable
    private fun themedContent(cardList: InsightFragment) {
        providerTheme {
            insightScreen(cardList)
        }
    }

    @Composable
    private fun insightScreen(cardList: InsightFragment) {
        // requireArguments throws if the fragment has no arguments; a missing Card key gives null
        // cards, not a failure.
        val args = InsightFragmentArgs.fromBundle(cardList.requireArguments())

        // Back from the screen runs navigateBack on the fragment passed in, which calls
        // navigateToPDailyIntakePlanOptions.
        InsightScreen(args.cards) {
            onBack(cardList)
        }
    }

    private fun onBack(cardList: InsightFragment) {
        cardList.navigateBack()
    }

    private fun navigateBack() {
        navigateToPDailyIntakePlanOptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                themedContent(this@InsightFragment)
            }
        }
    }
}
