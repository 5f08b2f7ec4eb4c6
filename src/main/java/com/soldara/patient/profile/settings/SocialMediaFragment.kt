/*
 * Shows a list of social media entries in a data-bound RecyclerView and opens the chosen one as a
 * URL in an external viewer. The adapter and its click listener are built in onCreate and attached
 * to the inflated layout in onCreateView. A tapped item's key selects a URL string resource, which
 * openUrl wraps in an ACTION_VIEW intent started on the host activity. The back handler bound to
 * the layout navigates up.
 */
package com.soldara.patient.profile.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldara.patient.R
import com.solreren.base.model.ListItem
import viewmodel.SocialMediaViewModel
import adapter.OnItemClickListener
import adapter.SocialMediaAdapter
import databinding.FragmentSocialMediaBinding

class SocialMediaFragment : Fragment() {

    private lateinit var binding: FragmentSocialMediaBinding
    private lateinit var socialMediaAdapter: SocialMediaAdapter

    private val viewModel : SocialMediaViewModel by viewModels()


    inner class BackClickHandler {
        fun onClick() {
            navigateBack()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the same adapter is reused if the view is
        // recreated; null items are ignored.
        socialMediaAdapter = SocialMediaAdapter(
            object : OnItemClickListener {
                override fun onItemClick(item: ListItem?) {
                item?.let {
                   openSocialLink(it.key)
                }

                }

            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_media, container, false)
        binding.lifecycleOwner = this

        binding.backClickHandler = BackClickHandler()

        setupRecyclerView()
        setupOptionalViews()


        return binding.root
    }

   private fun openSocialLink(name: String?) {

       // Any other key, including null, matches no branch and opens nothing.
       when(name) {
           "TELEGRAM" -> {
               openUrl(getString(R.string.telegram_url))
           }
           "YOUTUBE" -> {
               openUrl(getString(R.string.youtube_url))
           }
           "FACEBOOK" -> {
               openUrl(getString(R.string.faceBook_url))
           }
       }

    }

    private fun setupOptionalViews() {
    }

    private fun setupRecyclerView(){
        binding.recyclerView.adapter = socialMediaAdapter
        // Tells RecyclerView that adapter content changes do not change its own size.
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun navigateBack(){
        findNavController().navigateUp()
    }

    private fun openUrl(url: String?) {
        val intentFaceBook = Intent(Intent.ACTION_VIEW)
        // Assigning flags replaces any existing ones, so the read-permission flag must be set
        // before addFlags ORs in NEW_TASK.
        intentFaceBook.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // A null url leaves the intent without a data URI.
        intentFaceBook.data = if (url != null) {
            Uri.parse(url)
        } else {
            null
        }
        intentFaceBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intentFaceBook)

    }
}
