package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Result
import app.data.annotate.LoginRepository
import com.green.planto.data.responses.LoginResponse
import com.green.planto.models.UserInfoRequest
import kotlinx.coroutines.launch

/**
 * ViewModel for managing user login with an API that supports coroutines.
 *
 * @property loginRepository Repository that provides access to the API for user authentication.
 */
class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    /**
     * LiveData that holds the result of the login process.
     */
    val loginResult = MutableLiveData<Result<LoginResponse>>()

    /**
     * Logs in the user with the given request data and posts each result to [loginResult].
     */
    fun loginUserWithZenvadex(phoneNumber: String, countryCode: String, deviceToken: String) {
        // The coroutine is cancelled when the ViewModel is cleared, which stops the collection.
        viewModelScope.launch {
            val userInfoRequest = UserInfoRequest(phoneNumber, countryCode, deviceToken)
            // Every emitted result is posted to loginResult, and each call starts a separate,
            // independent collection.
            loginRepository.userTokenCoroutine(userInfoRequest)
                .collect(LoginResultCollector(this@LoginViewModel))
        }
    }
}
