/*
 * Maps each Result2 from the sign-in flow onto the given SignInResult state flow by replacing its
 * current value.
 */
package profile.viewmodel

import app.result.Result2
import app.result5.SignInResult
import com.miriria.domain.entities.signin.SignInResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SignInCollector(private val stateFlow:MutableStateFlow<SignInResult>):FlowCollector<Result2<*>> {
    override suspend fun emit(value: Result2<*>) {
        when(value){
            is Result2.Success->{
                // Casts the payload to SignInResponse, and any other type throws
                // ClassCastException in the collecting coroutine.
                stateFlow.value = SignInResult.Success(value.value as SignInResponse)
            }
            is Result2.Failure ->{
                stateFlow.value = SignInResult.Failure(value.exception)
            }
        }
    }
}
