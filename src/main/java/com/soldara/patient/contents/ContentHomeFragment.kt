/*
 * Runs the patient contents home screen: it loads content through a chain of view-model results,
 * groups it into categories, filters it by chip and search text, and handles the language menu and
 * bottom navigation. A new prismic reference leads to fetchContentLanguages; the language result
 * starts the author, diabetes-content and saved-id fetches. The diabetes-content result starts
 * fetchProgrammes and builds contentDataCache, and the programme result inserts a programmes
 * category into contentDataList. The view model's isInitialized, searchText and listTitle fields
 * hold the active type filter and the lowercased search query, and each filter path reads them.
 * ContentDataSession keeps the reference, language, banners and programme JSON between visits.
 */
package com.soldara.patient.contents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.soldara.contents.adapter.ContentHomeAdapter
import com.soldara.contents.adapter.HomeContentClickListener
import com.soldara.contents.adapter.HomePageListAdapter
import com.soldara.contents.adapter.ProgrammeClickListener
import com.soldara.contents.adapter.ProgrammeGridAdapter
import com.soldara.contents.utils.ContentAnalytics
import com.soldara.contents.utils.FeaturedContentSelector
import com.soldara.contents.utils.WCSearchView
import com.soldara.patient.R
import com.soldara.patient.databinding.FragmentContentHomeBinding
import com.solreren.base.model.patient.SavedContentResponse
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.OptionMenuLabelUtil
import com.solreren.base.util.navigateToChat
import com.solreren.base.util.navigateToId
import com.solreren.base.util.navigateToHealthVaultItem
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.base.util.navigateToRequest
import com.solreren.base.util.navigateToRequestWithFlags
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.contents.DataAuthorResult
import com.solreren.repository.contents.DataLanguageResult
import com.solreren.repository.contents.DataMediaResult
import com.solreren.repository.contents.MediaCategory
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.contents.PrismicReferenceModel
import com.solreren.repository.contents.ProgrammeReadResponseModel
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme
import java.util.ArrayList
import java.util.Locale

/**
 * Also acts as the bottom navigation listener. A local broadcast and the accessEnabled state can
 * rebuild that menu while the screen is shown.
 */
class ContentHomeFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreateView; every observer and helper that reads it assumes the view has been
     * created.
     */
    private lateinit var binding: FragmentContentHomeBinding
    /**
     * Fragment-scoped view model; its LiveData and plain fields keep filter state across view
     * recreation.
     */
    private val viewModel: ContentsHomeViewModel by viewModels()
    /**
     * Created once in onCreate, so adapters outlive the view and keep their lists when the view is
     * rebuilt.
     */
    private var contentAdapter: ContentHomeAdapter? = null
    private var programmeAdapter: ProgrammeGridAdapter? = null
    /**
     * Created by updateSavedMenu only when the third bottom item is the chat item; until then,
     * badge updates do nothing.
     */
    private var badgeDrawable: BadgeDrawable? = null
    private var savedMenuItem: MenuItem? = null
    /**
     * Lists search or saved results for the fourth chip; handleMediaResult and searchContent fill
     * it.
     */
    private var pageListAdapter: HomePageListAdapter? = null

    /**
     * Bound to the layout through binding.eventHandlers and also passed to ContentHomeScreen; each
     * method forwards to a private fragment method.
     */
    inner class EventHandlers {

        fun onMediaContentClick(mediaContentData: MediaContentData) {
            onMediaContentClicked(mediaContentData)
        }

        fun onLanguageClick() {
            onLanguageButtonClicked()
        }

        /**
         * A null id from the search view is ignored, so there is no navigation.
         */
        fun onSearchSubmit(mediaContentId: String?) {
            mediaContentId?.let { this@ContentHomeFragment.navigateToId(it) }
        }
    }

    /**
     * The index is a position in Language.entries, as used by showLanguageMenu; 0 is English, 1 is
     * Burmese, and any other index gives resource 0.
     */
    private fun getLanguageIconRes(index: Int): Int = when (index) {
        0 -> R.drawable.ic_english
        1 -> R.drawable.ic_burmese
        else -> 0
    }

    /**
     * Same indexing as getLanguageIconRes; indexes past 1 give an empty label.
     */
    private fun getLanguageLabel(index: Int): String = when (index) {
        0 -> requireContext().getString(R.string.text_english)
        1 -> requireContext().getString(R.string.text_burmese)
        else -> ""
    }

    /**
     * The menu item id is the Language.entries index set in showLanguageMenu. An id outside that
     * range returns false, which leaves the click unhandled. Cached session content and the
     * current lists are cleared in place, without a post, before the refetch starts.
     */
    private fun onLanguageSelected(item: MenuItem): Boolean {
        val language = Language.entries.getOrNull(item.itemId) ?: return false
        ContentDataSession.clearContentData()
        viewModel.contentDataList.value?.clear()
        viewModel.programmeList.value?.clear()

        val selectedLanguageCode = language.code
        // Only English and Burmese update the label and stored content language; any other code
        // just clears data and refetches.
        when (selectedLanguageCode) {
            Language.ENGLISH.code -> {
                viewModel.languageName.value = getString(R.string.text_english)
                val languageManager = LanguageManager(requireContext())
                languageManager.updateContentLanguage(Language.ENGLISH.code)
            }
            Language.BURMESE.code -> {
                viewModel.languageName.value = getString(R.string.text_burmese)
                val languageManager = LanguageManager(requireContext())
                languageManager.updateContentLanguage(Language.BURMESE.code)
            }
        }

        // Clearing the search text and refetching the token restarts the load chain through
        // handleRefResult.
        binding.searchView.clearText()
        viewModel.fetchPrismicToken()
        return true
    }

    /**
     * Rebuilds contentDataCache from scratch. Null or empty results leave the cache empty and post
     * nothing. Any exception is printed and swallowed, which leaves the cache partly built.
     */
    private fun handleMediaList(results: List<MediaContentData>?) {
        viewModel.contentDataCache = ArrayList()
        try {
            if (viewModel.contentDataCache == null || results.isNullOrEmpty()) return

            storeBanners(results as ArrayList<MediaContentData>)

            // groupBy keeps keys in order of first appearance, and a null category becomes "". For
            // example, items in categories A, B, A give A with the first and third items, then B.
            val grouped = results.groupBy { it.data.category_name.orEmpty() }
            for (category in grouped.keys) {
                val filtered = ArrayList(results.filter { it.data.category_name.orEmpty() == category })
                viewModel.contentDataCache?.add(MediaCategory(filtered, category))
            }

            // Finds categories whose first item has view_type "Baner". Only the first item of the
            // first such category is copied into a one-item category at index 0, so that item also
            // stays in its own category.
            val bannerCategory = viewModel.contentDataCache?.filter { it.mediaList[0].data.view_type == "Baner" }
            if (!bannerCategory.isNullOrEmpty()) {
                val mediaData = bannerCategory[0].mediaList[0]
                val bannerItems = ArrayList<MediaContentData>()
                bannerItems.add(mediaData)
                val mediaCategory = MediaCategory(bannerItems, bannerCategory[0].title)
                viewModel.contentDataCache?.add(0, mediaCategory)
            }

            // isInitialized is true while a type chip other than the first is selected. The fresh
            // list is then narrowed to searchText's type; otherwise the whole cache is posted and
            // saved as JSON.
            if (viewModel.isInitialized) {
                filterCategoriesByCurrentType(viewModel.contentDataCache)
            } else {
                viewModel.contentDataList.postValue(viewModel.contentDataCache)
                ContentDataSession.data = Gson().toJson(viewModel.contentDataCache)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * searchText holds the selected type name here, for example "Video". Categories left with no
     * items of that type are dropped, and an empty result is still posted.
     */
    private fun filterCategoriesByCurrentType(mediaCategoryList: ArrayList<MediaCategory>?) {
        val filteredList = ArrayList<MediaCategory>()
        if (!mediaCategoryList.isNullOrEmpty()) {
            var mediaList: ArrayList<MediaContentData>
            var updatedCategory: MediaCategory
            for (mediaCategory in mediaCategoryList) {
                mediaList = filterMediaByType(viewModel.searchText, mediaCategory.mediaList)
                if (mediaList.isNotEmpty()) {
                    updatedCategory = MediaCategory(mediaList, mediaCategory.title)
                    filteredList.add(updatedCategory)
                }
            }
        }
        viewModel.contentDataList.postValue(filteredList)
    }

    /**
     * Starts from the full cache, so switching chips never narrows an already filtered list. A
     * non-empty search query further filters the type result by text before posting.
     */
    private fun filterCategoriesByType(type: String) {
        val filteredList: ArrayList<MediaCategory> = ArrayList<MediaCategory>()
        viewModel.contentDataCache?.takeIf { it.isNotEmpty() }?.forEach { mediaCategory ->
            val mediaList = filterMediaByType(type, mediaCategory.mediaList)
            if (mediaList.isNotEmpty()) {
                val updatedCategory = MediaCategory(mediaList, mediaCategory.title)
                filteredList.add(updatedCategory)
            }
        }

        if (viewModel.listTitle.isNotEmpty()) {
            filterCategoriesBySearch(filteredList)
        } else {
            viewModel.contentDataList.postValue(filteredList)
        }
    }

    /**
     * Uses listTitle, the lowercased query from setupSearch. Categories with no matching item are
     * dropped, and an empty list is posted when nothing matches.
     */
    private fun filterCategoriesBySearch(mediaCategoryList: ArrayList<MediaCategory>?) {
        val filteredList = ArrayList<MediaCategory>()
        if (!mediaCategoryList.isNullOrEmpty()) {
            for (mediaCategory in mediaCategoryList) {
                val mediaList = filterMediaByText(viewModel.listTitle, mediaCategory.mediaList)
                if (mediaList.isNotEmpty()) {
                    val updatedCategory = MediaCategory(mediaList, mediaCategory.title)
                    filteredList.add(updatedCategory)
                }
            }
        }
        viewModel.contentDataList.postValue(filteredList)
    }

    /**
     * Exact, case-sensitive comparison. A null type counts as "", so such items only match an
     * empty type.
     */
    private fun filterMediaByType(type: String, mediaList: List<MediaContentData>?): ArrayList<MediaContentData> {
        val filteredList = ArrayList<MediaContentData>()
        mediaList?.forEach { mediaItem ->
            val mediaType = mediaItem.data.type.orEmpty()
            if (mediaType == type) {
                filteredList.add(mediaItem)
            }
        }
        return filteredList
    }

    /**
     * Keeps the original item order and returns a new list, even when nothing matches.
     */
    private fun filterMediaByText(query: String, mediaList: List<MediaContentData>?): ArrayList<MediaContentData> {
        val filteredList = ArrayList<MediaContentData>()
        mediaList?.forEach { mediaItem ->
            if (mediaMatchesQuery(mediaItem, query)) {
                filteredList.add(mediaItem)
            }
        }
        return filteredList
    }

    // Matches the query against the first title, then the first description, then the first author.
    private fun mediaMatchesQuery(mediaItem: MediaContentData, query: String): Boolean {
        // Both sides are lowercased with the default locale and compared as substrings. An empty
        // query therefore matches any item whose first title, description or author has text; null
        // fields never match.
        val text = query.lowercase(Locale.getDefault())
        return mediaItem.data.title?.firstOrNull()?.text?.lowercase(Locale.getDefault())?.contains(text) == true ||
                mediaItem.data.description?.firstOrNull()?.text?.lowercase(Locale.getDefault())?.contains(text) == true ||
                mediaItem.data.author?.firstOrNull()?.text?.lowercase(Locale.getDefault())?.contains(text) == true
    }

    /**
     * Each branch sets busy, visible, itemsPerPage and pageCount for the chip.
     * filterCategoriesByType posts its result, and the observer runs later on the main thread, so
     * searchText is already updated when handleCategoryList reads it.
     */
    private fun onChipChecked(group: ChipGroup, checkedId: Int) {
        when (checkedId) {
            R.id.chip_one -> {
                viewModel.busy.postValue(false)
                viewModel.visible.postValue(false)
                viewModel.isInitialized = false
                // Clears the type filter; with isInitialized false, no later path reads this value
                // as a type.
                viewModel.searchText = "0"
                if (viewModel.listTitle.isNotEmpty()) {
                    filterCategoriesBySearch(viewModel.contentDataCache)
                } else {
                    viewModel.contentDataList.postValue(viewModel.contentDataCache)
                }
                viewModel.itemsPerPage.postValue(7)
                viewModel.pageCount.postValue(7)
            }
            R.id.chip_two -> {
                viewModel.busy.postValue(false)
                viewModel.visible.postValue(false)
                viewModel.isInitialized = true
                filterCategoriesByType("Audio")
                viewModel.searchText = "Audio"
                viewModel.itemsPerPage.postValue(7)
                viewModel.pageCount.postValue(7)
            }
            R.id.chip_three -> {
                viewModel.busy.postValue(false)
                viewModel.visible.postValue(false)
                viewModel.isInitialized = true
                filterCategoriesByType("Video")
                viewModel.searchText = "Video"
                viewModel.itemsPerPage.postValue(7)
                viewModel.pageCount.postValue(7)
            }
            // The fourth chip uses the paged search list instead of the categories. itemsPerPage
            // is 7 when that list has items and 5 when it is empty. Any text already in the search
            // box is applied again to the latest search results.
            R.id.chip_four -> {
                viewModel.visible.postValue(false)
                viewModel.busy.postValue(true)
                viewModel.count.postValue(7)

                if (pageListAdapter?.currentList?.isNotEmpty() == true) {
                    viewModel.itemsPerPage.postValue(7)
                } else {
                    viewModel.itemsPerPage.postValue(5)
                }
                viewModel.errorState.postValue(null)

                val query = binding.searchView.getText()
                if (query.isNotEmpty()) {
                    searchContent(binding.searchView.getText())
                }
                viewModel.pageCount.postValue(7)
            }
            // The fifth chip shows the programme grid; pageCount is 7 with programmes loaded and 5
            // without.
            R.id.chip_five -> {
                viewModel.busy.postValue(false)
                viewModel.itemsPerPage.postValue(7)
                viewModel.count.postValue(7)
                viewModel.errorState.postValue(null)
                viewModel.visible.postValue(true)

                if (programmeAdapter?.currentList?.isNotEmpty() == true) {
                    viewModel.pageCount.postValue(7)
                } else {
                    viewModel.pageCount.postValue(5)
                }
            }
            // For example, picking this chip keeps only the "Article" items in each cached
            // category and drops empty categories.
            R.id.chip_six -> {
                viewModel.busy.postValue(false)
                viewModel.visible.postValue(false)
                viewModel.isInitialized = true
                filterCategoriesByType("Article")
                viewModel.searchText = "Article"
                viewModel.itemsPerPage.postValue(7)
                viewModel.pageCount.postValue(7)
            }
            else -> {
                viewModel.busy.postValue(false)
                viewModel.itemsPerPage.postValue(7)
                viewModel.pageCount.postValue(7)
                viewModel.visible.postValue(false)
                viewModel.isInitialized = true
                filterCategoriesByType("Favourites")
                viewModel.searchText = "Favourites"
            }
        }
    }

    // Result status codes: 102 loading, 100 success, 101 error.
    private fun handleProgrammeResult(data: DataResult<*>?) {
        // A success with read data refreshes programme progress. A success without data asks again
        // for the current programme list's read status. openContentItem nulls that data before
        // navigating, so the value replayed when the view is rebuilt starts a new fetch.
        when (data?.status) {
            DataResult.SUCCESS -> {
                val programmeReadData = data.data as? ProgrammeReadResponseModel
                if (programmeReadData?.data != null) {
                    viewModel.updateProgrammeProgress()
                } else {
                    viewModel.fetchProgrammesReadStatus(viewModel.programmeList.value)
                }
            }
            DataResult.FAILURE -> handleError(data)
            else -> {
                // no-op
            }
        }
    }

    /**
     * Creates the adapters before any view exists. Every click listener ends in openContentItem,
     * except a view-all click on the home adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
        programmeAdapter = ProgrammeGridAdapter(
            ProgrammeClickListener { position, data ->
                onProgrammeClicked(position, data)
            },
        )

        contentAdapter = ContentHomeAdapter(
            requireContext(),
            HomeContentClickListener { position, data, isBanner ->
                onHomeContentClicked(position, data, isBanner)
            },
            ProgrammeClickListener { position, data ->
                onProgrammeGridClicked(position, data)
            },
        )
        pageListAdapter = HomePageListAdapter(
            HomeContentClickListener { position, data, isBanner ->
                onHomeListClicked(position, data, isBanner)
            },
        )
    }

    /**
     * The chip listener is set up after chipOne is checked, so that initial check does not run
     * onChipChecked; the first state comes from the view model's current values.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentContentHomeBinding.inflate(inflater)
        binding.eventHandlers = EventHandlers()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // A null tint list lets the bottom navigation icons keep their own colours.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.setOnItemSelectedListener(this)
        observePrismicRef()
        observeCategoryResult()
        observeFilterData()
        observeProgrammeData()
        binding.chipOne.isChecked = true
        // composeScreen reads binding.viewModel, which must be set before this call.
        binding.topComposeView.setContent { composeRoot(binding) }
        binding.bottomComposeView.setContent { ComposableSingletonsContentHomeFragment.themedEmptyViewPrimary() }
        binding.fifthComposeView.setContent { ComposableSingletonsContentHomeFragment.themedEmptyViewSecondary() }
        binding.fourthComposeView.setContent { ComposableSingletonsContentHomeFragment.themedEmptyViewTertiary() }
        // The programme grid and the page list are attached here; the category adapter only
        // receives lists in handleCategoryList.
        binding.firstRecyclerView.adapter = programmeAdapter
        binding.secondRecyclerView.adapter = pageListAdapter
        observeListData()
        setupSearch()
        observeSavedContent()
        observeMediaResult()
        observeBookmarkChanges()
        setupChipListener()
        observeBadgeCount()
        observeSpecialState()
        updateLanguageLabel()
        return binding.root
    }

    /**
     * Any stored language other than Burmese, including none, shows the English label.
     */
    private fun updateLanguageLabel() {
        if (ContentDataSession.appLanguage == Language.BURMESE.code) {
            viewModel.languageName.postValue(getString(R.string.text_burmese))
        } else {
            viewModel.languageName.postValue(getString(R.string.text_english))
        }
    }

    private fun setupChipListener() {
        binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            onChipChecked(group, checkedId)
        }
    }

    private fun observeMediaResult() {
        viewModel.searchResults.observe(viewLifecycleOwner) { result ->
            handleMediaResult(result)
        }
    }

    /**
     * Results are always submitted first, and a null result clears the list. itemsPerPage only
     * changes while the fourth chip is selected: 5 for an empty result and 7 otherwise.
     */
    private fun handleMediaResult(data: DataResult<*>?) {
        when (data?.status) {
            DataResult.SUCCESS -> {
                val mediaList = (data.data as? DataMediaResult)?.results
                pageListAdapter?.submitList(mediaList)
                if (binding.chipFour.isChecked) {
                    if ((data.data as? DataMediaResult)?.results?.isEmpty() == true) {
                        pageListAdapter?.submitList(emptyList())
                        viewModel.itemsPerPage.postValue(5)
                    } else {
                        viewModel.itemsPerPage.postValue(7)
                    }
                }
            }
            DataResult.FAILURE -> {
                handleError(data)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Language data is reloaded only when the switched flag is set and a reference is stored.
     * Reselecting the contents item passes through onNavigationItemSelected, which takes no action
     * for it.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard()
        val lastRef = ContentDataSession.reference
        val languageManager = LanguageManager(requireContext())
        if (languageManager.isLanguageSwitched() == true && lastRef != null) {
            viewModel.fetchContentLanguages()
        }
        binding.bottomNavigation.selectedItemId = R.id.item2
    }

    /**
     * Registration in onStart pairs with unregistration in onStop, so channel status is only
     * received while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (context != null) {
            registerChannelReceiver()
        }
    }

    /**
     * Returns true for every item, including the contents item, so the tapped item always shows as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item1 -> navigateToChat()
            R.id.item5 -> navigateToPDailyIntakePlanOptions()
            R.id.item3 -> navigateToHealthVaultItem(
                type = "HealthVaultBundle.request.journal",
            )
            R.id.item4 -> navigateToHealthVaultItem()
            else -> {
                // no-op
            }
        }
        return true
    }

    override fun onStop() {
        super.onStop()
        unregisterChannelReceiver()
    }

    override fun onBackPressed() {
        exitOnDoubleBack()
    }

    /**
     * Wraps the screen in the app theme before composeScreen builds it.
     */
    @Composable
    private fun composeRoot(binding: FragmentContentHomeBinding) {
        providerTheme {
            composeScreen(binding)
        }
    }

    @Composable
    private fun composeScreen(binding: FragmentContentHomeBinding) {
        // If the binding has no view model yet, nothing is drawn.
        binding.viewModel?.let {
            ContentHomeScreen(it, EventHandlers())
        }
    }

    private fun observeProgrammeData() {
        viewModel.programmesReadStatus.observe(viewLifecycleOwner) { result ->
            handleProgrammeResult(result)
        }
    }

    private fun onProgrammeClicked(position: Int, data: MediaContentData?) {
        openContentItem(data)
    }

    /**
     * With isViewAll set, the screen navigates by the item id instead of opening the item by type.
     */
    private fun onHomeContentClicked(position: Int, data: MediaContentData?, isViewAll: Boolean) {
        if (isViewAll) {
            data?.id?.let { navigateToId(it) }
            return
        }
        openContentItem(data)
    }

    private fun onProgrammeGridClicked(position: Int, data: MediaContentData?) {
        openContentItem(data)
    }

    /**
     * The position and flag are ignored; every list click opens the item by its type.
     */
    private fun onHomeListClicked(position: Int, data: MediaContentData?, view: Boolean) {
        openContentItem(data)
    }

    private fun onMediaContentClicked(data: MediaContentData?) {
        openContentItem(data)
    }

    /**
     * Routes by the item's type string. A null or empty type, an unknown type or a null id does
     * nothing. The item is passed along as JSON built with Gson.
     */
    private fun openContentItem(data: MediaContentData?) {
        val type = data?.data?.type
        if (type.isNullOrEmpty()) return
        when (type) {
            "Audio" -> {
                data?.id?.let {
                    navigateToRequest(it, Gson().toJson(data))
                }
            }

            "Article" -> {
                data?.id?.let {
                    navigateToRequestWithFlags(it, Gson().toJson(data))
                }
            }

            "Programme", "Video" -> {
                // Clearing the cached read-status data makes the replay on return fetch fresh
                // programme progress (see handleProgrammeResult).
                viewModel.programmesReadStatus.value?.let { result ->
                    (result.data as? ProgrammeReadResponseModel)?.data = null
                }
                data?.id?.let {
                    navigateToRequestWithFlags(it, Gson().toJson(data), false, true)
                }
            }

            else -> {
                // no-op
            }
        }
    }

    private fun onLanguageButtonClicked() {
        showLanguageMenu()
    }

    private fun onSearchTextChanged(value: String) {
        searchContent(value)
    }

    /**
     * Adds one row per Language entry, with the entry index as both id and order, so
     * onLanguageSelected can map a click back. Items from menu_content are then inflated after
     * those rows.
     */
    private fun showLanguageMenu() {
        val anchor = binding.languageSwitchBtn
        val popupMenu = PopupMenu(requireContext(), anchor, Gravity.START)

        Language.entries.forEachIndexed { index, _ ->
            val icon = ContextCompat.getDrawable(anchor.context, getLanguageIconRes(index))
            val label = OptionMenuLabelUtil.buildLabel(
                icon!!,
                getLanguageLabel(index),
                ContextCompat.getColor(anchor.context, R.color.colorWhite),
            )
            popupMenu.menu.add(0, index, index, label)
        }

        popupMenu.menuInflater.inflate(R.menu.menu_content, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onLanguageSelected(menuItem)
        }
        popupMenu.show()
    }

    /**
     * With the fourth chip selected, only the last search results are filtered locally: 7 items
     * per page on a match, 6 on none. Otherwise the full cache is filtered by text, then by the
     * active type when isInitialized is set. For example, "insulin" with the Video chip keeps only
     * video items whose title, description or author contains it.
     */
    private fun searchContent(searchQuery: String) {
        if (binding.chipFour.isChecked) {
            val mediaList = (viewModel.searchResults.value?.data as? DataMediaResult)?.results
            val filteredList = filterMediaByText(searchQuery, mediaList = mediaList)
            pageListAdapter?.submitList(filteredList)
            if (filteredList.isNotEmpty()) {
                viewModel.itemsPerPage.postValue(7)
            } else {
                viewModel.itemsPerPage.postValue(6)
            }
        } else {
            val filteredList: ArrayList<MediaCategory> = ArrayList()
            viewModel.contentDataCache?.takeIf { it.isNotEmpty() }?.forEach { mediaCategory ->
                val item = filterMediaByText(searchQuery, mediaCategory.mediaList)
                if (item.isNotEmpty()) {
                    val mediaCategory = MediaCategory(item, mediaCategory.title)
                    filteredList.add(mediaCategory)
                }
            }
            if (viewModel.isInitialized) {
                filterCategoriesByCurrentType(filteredList)
            } else {
                viewModel.contentDataList.postValue(filteredList)
            }
        }
    }

    /**
     * Text changes are handled only when the lowercased text differs from listTitle, so repeated
     * callbacks with the same text neither search nor log analytics twice. Null text is ignored.
     */
    private fun setupSearch() {
        val editText = binding.searchView
        editText.setOnTextChangedListener(2, object : WCSearchView.OnTextChangedListener {
            override fun onTextChanged(string: String?) {
                val text = string ?: return
                if (viewModel.listTitle != text.lowercase(Locale.getDefault())) {
                    viewModel.listTitle = text.lowercase(Locale.getDefault())
                    ContentAnalytics().trackSearch(text)
                    onSearchTextChanged(text)
                }
            }
        })

        // Pressing search on the keyboard only hides it; filtering has already happened as the
        // text changed.
        editText.setOnSearchClickedListener(object : WCSearchView.KeyBoardSearchClickedListener {
            override fun onSearchClicked() {
                hideKeyboard()
            }
        })
    }

    private fun observeSavedContent() {
        viewModel.savedContentIds.observe(viewLifecycleOwner) { result ->
            handleSavedResult(result)
        }
    }

    /**
     * If totalResults equals the number of ids returned, the page is complete. Otherwise the ids
     * are fetched again with totalResults as the first argument: for example, total 23 with 10 ids
     * leads to fetchSavedContentIds(23, 0). A null response compares null to null and reaches
     * handleSavedContent(null).
     */
    private fun handleSavedResult(data: DataResult<*>?) {
        when (data?.status) {
            DataResult.SUCCESS -> {
                val response = data.data as? SavedContentResponse
                val handleSavedContent = response?.totalResults?.toInt() == response?.idList?.size

                if (handleSavedContent) {
                    if (response?.idList?.isEmpty() == true) {
                        // Without a stored language, the fetch for an empty saved list is skipped.
                        val lang = ContentDataSession.language ?: return
                        viewModel.fetchContentsByIds(lang, ArrayList())
                    } else {
                        handleSavedContent(response)
                    }
                } else {
                    response?.totalResults?.let { total ->
                        viewModel.fetchSavedContentIds(total, 0L)
                    }
                }
            }
            DataResult.FAILURE -> {
                handleError(data)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Null uniqueIds are dropped; if none remain, nothing is fetched and the fourth chip's
     * itemsPerPage becomes 5. A missing language also stops the fetch.
     */
    private fun handleSavedContent(data: SavedContentResponse?) {
        val binding = binding
        val idList = data?.idList?.mapNotNull { model -> model.uniqueId }
        if (!idList.isNullOrEmpty()) {
            if (binding.chipFour.isChecked) {
                viewModel.itemsPerPage.postValue(7)
            }
            val lang = ContentDataSession.language ?: return
            viewModel.fetchContentsByIds(lang, idList)
        } else {
            if (binding.chipFour.isChecked) {
                viewModel.itemsPerPage.postValue(5)
            }
        }
    }

    /**
     * Keeps only items whose view_type is "Baner". recentContents is set directly, so this must
     * run on the main thread, and the same list is saved as JSON in the session.
     */
    private fun storeBanners(list: ArrayList<MediaContentData>) {
        val updatedList = ArrayList<MediaContentData>()
        for (item in list) {
            if (item.data.view_type == "Baner") {
                updatedList.add(item)
            }
        }
        viewModel.recentContents.value = updatedList
        ContentDataSession.banner = Gson().toJson(updatedList)
    }

    /**
     * An IO failure shows the network message. Otherwise the server's message is shown when it is
     * non-empty, and the default error message when it is not.
     */
    private fun handleError(data: DataResult<*>?) {
        if (data?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            showToast(R.string.error_network)
        } else {
            if (!data?.errorMessage?.message.isNullOrEmpty()) {
                showToast(data?.errorMessage?.message!!)
            } else {
                showToast(R.string.error_default)
            }
        }
    }

    /**
     * Any value written under this key by another destination refreshes the saved ids. A value
     * already stored there is delivered as soon as observation starts.
     */
    private fun observeBookmarkChanges() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("NavContracts.bookmark.changes")
            ?.observe(viewLifecycleOwner) {
                viewModel.count.postValue(7)
                viewModel.fetchSavedContentIds(10L, 0L)
            }
    }

    /**
     * unreadCount may be null; in that case the badge is never updated.
     */
    private fun observeBadgeCount() {
        viewModel.unreadCount?.observe(viewLifecycleOwner) { i ->
            updateBadge(i)
        }
    }

    /**
     * LocalBroadcastManager sends "CHAT_STATUS" broadcasts to channelStateReceiver, which updates
     * accessEnabled and the menu.
     */
    private fun registerChannelReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(channelStateReceiver, IntentFilter("CHAT_STATUS"))
        }
    }

    private fun unregisterChannelReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(channelStateReceiver)
        }
    }

    /**
     * updateSavedMenu runs first because it creates badgeDrawable. A count of 3 shows the badge
     * with 3; null or 0 hides it and clears the number.
     */
    private fun updateBadge(i: Long?) {
        updateSavedMenu()
        if (i != null && i > 0) {
            badgeDrawable?.isVisible = true
            badgeDrawable?.number = i.toInt()
        } else {
            badgeDrawable?.isVisible = false
            badgeDrawable?.clearNumber()
        }
    }

    private fun observeSpecialState() {
        viewModel.accessEnabled.observe(viewLifecycleOwner) { b ->
            handleSpecialState(b)
        }
    }

    private fun handleSpecialState(b: Boolean?) {
        // Only an explicit false counts, and coach or special patients are excluded. The menu
        // becomes the daily plan, memberships and contents items in orders 0 to 2, with no chat
        // item. A null value changes nothing.
        if (b == false && !AccountSession.isCoachOrSpecialPatient()) {
            binding.bottomNavigation.menu.removeItem(R.id.item4)
            binding.bottomNavigation.menu.removeItem(R.id.item5)
            binding.bottomNavigation.menu.removeItem(R.id.item1)
            binding.bottomNavigation.menu.removeItem(R.id.item2)
            binding.bottomNavigation.menu.add(0, R.id.item5, 0, R.string.insulin_intake_title)
                ?.setIcon(com.solreren.base.R.drawable.ic_bottom_daily_plan)
            binding.bottomNavigation.menu.add(0, R.id.item4, 1, R.string.diabetes_memberships)
                ?.setIcon(com.solreren.base.R.drawable.ic_bottom_memberships)
            binding.bottomNavigation.menu.add(0, R.id.item2, 2, R.string.menu_contents)
                ?.setIcon(com.solreren.base.R.drawable.ic_bottom_contents)
            binding.bottomNavigation.selectedItemId = R.id.item2
        }
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so accessEnabled can be set directly.
     * Setting it runs handleSpecialState at once, before the edits below. Only the status
     * "MARKED_SPECIAL" enables access; a missing or different status disables it.
     */
    private val channelStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val status = intent.getStringExtra("STATUS")
                viewModel.accessEnabled.value =
                    !status.isNullOrEmpty() && status == "MARKED_SPECIAL"
                if (viewModel.accessEnabled.value == true) {
                    binding.bottomNavigation.menu.removeItem(R.id.item1)
                    binding.bottomNavigation.menu.removeItem(R.id.item2)

                    // Re-adding chat with order 2 and contents with order 3 places chat just
                    // before contents.
                    binding.bottomNavigation.menu.add(0, R.id.item1, 2, R.string.menu_chat)?.apply {
                        setIcon(com.solreren.base.R.drawable.ic_bottom_chat)
                    }
                    binding.bottomNavigation.menu.add(0, R.id.item2, 3, R.string.menu_contents)?.apply {
                        setIcon(com.solreren.base.R.drawable.ic_bottom_contents)
                    }
                }
                // Selecting item2 goes through onNavigationItemSelected, which takes no action for
                // it, so the contents tab stays highlighted after the menu edits.
                binding.bottomNavigation.selectedItemId = R.id.item2
            }
        }
    }

    /**
     * Acts only when the item at index 2 is the chat item; it creates a hidden badge on it. For
     * users who are not coach or special patients, it then rebuilds the menu without chat, the
     * same way handleSpecialState does.
     */
    private fun updateSavedMenu() {
        val itm: MenuItem? = binding.bottomNavigation.menu.getItem(2)
        if (itm?.itemId == R.id.item1) {
            savedMenuItem = itm
            badgeDrawable = binding.bottomNavigation.getOrCreateBadge(itm.itemId)
            badgeDrawable?.isVisible = false

            if (!AccountSession.isCoachOrSpecialPatient()) {
                binding.bottomNavigation.menu.removeItem(R.id.item4)
                binding.bottomNavigation.menu.removeItem(R.id.item5)
                binding.bottomNavigation.menu.removeItem(R.id.item1)
                binding.bottomNavigation.menu.removeItem(R.id.item2)

                binding.bottomNavigation.menu.add(0, R.id.item5, 0, R.string.insulin_intake_title)?.apply {
                    setIcon(com.solreren.base.R.drawable.ic_bottom_daily_plan)
                }
                binding.bottomNavigation.menu.add(0, R.id.item4, 1, R.string.diabetes_memberships)?.apply {
                    setIcon(com.solreren.base.R.drawable.ic_bottom_memberships)
                }
                binding.bottomNavigation.menu.add(0, R.id.item2, 2, R.string.menu_contents)?.apply {
                    setIcon(com.solreren.base.R.drawable.ic_bottom_contents)
                }
                binding.bottomNavigation.selectedItemId = R.id.item2
            }

            // Badge styling is applied after any menu rebuild.
            badgeDrawable?.backgroundColor =
                ContextCompat.getColor(requireContext(), R.color.colorError)
            badgeDrawable?.maxCharacterCount = 10
            badgeDrawable?.verticalOffset = 10
        }
    }

    private fun observeFilterData() {
        viewModel.programmeList.observe(viewLifecycleOwner) { mediaContentDataList ->
            handleFilterList(mediaContentDataList)
        }
        viewModel.programmes.observe(viewLifecycleOwner) { result ->
            handleFeaturedResult(result)
        }
    }

    /**
     * Saves the programme JSON and fills the grid. It then edits the current category list in
     * place: a programmes category at index 0 is removed, and a new one is inserted at 0, or at 1
     * when the first category's first item has type "Baner". For example, [Banner, A] becomes
     * [Banner, Programmes, A]. Nothing is inserted for an empty programme list or an empty
     * category list.
     */
    private fun handleFilterList(mediaContentDataList: ArrayList<MediaContentData>?) {
        ContentDataSession.programmeData = Gson().toJson(mediaContentDataList)
        programmeAdapter?.submitList(mediaContentDataList)
        if (binding.chipFive.isChecked) {
            if (mediaContentDataList?.isNotEmpty() == true) {
                viewModel.pageCount.postValue(7)
            } else {
                viewModel.pageCount.postValue(5)
            }
        }
        if (mediaContentDataList.isNullOrEmpty()) return
        if (viewModel.contentDataList.value.isNullOrEmpty()) return

        // This value is read before any removal, so the banner check below looks at the category
        // that was first before the edit.
        val existingCategory = viewModel.contentDataList.value?.get(0)
        if (existingCategory?.title.equals(getString(R.string.programmes_title))) {
            viewModel.contentDataList.value?.removeAt(0)
        }

        var mediaCategoryIndex = 0
        if (!existingCategory?.mediaList.isNullOrEmpty() &&
            existingCategory?.mediaList?.get(0)?.data?.type == "Baner"
        ) {
            mediaCategoryIndex = 1
        }

        // This changes the list held by contentDataList without a post, so it appears on the next
        // post or adapter refresh. When that list is contentDataCache itself, the cache changes
        // too.
        viewModel.contentDataList.value?.add(
            mediaCategoryIndex,
            MediaCategory(mediaContentDataList, getString(R.string.programmes_title)),
        )
    }

    /**
     * A successful programme fetch starts the read-status request and then posts the list, which
     * reaches handleFilterList.
     */
    private fun handleFeaturedResult(data: DataResult<*>?) {
        when (data?.status) {
            DataResult.SUCCESS -> {
                viewModel.fetchProgrammesReadStatus((data.data as? DataMediaResult)?.results)
                viewModel.programmeList.postValue(
                    ArrayUtils.toArrayList((data.data as? DataMediaResult)?.results),
                )
            }
            DataResult.FAILURE -> handleError(data)
            else -> {
                // no-op
            }
        }
    }

    private fun observeCategoryResult() {
        viewModel.diabetesContents.observe(viewLifecycleOwner) { data ->
            handleCategoryResult(data)
        }
    }

    /**
     * The top compose status is set to 2 while loading, 5 on success and 7 on failure. On success,
     * programmes are requested before the categories are built. handleFilterList only inserts them
     * into a non-empty posted list, so its effect depends on which result arrives first.
     */
    private fun handleCategoryResult(data: DataResult<*>?) {
        when (data?.status) {
            DataResult.LOADING -> {
                viewModel.topComposeStatus.value = 2
            }
            DataResult.SUCCESS -> {
                val lang = ContentDataSession.language
                viewModel.fetchProgrammes(lang)
                val lm = LanguageManager(requireContext())
                // Clearing the flag stops onResume and handleRefResult from reloading languages
                // again for the same switch.
                lm.clearSwitchedFlag()
                val mediaList = (data.data as? DataMediaResult)?.results
                mediaListFromResult(mediaList)
                viewModel.topComposeStatus.value = 5
            }
            DataResult.FAILURE -> {
                viewModel.topComposeStatus.value = 7
                handleError(data)
            }
            else -> Unit
        }
    }

    private fun mediaListFromResult(mediaList: List<MediaContentData>?) {
        handleMediaList(mediaList)
    }

    private fun observePrismicRef() {
        viewModel.prismicTokens.observe(viewLifecycleOwner) { result ->
            handleRefResult(result)
        }
    }

    /**
     * The first reference is stored in contentSpaceId, and the saved ids are always refreshed.
     * With an unchanged stored reference and no language switch, only missing programme JSON is
     * fetched again. A switch, a new reference or no stored reference reloads the languages and
     * stores the new reference.
     */
    private fun handleRefResult(data: DataResult<*>?) {
        when (data?.status) {
            DataResult.SUCCESS -> {
                val session = ContentDataSession
                val lastRef = session.reference
                val currentRef = (data.data as? PrismicReferenceModel)?.refs?.get(0)?.ref
                viewModel.contentSpaceId.value = currentRef
                viewModel.fetchSavedContentIds(10L, 0L)

                if (lastRef != null && lastRef == currentRef) {
                    val languageManager = LanguageManager(requireContext())
                    if (languageManager.isLanguageSwitched() == true) {
                        viewModel.fetchContentLanguages()
                        session.reference = currentRef
                    } else {
                        if (session.programmeData.isNullOrEmpty()) {
                            viewModel.fetchProgrammes(session.language)
                        }
                    }
                } else {
                    viewModel.fetchContentLanguages()
                    session.reference = currentRef
                }
            }
            DataResult.FAILURE -> {
                handleError(data)
            }
            else -> {
                // no-op
            }
        }
    }

    private fun observeListData() {
        viewModel.contentDataList.observe(viewLifecycleOwner) { mediaContentDataList ->
            handleCategoryList(mediaContentDataList)
        }
        viewModel.contentLanguages.observe(viewLifecycleOwner) { res ->
            handleLanguageResult(res)
        }
        viewModel.authorContents.observe(viewLifecycleOwner) { res ->
            handleAuthorResult(res)
        }
    }

    /**
     * Reads contentDataList.value rather than the parameter. A featured item chosen from
     * recentContents is added in place. Under a type filter, it goes into the first category when
     * the types match. Otherwise it goes into a category of its own at the end when programmes
     * come first, or into the first category; duplicates are skipped by contains.
     */
    private fun handleCategoryList(mediaContentDataList: ArrayList<MediaCategory>?) {
        if (!viewModel.contentDataList.value.isNullOrEmpty() && viewModel.recentContents.value?.isNotEmpty() == true) {
            val mediaCategory = FeaturedContentSelector.pickFeaturedContent(viewModel.recentContents.value!!)
            if (mediaCategory != null) {
                if (viewModel.isInitialized) {
                    if (!viewModel.contentDataList.value!![0].mediaList.isNullOrEmpty()) {
                        if (viewModel.contentDataList.value!![0].mediaList[0].data.type == viewModel.searchText &&
                            !viewModel.contentDataList.value!![0].mediaList.contains(mediaCategory)
                        ) {
                            viewModel.contentDataList.value!![0].mediaList.add(mediaCategory)
                        }
                    }
                } else {
                    if (viewModel.contentDataList.value!![0].title == getString(R.string.programmes_title)) {
                        val category = mediaCategory.data.category_name
                        if (category != null && viewModel.contentDataList.value!!.last().mediaList != listOf(mediaCategory)) {
                            val newCategory = arrayListOf(mediaCategory)
                            viewModel.contentDataList.value!!.add(MediaCategory(newCategory, category))
                        }
                    } else if (!viewModel.contentDataList.value!![0].mediaList.contains(mediaCategory)) {
                        viewModel.contentDataList.value!![0].mediaList.add(mediaCategory)
                    }
                }
            }
        }
        if (viewModel.listTitle.isNotEmpty() && viewModel.recentContents.value?.isNotEmpty() == true) {
            val featured = viewModel.recentContents.value?.get(0)?.data
            if (featured?.title?.firstOrNull()?.text?.lowercase(Locale.getDefault())?.contains(viewModel.listTitle) == true ||
                featured?.author?.firstOrNull()?.text?.lowercase(Locale.getDefault())?.contains(viewModel.listTitle) == true ||
                featured?.description?.firstOrNull()?.text?.lowercase(Locale.getDefault())?.contains(viewModel.listTitle) == true
            ) {
                // The featured item matches the active search query.
            }
        }
        // notifyDataSetChanged redraws the rows even when the submitted list is the same instance
        // that was just edited in place.
        if (viewModel.contentDataList.value != null) {
            contentAdapter?.submitList(viewModel.contentDataList.value)
        }
        contentAdapter?.notifyDataSetChanged()
        // Any category sets count to 7 and clears the error. An empty result sets 6 with a
        // no-records message while a search is active, and 5 with an empty message when none is.
        if (viewModel.contentDataList.value != null) {
            if (viewModel.contentDataList.value!!.size >= 1) {
                viewModel.count.postValue(7)
                viewModel.errorState.postValue(null)
                return
            }
        }
        if (viewModel.listTitle.isNotEmpty()) {
            viewModel.count.postValue(6)
            viewModel.errorState.postValue(getString(R.string.text_no_records_found))
        } else {
            viewModel.count.postValue(5)
            viewModel.errorState.postValue("")
        }
    }

    /**
     * The status is not checked: any result with non-null language data stores the country data
     * and starts the author, diabetes-content and saved-id fetches for the stored language.
     */
    private fun handleLanguageResult(data: DataResult<*>?) {
        val results = (data?.data as? DataLanguageResult)?.results
        if (results != null) {
            AccountSession.setContentCountryData((data.data as? DataLanguageResult)?.results)
            val session = ContentDataSession
            val lang = session.language
            viewModel.fetchAuthorContents(lang)
            viewModel.fetchDiabetesContents(lang)
            viewModel.fetchSavedContentIds(10L, 0L)
        }
    }

    /**
     * Only non-null author results are saved, as JSON, in the content session.
     */
    private fun handleAuthorResult(data: DataResult<*>?) {
        val results = (data?.data as? DataAuthorResult)?.results
        if (results != null) {
            ContentDataSession.setAuthor(Gson().toJson((data.data as DataAuthorResult).results))
        }
    }

    companion object
}
