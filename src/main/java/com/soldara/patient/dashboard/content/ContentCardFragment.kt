/*
 * Shows one content card in a full-screen bottom sheet dialog. The companion show puts the card
 * into the fragment's arguments, onCreate reads it back, and onCreateView inflates the data-bound
 * layout, hands it the card and a close handler, and then adds one chip per tag. The close handler
 * only dismisses the dialog.
 */
package com.soldara.patient.dashboard.content

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.soldara.patient.R
import com.soldara.patient.databinding.FragmentContentCardBinding
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.repository.patient.model.ContentCard

class ContentCardFragment : FullBottomSheetDialogFragment() {
	/**
	 * Stays null until onCreateView, and every use goes through a safe call, so nothing touches
	 * views before inflation.
	 */
	private var binding: FragmentContentCardBinding? = null
	/**
	 * Filled in onCreate so that it is ready when onCreateView binds it; null if the arguments
	 * hold no card under the key.
	 */
	private var contentCard: ContentCard? = null
	
	private fun createChip(text: String): Chip {
		val chip = Chip(requireContext())
		
		chip.chipStrokeColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.div))
		chip.chipStrokeWidth = resources.getDimension(R.dimen.chip_stroke_width)
		chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange_26))
		chip.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange_dark)))
		
		// Burmese gets Open Sans Regular and every other language gets Roboto Medium; a new
		// LanguageManager is made for each chip.
		if (LanguageManager(requireContext()).getAppLanguage().code == Language.BURMESE.code)
			chip.typeface = ResourcesCompat.getFont(requireContext(), R.font.opensans_regular)
		else
			chip.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
		
		// The size is in sp, so chip text follows the user's font scale.
		chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
		chip.gravity = Gravity.CENTER
		chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
		
		chip.text = text
		
		return chip
	}
	
	private fun addTags() {
		// A null card or null tag list adds no chips; otherwise each tag becomes one chip, in list
		// order.
		contentCard?.tags?.forEach {
			binding?.chipGroup?.addView(createChip(it))
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// requireArguments throws if no arguments were set, which show avoids by always setting
		// them.
		contentCard =
			requireArguments().getParcelable<ContentCard>(PARAM_CONTENT_CARD)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the dialog attaches the returned view itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content_card, container, false)
		binding?.eventHandler = EventHandler()
		binding?.contentCard = contentCard
		// Must run after binding is set, or the safe calls would skip every chip.
		addTags()
		return binding?.root
	}
	
	inner class EventHandler {
		fun onCloseClick() {
			dismiss()
		}
	}
	
	companion object {
		private const val PARAM_CONTENT_CARD = "ContentCardFragment.Param.ContentCard"
		
		/**
		 * The sheet is shown through the parent fragment manager of the calling fragment, not its
		 * child manager.
		 */
		fun show(context: Fragment, contentCard: ContentCard) {
			val fragment = ContentCardFragment()
			fragment.arguments = Bundle().apply {
				putParcelable(PARAM_CONTENT_CARD, contentCard)
			}
			fragment.show(context.parentFragmentManager, "ContentCardFragment")
		}
	}
}
