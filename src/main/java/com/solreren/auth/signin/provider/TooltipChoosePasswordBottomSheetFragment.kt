/*
 * Shows a rounded dialog holding the password tip layout, inflated through view binding, and
 * closes it when the close button is tapped.
 */
package com.solreren.auth.signin.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solreren.auth.databinding.FragmentBottomSheetPasswordTipBinding
import com.solreren.base.ui.RoundedDialogFragment

class TooltipChoosePasswordBottomSheetFragment : RoundedDialogFragment() {


    /**
     * Assigned in onCreateView; reading it earlier throws, so listeners are wired only in
     * onViewCreated.
     */
    private lateinit var binding: FragmentBottomSheetPasswordTipBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBottomSheetPasswordTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }
}
