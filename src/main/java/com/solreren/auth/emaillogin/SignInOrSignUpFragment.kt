/*
 * Hosts a data-bound sign-in or sign-up screen whose view model is built by a factory from two
 * string fragment arguments, an invite code and a sign-up value. onCreateView binds that view
 * model and a click handler to the layout. The sign-in click delegates to the view model's signIn,
 * while the Google click passes AuthProvider.GOOGLE to handleProvider and then logs.
 */
package com.solreren.auth.emaillogin

import com.solreren.base.ui.BaseFragment
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.solreren.auth.R
import authbinding.FragmentSignInOrSignUpBinding
import provider.AuthProvider
import authviewmodel.SignInOrSignUpViewModel
import authviewmodel.SignInOrSignUpViewModelFactory

class SignInOrSignUpFragment : BaseFragment() {

    companion object

    private var binding: FragmentSignInOrSignUpBinding? = null
    /**
     * The factory lambda runs on first access to viewModel; requireArguments throws if the
     * fragment has no arguments, and a missing key gives null.
     */
    private val viewModel: SignInOrSignUpViewModel by viewModels(
        factoryProducer = {
            SignInOrSignUpViewModelFactory(
                requireArguments().getString(
                    "SignInOrUpOptFragment.Param.inviteCode"
                ),
                requireArguments().getString("SignInOrUpOptFragment.Param.IsSignUp")
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in_or_sign_up, container, false)
        // Binding the view model here is the first access, so the factory runs during
        // onCreateView.
        binding?.viewModel = viewModel
        binding?.authClickHandler = AuthClickHandler()

        return binding?.root
    }


    inner class AuthClickHandler {

        fun onViewClick(view: View) {

        }

        fun onSignInClick() {
            viewModel.signIn()
        }

        fun onGoogleClick() {
            handleProvider(AuthProvider.GOOGLE)
            Log.d("Google Btn ", "Google Btn clicked")
        }

    }

    private fun handleProvider(provider: AuthProvider) {
    }

}
