/*
 * Shows a full-height bottom sheet whose list is filled with help rows chosen by an integer
 * document type. show() builds the sheet with that type and a listener and commits it. onCreate
 * resolves the listener and creates the adapter, whose row click calls onConfirm and then
 * dismisses. onCreateView inflates the binding, attaches that adapter and calls loadContent, which
 * maps the type to one populateSection method that submits a fixed list. onCreateDialog styles the
 * Material sheet when it is first shown, and the binding exists only between onCreateView and
 * onDestroyView while the adapter and listener last for the whole fragment.
 */
package com.solreren.base.ui.help

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.R
import com.solreren.base.databinding.FragmentHelpDocumentBinding
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.RoundedDialogFragment
import com.solreren.base.util.e

/**
 * Bottom-sheet dialog listing the help content chosen by documentType. Clicking a row's item calls
 * alertListener.onConfirm() and then dismisses the sheet. documentType is kept in the arguments, so
 * a recreated sheet has it again.
 */
class HelpDocumentFragment() : RoundedDialogFragment() {

    /**
     * Called from show(). The no-argument constructor is what the framework calls when it
     * recreates the sheet, which is why documentType goes into the arguments bundle while the
     * listener does not.
     */
    constructor(documentType: Int, alertListener: AlertListener) : this() {
        this.alertListener = alertListener
        arguments = bundleOf("documentType" to documentType)
    }

    /**
     * Read again on each access. requireArguments() throws if no arguments were set, and a bundle
     * without the key yields 0, which loads section 0.
     */
    private val documentType get() = requireArguments().getInt("documentType")
    /**
     * Plain field, not saved with the fragment: a sheet the system recreates takes its listener
     * from a host that implements it, or closes when there is none.
     */
    private var alertListener: AlertListener? = null

    private var _binding: FragmentHelpDocumentBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    /**
     * Built in onCreate, before any view exists, so onCreateView can attach it and the populate
     * methods can submit to it.
     */
    private var adapter: LearnMoreAdapter? = null
    private var bottomSheetView: View? = null
    /**
     * Applied on every show, so the sheet opens expanded rather than at its peek height.
     */
    private val initialState = BottomSheetBehavior.STATE_EXPANDED
    private val analyticUtil = AnalyticUtil()
    private fun closeDocument() {
        dismissDialog()
    }
    /**
     * Does nothing while dialog is null, for example before onCreateDialog has run.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
    }
    /**
     * Sets the height to MATCH_PARENT and assigns layoutParams back so the view requests a new
     * layout. The view must already have layout params from its parent, or reading params.height
     * fails with a null reference.
     */
    private fun setFullHeight(view: View) {
        view.apply {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = params
        }
    }


    /**
     * Bound into the layout as eventHandlers. Its close handler dismisses the sheet without
     * calling the listener, unlike a row click.
     */
    inner class EventHandlers() {
        fun onCloseClick() {
            closeDocument()
        }
    }

