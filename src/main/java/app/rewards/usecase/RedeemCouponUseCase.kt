/*
 * The contract that takes a String input and returns a Flow of Result2-wrapped GetCouponCode.
 */
package app.rewards.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.rewards.GetCouponCode
import kotlinx.coroutines.flow.Flow

interface RedeemCouponUseCase :
    SuspendUseCase<String,Flow<Result2<GetCouponCode>>>
