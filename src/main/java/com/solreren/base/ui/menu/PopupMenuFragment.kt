/*
 * Shows a list of menu items in a wrap-content dialog and reports the chosen item to a callback.
 * The companion show builds the fragment, sets the callback and items, and puts the items into the
 * arguments before showing it. On creation the items come from the field, or from the arguments
 * when the system has recreated the fragment. The callback comes from the host activity in
 * onAttach, or from the parent fragment in onCreate. The adapter gets the fragment itself as its
 * click listener, and each selection is forwarded to the callback and then closes the menu.
 */
package com.solreren.base.ui.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solreren.base.R
import com.solreren.base.databinding.DialogFragmentPopupMenuBinding
import com.solreren.base.ui.menu.adapter.PopupMenuAdapter
import com.solreren.base.ui.menu.listener.PopupMenuCallBack
import com.solreren.base.ui.menu.model.MenuItem
import com.solreren.base.util.log

/** The menu items are kept in the arguments, so a recreated menu has them again. */
class PopupMenuFragment : DialogFragment(), PopupMenuCallBack {

    private lateinit var adapter: PopupMenuAdapter
    /**
     * Set only by setMenuItems; after a recreation it stays null until onCreate reads the
     * arguments. If it is still null there, submitList(null) shows an empty list.
     */
    private var menuItems: ArrayList<MenuItem>? = null
    /**
     * Plain field, not saved with the fragment: a menu the system recreates takes it from a host
     * that implements it, or closes when there is none.
     */
    private var callback: PopupMenuCallBack? = null

    /**
     * The dialog window exists only after the dialog is created, so size and background are
     * applied here and again on every start.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.bg_popup_menu)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        log(this, "onAttach")
        // An activity host that implements the interface becomes the callback.
        if (context is PopupMenuCallBack) {
            callback = context
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        log(this, "onAttachFragment")
        if (context is PopupMenuCallBack) {
            callback = context as PopupMenuCallBack
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A menu built by show already has the field set, but a recreated instance starts with it
        // null.
        if (menuItems == null) {
            menuItems = arguments?.getParcelableArrayList("menuItems")
        }
        if (callback == null) {
            callback = parentFragment as? PopupMenuCallBack
        }
        // Only a recreated menu (savedInstanceState not null) with no callback is closed; a new
        // menu without a callback still shows, and its selections just close it.
        if (callback == null && savedInstanceState != null) {
            dismiss()
        }
        // The adapter must exist before onCreateView, which attaches it to the recycler view.
        adapter = PopupMenuAdapter(this)
        adapter.submitList(menuItems)
        log(this, "onCreate")
    }

    override fun onMenuItemSelected(item: MenuItem) {
        // The callback runs before dismiss, so it sees the selection while the menu is still
        // attached.
        callback?.onMenuItemSelected(item)
        dismiss()
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater, @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        val binding: DialogFragmentPopupMenuBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_popup_menu, container, false)
        binding.recyclerView.adapter = adapter
        log(this, "onCreateView")
        return binding.root
    }

    companion object {
        fun show(
            menuItems: ArrayList<MenuItem>,
            fragmentManager: FragmentManager,
            popupCallback: PopupMenuCallBack
        ) {
            val menuFragment = PopupMenuFragment()
            menuFragment.setCallback(popupCallback)
            menuFragment.setMenuItems(menuItems)

            // show commits a fragment transaction, which throws IllegalStateException once the
            // manager has saved its state; the exception is logged and no menu appears.
            try {
                menuFragment.show(fragmentManager, "PopupMenuFragment")
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                log(this, Unit.toString())
            }
        }
    }

    private fun setMenuItems(menuItems: ArrayList<MenuItem>?) {
        this.menuItems = menuItems
        // The arguments are saved with the fragment, which is how onCreate gets the items back
        // after a recreation.
        arguments = Bundle().apply { putParcelableArrayList("menuItems", menuItems) }
    }

    private fun setCallback(callback: PopupMenuCallBack?) {
        this.callback = callback
    }
}
