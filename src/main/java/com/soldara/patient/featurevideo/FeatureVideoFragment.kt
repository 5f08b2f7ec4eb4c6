/*
 * Shows a Compose screen of feature intro videos and sends the user to a health section when a
 * feature is chosen. When the view is created, the fragment first subscribes to the view model's
 * config result and then returns a ComposeView that wraps FeatureVideoScreen in a light theme.
 * Each config result is turned into an integer uiState. On success the intro assets are also
 * pushed into featureAssets for the screen to read, and failures show a toast. The screen reports
 * a chosen feature as a string key, which selects a navigation action and, for most keys, a
 * HealthVaultBundle request argument. Back pops the stack.
 */
package com.soldara.patient.featurevideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.exception
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.ConfigData
import com.solreren.theme.providerTheme

internal class FeatureVideoFragment : BaseFragment() {

    private val viewModel: FeatureVideoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The observer is registered before the ComposeView is built and is tied to
        // viewLifecycleOwner. It therefore gets the latest config result once the view starts and
        // is removed when the view is destroyed.
        observeConfig()
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent()
            }
        }
    }

    private fun observeConfig() {
        viewModel.configResult.observe(viewLifecycleOwner) { result -> handleConfigResult(result) }
    }

    private fun handleConfigResult(result: DataResult<*>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                // A null data value, or assets that are null or empty, goes to the else branch,
                // which sets uiState to 5.
                val assets = (result.data as ConfigData?)?.featureIntroAssets
                if (!assets.isNullOrEmpty()) {
                    // featureAssets is posted, so observers see it on a later main-thread pass,
                    // while the next line changes uiState at once.
                    viewModel.featureAssets.postValue(assets)
                    viewModel.uiState.value = 7
                } else
                    viewModel.uiState.value = 5
            }

            DataResult.FAILURE -> {
                // Only the IO-exception status changes uiState here (to 3). Other failures leave
                // the state as it is and only show a message.
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    viewModel.uiState.value = 3
                    showToast(R.string.invalid_access_token)
                } else if (result.errorMessage?.message.isNullOrEmpty())
                    showToast(R.string.server_error)
                else
                    showToast(result.errorMessage!!.message!!)
            }

            // LOADING sets 2. Any status not listed falls to the else line and sets 5, the same
            // result as a success with no assets.
            DataResult.LOADING -> viewModel.uiState.value = 2
            else -> viewModel.uiState.value = 5
        }
    }

    @Composable
    private fun ThemedContent() {
        // The theme is always light, whatever the system setting is.
        providerTheme(darkTheme = false) {
            VideoContent()
        }
    }

    private fun handleSelection(value: String?) {
        navigateToSection(value)
    }

    private fun onBack() {
        navigateBack()
    }

    @Composable
    private fun VideoContent() {
        // The screen passes the chosen feature as a string key, and navigateToSection maps that
        // key to a destination.
        FeatureVideoScreen(featureVideoViewModel = viewModel, onTryNowClicked = { handleSelection(it) },
            onBackClicked = { onBack() })
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun navigateToSection(value: String?) {
        // A null key, or a key not listed below, matches no branch, so the choice does nothing.
        when (value) {
            "VITALS" -> {
                try {
                    // The bare action id is used with an explicit argument bundle, because the
                    // directions object carries no arguments. The request string goes into that
                    // bundle.
                    findNavController().navigate(FeatureVideoFragmentDirections.toHealthDataAction().actionId,
                        HealthVaultBundle.createBundle(request = "HealthVaultBundle.request.vital"))
                } catch (ise: IllegalStateException) {
                    // NavController throws IllegalStateException when no controller is found and
                    // IllegalArgumentException when the action is unknown from the current
                    // destination. Both are passed to exception rather than crashing the app.
                    exception("onNavigationItemSelected", throwable = ise)
                } catch (iae: IllegalArgumentException) {
                    exception("onNavigationItemSelected", throwable = iae)
                }
            }

            "LAB_TEST" -> {
                try {
                    findNavController().navigate(FeatureVideoFragmentDirections.toHealthDataAction().actionId,
                        HealthVaultBundle.createBundle(request = "HealthVaultBundle.request.lab.test"))
                } catch (ise: IllegalStateException) {
                    exception("onNavigationItemSelected", throwable = ise)
                } catch (iae: IllegalArgumentException) {
                    exception("onNavigationItemSelected", throwable = iae)
                }
            }

            "WEIGHT_TRACKING" -> {
                try {
                    findNavController().navigate(FeatureVideoFragmentDirections.toHealthDataAction().actionId,
                        HealthVaultBundle.createBundle(request = "HealthVaultBundle.request.weight.tracking"))
                } catch (ise: IllegalStateException) {
                    exception("onNavigationItemSelected", throwable = ise)
                } catch (iae: IllegalArgumentException) {
                    exception("onNavigationItemSelected", throwable = iae)
                }
            }

            "GLUCOSE" -> {
                try {
                    // GLUCOSE is the only key that uses the glucose action. The other health keys
                    // reuse the health-data action with different request strings.
                    findNavController().navigate(FeatureVideoFragmentDirections.toGlucoseAction().actionId,
                        HealthVaultBundle.createBundle(request = "HealthVaultBundle.request.insulin.rbs"))
                } catch (ise: IllegalStateException) {
                    exception("onNavigationItemSelected", throwable = ise)
                } catch (iae: IllegalArgumentException) {
                    exception("onNavigationItemSelected", throwable = iae)
                }
            }

            "CLINICAL_DOCUMENT" -> {
                try {
                    findNavController().navigate(FeatureVideoFragmentDirections.toHealthDataAction().actionId,
                        HealthVaultBundle.createBundle(
                            request = "HealthVaultBundle.request.documents.dashboard.DocumentationFragment"))
                } catch (ise: IllegalStateException) {
                    exception("onNavigationItemSelected", throwable = ise)
                } catch (iae: IllegalArgumentException) {
                    exception("onNavigationItemSelected", throwable = iae)
                }
            }

            "CONTENT" -> {
                try {
                    // CONTENT navigates with the directions object alone, so its destination
                    // receives no bundle.
                    findNavController().navigate(FeatureVideoFragmentDirections.toContentAction())
                } catch (ise: IllegalStateException) {
                    exception("onNavigationItemSelected", throwable = ise)
                } catch (iae: IllegalArgumentException) {
                    exception("onNavigationItemSelected", throwable = iae)
                }
            }
        }
    }
}