    /**
     * Replaces the default dialog with a Material BottomSheetDialog that uses the style onCreate
     * passed to setStyle, which is read back here as theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // Makes the sheet background transparent and opens it expanded at full height
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // Looks up the sheet container by Material's design_bottom_sheet id. If the id is not
            // found, the sheet keeps its default look and behaviour.
            bottomSheetView =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetView?.let { bottomSheet ->
                bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
                // Clearing the tint as well as the colour keeps a theme tint from painting over
                // the transparent container, so only the fragment's own layout draws a background.
                bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The height is set before the state changes, so STATE_EXPANDED fills the parent's
                // height rather than only the content's height.
                setFullHeight(bottomSheet)
                behavior.state = initialState
                behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                // With isHideable false the sheet cannot be dragged into the hidden state. It
                // closes through the close handler, a row click or ordinary dialog dismissal.
                behavior.isHideable = false
            }
        }
        return bottomSheetDialog
    }

    companion object {
        /**
         * Creates the sheet and commits it under the tag AlertFragment. DialogFragment.show throws
         * IllegalStateException once the manager has saved its state, for example after the host's
         * onSaveInstanceState. In that case the exception is logged and the sheet does not appear.
         */
        fun show(
            fragmentManager: FragmentManager,
            documentType: Int,
            alertListener: AlertListener
        ) {
            HelpDocumentFragment(documentType, alertListener).apply {
                try {
                    show(fragmentManager, "AlertFragment")
                } catch (exception: IllegalStateException) {
                    this@Companion.e("showAlert", throwable = exception)
                }
            }
        }
    }

    /**
     * Runs when a row's LearnMoreClickListener fires, just before the sheet dismisses itself.
     */
    interface AlertListener {
        fun onConfirm()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fallback order is the parent fragment first, then the activity, whichever implements
        // AlertListener.
        if (alertListener == null) {
            alertListener = parentFragment as? AlertListener ?: activity as? AlertListener
        }
        // Only a restored sheet (savedInstanceState non-null) that finds no listener anywhere is
        // dismissed. A fresh sheet without a listener stays open, and its row clicks only dismiss
        // it.
        if (alertListener == null && savedInstanceState != null) {
            dismiss()
        }
        // Must run before onCreateDialog, which reads this style through theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.c)
        // The click action calls onConfirm first and then dismisses. With a null listener, only
        // the dismiss happens.
        adapter = LearnMoreAdapter(LearnMoreClickListener {
            alertListener?.onConfirm()
            dismissDialog()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // lifecycleOwner lets the data-bound layout observe lifecycle-aware values, and
        // eventHandlers gives the layout access to onCloseClick.
        _binding = FragmentHelpDocumentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
            it.eventHandlers = EventHandlers()
        }
        // Reattaches the adapter created in onCreate. loadContent then submits the list again each
        // time a view is created.
        binding.documentList.adapter = adapter

        loadContent()
        // Logs the help_screen event every time the view is created, including after recreation.
        AnalyticUtil().trackEvent("help_screen")
        return binding.root
    }

    /**
     * Maps documentType 0 to 8 to one populate method each. Any other value matches no branch, so
     * nothing is submitted, and on a first load the list stays empty.
     */
    private fun loadContent() {
        when (documentType) {
            0 -> populateSection0()
            1 -> populateSection1()
            2 -> populateSection2()
            3 -> populateSection3()
            4 -> populateSection4()
            5 -> populateSection5()
            6 -> populateSection6()
            7 -> populateSection7()
            8 -> populateSection8()

        }
    }

    /**
     * Builds four rows: a header carrying only headerImage, a heading-and-description row, a row
     * that also has topImage, and a second heading-and-description row. submitList replaces
     * whatever list the adapter held, and adapter is null only before onCreate.
     */
    private fun populateSection1() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.r
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.b)
        firstContentData.description = getString(R.string.a)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.f)
        firstGroupData.topImage = R.drawable.s
        firstGroupData.description = getString(R.string.e)
        data.add(firstGroupData)

        val secondGroupData = HelpDataModel()
        secondGroupData.description = getString(R.string.c)
        secondGroupData.heading = getString(R.string.d)
        data.add(secondGroupData)

        adapter?.submitList(data)

    }

    /**
     * Three rows: the header, then two heading-and-description rows, neither with topImage. So
     * documentType 2 shows 3 rows where type 1 shows 4.
     */
    private fun populateSection2() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.t
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.m)
        firstContentData.description = getString(R.string.l)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.o)
        firstGroupData.description = getString(R.string.n)
        data.add(firstGroupData)

        adapter?.submitList(data)

    }

    /**
     * Same four-row shape as populateSection1, with its own header, top image and strings.
     */
    private fun populateSection3() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.y
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.s0)
        firstContentData.description = getString(R.string.r0)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.w0)
        firstGroupData.topImage = R.drawable.z
        firstGroupData.description = getString(R.string.v0)
        data.add(firstGroupData)

        val secondGroupData = HelpDataModel()
        secondGroupData.description = getString(R.string.t0)
        secondGroupData.heading = getString(R.string.u0)
        data.add(secondGroupData)

        adapter?.submitList(data)

    }

    /**
     * Four rows in the populateSection1 shape.
     */
    private fun populateSection4() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.C
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.g2)
        firstContentData.description = getString(R.string.f2)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.k2)
        firstGroupData.topImage = R.drawable.D
        firstGroupData.description = getString(R.string.j2)
        data.add(firstGroupData)

        val secondGroupData = HelpDataModel()
        secondGroupData.description = getString(R.string.h2)
        secondGroupData.heading = getString(R.string.i2)
        data.add(secondGroupData)

        adapter?.submitList(data)

    }

    /**
     * Four rows in the populateSection1 shape.
     */
    private fun populateSection5() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.u
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.w)
        firstContentData.description = getString(R.string.v)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.A)
        firstGroupData.topImage = R.drawable.v
        firstGroupData.description = getString(R.string.z)
        data.add(firstGroupData)

        val secondGroupData = HelpDataModel()
        secondGroupData.description = getString(R.string.x)
        secondGroupData.heading = getString(R.string.y)
        data.add(secondGroupData)

        adapter?.submitList(data)

    }

    /**
     * Three rows: the header, a heading-and-description row and a row with topImage, with no
     * fourth row.
     */
    private fun populateSection6() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.w
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.T)
        firstContentData.description = getString(R.string.S)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.V)
        firstGroupData.topImage = R.drawable.x
        firstGroupData.description = getString(R.string.U)
        data.add(firstGroupData)

        adapter?.submitList(data)

    }

    /**
     * Same three-row shape as populateSection6 and the same drawables w and x, with different
     * strings.
     */
    private fun populateSection7() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.w
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.P)
        firstContentData.description = getString(R.string.O)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.R)
        firstGroupData.topImage = R.drawable.x
        firstGroupData.description = getString(R.string.Q)
        data.add(firstGroupData)

        adapter?.submitList(data)

    }

    /**
     * Three rows like populateSection2: the header plus two heading-and-description rows, none
     * with topImage.
     */
    private fun populateSection8() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.K
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.z0)
        firstContentData.description = getString(R.string.y0)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.B0)
        firstGroupData.description = getString(R.string.A0)
        data.add(firstGroupData)

        adapter?.submitList(data)

    }

    /**
     * Four rows in the populateSection1 shape. This section also loads when the arguments lack
     * documentType, since getInt then returns 0.
     */
    private fun populateSection0() {
        val data = ArrayList<HelpDataModel>()

        val headerData = HelpDataModel()
        headerData.headerImage = R.drawable.A
        data.add(headerData)

        val firstContentData = HelpDataModel()
        firstContentData.heading = getString(R.string.X1)
        firstContentData.description = getString(R.string.W1)
        data.add(firstContentData)

        val firstGroupData = HelpDataModel()
        firstGroupData.heading = getString(R.string.b2)
        firstGroupData.topImage = R.drawable.B
        firstGroupData.description = getString(R.string.a2)
        data.add(firstGroupData)

        val secondGroupData = HelpDataModel()
        secondGroupData.description = getString(R.string.Y1)
        secondGroupData.heading = getString(R.string.Z1)
        data.add(secondGroupData)

        adapter?.submitList(data)

    }

    /**
     * Drops the binding so the fragment stops referencing the destroyed view hierarchy. binding
     * must not be read again until onCreateView runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
