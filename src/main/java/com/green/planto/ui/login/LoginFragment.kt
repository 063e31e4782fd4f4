/*
 * Runs a two-step phone login. In the first step the user types a mobile number, which is checked
 * and passed to UserManager.sendOTP. In the second step the typed code goes to
 * UserManager.confirmOTP. UserManager reports results to two listener objects, and each event is
 * wrapped in a runnable built with this fragment and run on the UI thread. The shared field
 * currentStep decides both how updateViews lays out the screen and what the confirm button does,
 * so any change of step must be followed by updateViews.
 */
package com.green.planto.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.PinEntryBinding
import app.login.CountdownRunnable
import app.login.EditorActionListener
import app.login.ErrorMessageRunnable
import app.login.LoginStateObserver
import app.login.LoginTextWatcher
import app.login.LoginTokenRunnable
import app.login.LoginViewModel
import app.login.OtpStateRunnable
import app.login.PinFillRunnable
import app.login.ResendVisibilityRunnable
import app.login.ShowErrorRunnable
import app.login.ShowKeyboardRunnable
import com.green.planto.R
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import ir.zenvadex.helper.StringHelper
import ir.zenvadex.user.UserManager
import ir.zenvadex.user.domain.model.UserInfo
import ir.zenvadex.user.module.smsRetriever.OTPReceivedCallbackListener
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.core.KoinComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment(), View.OnClickListener, KoinComponent {

    lateinit var binding: PinEntryBinding
    /**
     * Used as the input length limit in the EnterNumber step. otpLength is the limit in the
     * EnterOTP step.
     */
    val numberMaxLength = 11
    val otpLength = 4
    @JvmField
    var currentStep: Step = Step.EnterNumber
    @JvmField
    var mobileNumber = ""
    var otpCode = ""
    lateinit var userManager: UserManager

    /**
     * Koin creates the view model lazily, on first access in onCreateView.
     */
    val loginViewModel by viewModel<LoginViewModel>()

    override fun setupViews() {
        // Both listeners are registered here, before any click can call sendOTP or confirmOTP, so
        // their results have somewhere to go.
        userManager = UserManager.getInstance(activity)
        userManager.setSendOTPCallbackListener(sendOtpListener)
        userManager.setConfirmOTPCallbackListener(confirmOtpListener)

        // An already logged-in user with a completed profile goes straight to the main screen
        if (userManager.isLogin() != false &&
            service.preferences.getBoolean("IS_PROFILE_COMPLETED", false)
        ) {
            navigateToMain()
        }

        textChangeNumber.setOnClickListener(this@LoginFragment)
        textResend.setOnClickListener(this@LoginFragment)
        textConfirm.setOnClickListener(this@LoginFragment)
        terms.setOnClickListener(this@LoginFragment)
        editText.setOnEditorActionListener(EditorActionListener(this))
        editText.addTextChangedListener(LoginTextWatcher(this))

        updateViews()
    }

    /**
     * Each event goes to the UI thread through activity?.runOnUiThread, so an event that arrives
     * while the fragment has no activity is dropped.
     */
    private val sendOtpListener: UserManager.SendOTPCallbackListener =
        object : UserManager.SendOTPCallbackListener {
            override fun onSuccess() {
                activity?.runOnUiThread(OtpStateRunnable(this@LoginFragment))
            }

            override fun onError(errorCode: Int, message: String) {
                activity?.runOnUiThread(ShowErrorRunnable(this@LoginFragment, message))
            }

            override fun onTimerTick(secondsLeft: Int) {
                activity?.runOnUiThread(
                    CountdownRunnable(
                        this@LoginFragment,
                        secondsLeft
                    )
                )
            }

            override fun onTimerEnd() {
                activity?.runOnUiThread(ResendVisibilityRunnable(this@LoginFragment))
            }

        }

    /**
     * On success only the token is forwarded; userInfo is not used here.
     */
    private val confirmOtpListener: UserManager.ConfirmOTPCallbackListener =
        object : UserManager.ConfirmOTPCallbackListener {
            override fun onSuccess(userInfo: UserInfo, token: String) {
                activity?.runOnUiThread(LoginTokenRunnable(this@LoginFragment, token))
            }

            override fun onError(errorCode: Int, message: String) {
                logDebug("error code : $errorCode / message : $message")
                activity?.runOnUiThread(ErrorMessageRunnable(this@LoginFragment, message))
            }
        }

    /**
     * Finishing the host activity after starting MainActivity keeps the back button from returning
     * to this login screen.
     */
    fun navigateToMain() {
        val context = requireContext()
        context.startActivity(Intent(context, MainActivity::class.java))
        requireActivity().finish()

    }

    /**
     * A null result from getValidMobileNumber means the number is rejected: the wrongNumber
     * message is shown and no request is sent.
     */
    fun sendOtp() {
        if (StringHelper.getValidMobileNumber(mobileNumber, true) != null) {
            showLoading()
            userManager.sendOTP(
                mobileNumber, activity,
                object : OTPReceivedCallbackListener {
                    override fun onReceived(code: String) {
                        // The code received by SMS is handed to PinFillRunnable on the UI thread.
                        activity!!.runOnUiThread(PinFillRunnable(this@LoginFragment, code))
                    }

                    override fun onError(errorCode: Int, errorMessage: String) {
                        logDebug(errorMessage)
                    }
                }
            )
        } else textError.setText(resources.getString(R.string.wrongNumber))
    }

    /**
     * Rebuilds the visible state from currentStep alone, so it can be called again at any time.
     */
    fun updateViews() {
        when (currentStep) {
            Step.EnterNumber -> {
                textError.text = ""
                textEnterNumber.text = resources.getString(R.string.enterNumber)
                textConfirm.text = resources.getString(R.string.confirmNumber)
                textResend.visibility = View.INVISIBLE
                // Left visible (its text is cleared above): the wrong-number and confirm errors
                // set only its text.
                textError.visibility = View.VISIBLE
                textChangeNumber.visibility = View.INVISIBLE
                textResult.visibility = View.INVISIBLE
                editText.layoutParams.width =
                    resources.getDimension(R.dimen.pinEntryNumberWidth).toInt()
                editText.setMaxLength(numberMaxLength)
                // Puts the stored number back, so going back through change-number shows what was
                // typed before.
                editText.setText(mobileNumber)
            }
            Step.EnterOTP -> {
                textError.text = ""
                textEnterNumber.text = resources.getString(R.string.enterCode)
                textConfirm.text = resources.getString(R.string.confirmNumber)
                textChangeNumber.visibility = View.VISIBLE
                textResend.visibility = View.INVISIBLE
                textResult.visibility = View.VISIBLE
                editText.layoutParams.width =
                    resources.getDimension(R.dimen.pinEntryOtpWidth).toInt()
                // Unlike the number step, the text is not replaced here, and the cursor then moves
                // to the end of whatever is in the field.
                editText.setMaxLength(otpLength)
            }
        }

        // Put the cursor at the end and bring up the keyboard shortly after
        editText.setSelection(editText.text!!.length)
        editText.requestFocus()
        // The Handler uses the current thread's looper, and ShowKeyboardRunnable runs 500 ms after
        // focus is requested.
        Handler().postDelayed(ShowKeyboardRunnable(this), 500)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.textConfirm -> {
                // The error text is cleared on every confirm press, so an old message never stays
                // beside a new attempt.
                textError.text = ""
                when (currentStep) {
                    Step.EnterNumber -> {
                        mobileNumber = editText.text.toString()
                        sendOtp()
                    }
                    Step.EnterOTP -> {
                        otpCode = editText.text.toString()
                        showLoading()
                        userManager.confirmOTP(otpCode)
                    }
                }
            }
            // Resend uses the number saved at the last confirm press, not the field's current
            // text, which in the OTP step holds the code.
            R.id.textResend -> sendOtp()
            R.id.textChangeNumber -> {
                currentStep = Step.EnterNumber
                updateViews()
            }
            R.id.terms -> {
                val termsIntent = Intent(Intent.ACTION_VIEW)
                termsIntent.data = Uri.parse("https://company.example/terms")
                startActivity(termsIntent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // The view model is bound before observing starts, so the layout and LoginStateObserver
        // share the same instance.
        binding.setModel(loginViewModel)
        // The fragment's view is the lifecycle owner, so this observer is removed when the view
        // is destroyed and added again when the view is recreated.
        loginViewModel.loginResult.observe(viewLifecycleOwner, LoginStateObserver(this))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs when the fragment itself is destroyed, not its view, so the SMS auto-read
        // outlives a view being recreated.
        userManager.finishAutoReadSms(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides any spinner started by showLoading if the view goes away while a request is still
        // pending.
        hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    enum class Step {
        EnterNumber, EnterOTP
    }
}
