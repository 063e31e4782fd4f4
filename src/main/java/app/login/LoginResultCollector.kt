/*
 * Forwards every login Result a flow emits into the view model's loginResult LiveData through
 * postValue, which accepts calls from any thread.
 */
package app.login

import app.billing.Result
import com.green.planto.data.responses.LoginResponse
import kotlinx.coroutines.flow.FlowCollector

class LoginResultCollector(private val viewModel: LoginViewModel) : FlowCollector<Result<LoginResponse>> {
    override suspend fun emit(value: Result<LoginResponse>) {
        viewModel.loginResult.postValue(value)
    }
}
