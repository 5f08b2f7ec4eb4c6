/*
 * Shows the items of one media category and opens a tapped item on a screen chosen by its type.
 * onCreate builds the list adapter. onCreateView inflates a view binding, attaches the adapter,
 * fills it through loadCategory, and then returns a ComposeView that runs ContentViewAllScreen as
 * the fragment's visible view. Taps from both the adapter and the compose screen go to
 * openContent. Back presses go through EventHandler to the navigation controller.
 */
package com.soldara.contents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.soldara.contents.adapter.HomeContentClickListener
import com.soldara.contents.adapter.HomePageListAdapter
import com.soldara.contents.databinding.FragmentViewAllBinding
import com.soldara.contents.ui.ContentViewAllScreen
import com.soldara.contents.utils.ContentDataUtils
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.navigateToFlaggedScreen
import com.solreren.base.util.navigateToRequest
import com.solreren.base.util.navigateToRequestWithFlags
import com.solreren.repository.contents.MediaContentData
import com.solreren.theme.providerTheme

class ViewAllFragment: BaseFragment() {

    lateinit var binding: FragmentViewAllBinding
    private lateinit var homePageListAdapter: HomePageListAdapter

    /**
     * Reads the "id" argument and looks up its category. A null id or an unknown id leaves the
     * title and the list unchanged. It needs binding and homePageListAdapter to be initialised,
     * which is why it runs only at the end of onCreateView.
     */
    private fun loadCategory() {
        val id = ViewAllFragmentArgs.fromBundle(requireArguments()).id

        id?.let {
            val category = ContentDataUtils.getCategoryWithId(it)
            category?.let {
                binding.titleView.text = it.title
                homePageListAdapter.submitList(it.mediaList)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applySlideTransition()
        applyFadeTransition()

        // The adapter is created in onCreate, before onCreateView attaches it. Only the item, the
        // middle argument of the click listener, is used.
        homePageListAdapter =
            HomePageListAdapter(HomeContentClickListener { _, data, _ ->
                openContent(data)
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val eventHandler = EventHandler()
        // This binding is not the view that onCreateView returns, but it still gets the adapter
        // and the category data.
        binding =  FragmentViewAllBinding.inflate(inflater).apply {
            setEventHandler(eventHandler)
        }

        val recyclerView = binding.recyclerView
        recyclerView.adapter = homePageListAdapter


        loadCategory()

        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    // The compose screen reads the "id" argument again on its own and gets the
                    // same openContent callback as the adapter.
                    ContentViewAllScreen(id = ViewAllFragmentArgs.fromBundle(requireArguments()).id,
                        { data ->
                            openContent(data)
                        },
                        onBackButtonClicked = {
                            eventHandler.navigateUp()
                        })
                }
            }
        }
    }

    /**
     * Being an inner class lets findNavController resolve against this fragment.
     */
    inner class EventHandler {
        fun navigateUp() {
            findNavController().navigateUp()
        }
    }

    /**
     * Ignores items whose type is null or empty, or whose id is null. The whole item is serialised
     * to JSON with Gson and passed along with its id. Matching is exact and case-sensitive, so
     * "video" or any unlisted type does nothing.
     */
    private fun openContent(data: MediaContentData?) {
        if (data?.data?.type.isNullOrEmpty())
            return

        val id = data?.id ?: return

        val content = Gson().toJson(data)

        when (data?.data?.type) {
            "Video" -> {
                navigateToFlaggedScreen(
                    id, content
                )
            }
            "Article" -> {
                navigateToRequestWithFlags(
                    id, content
                )
            }
            "Audio" -> {
                navigateToRequest(
                    id, content
                )
            }
        }
    }
}
