/*
 * Maps each Result2 from a flow onto the given DeleteResult state flow by replacing its value, so
 * observers see only the latest outcome.
 */
package profile.viewmodel

import app.result.Result2
import app.result5.DeleteResult
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class DeleteAccountCollector(private val stateFlow:MutableStateFlow<DeleteResult>):
    FlowCollector<Result2<*>>{
    override suspend fun emit(value: Result2<*>) {
       when(value){
           is Result2.Success->{
               // Casts the payload to BaseResponse, and any other type throws ClassCastException
               // inside the collecting coroutine.
               stateFlow.value =DeleteResult.Success(value.value as BaseResponse)
           }
           is Result2.Failure ->{
               stateFlow.value =DeleteResult.Failure(value.exception)
           }
       }
    }
}
