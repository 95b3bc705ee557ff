package rewards.di

import app.discover2.RewardsRepositoryImpl
import app.remote.api.RewardsApi
import app.rewards.usecase.AllCouponsUseCase
import app.rewards.usecase.AllCouponsUseCaseImpl
import app.rewards.usecase.MyCouponsUseCase
import app.rewards.usecase.MyCouponsUseCaseImpl
import app.rewards.usecase.PointsHistoryUseCase
import app.rewards.usecase.PointsHistoryUseCaseImpl
import app.rewards.usecase.RedeemCouponUseCase
import app.rewards.usecase.RedeemCouponUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rewards.viewmodels.AvailableCouponsViewModel
import rewards.viewmodels.CouponItemViewModel
import rewards.viewmodels.MyCouponsViewModel
import rewards.viewmodels.PointsHistoryViewModel

/**
 * The rewards screens' view models and what they resolve (no module of the first commit registers
 * them): the domain RewardsApi over the Retrofit app.api.RewardsApi, one use case per call.
 */
val rewardsModule = module {
    factory<RewardsApi> { RewardsRepositoryImpl(get(), Dispatchers.IO) }
    factory<AllCouponsUseCase> { AllCouponsUseCaseImpl(get()) }
    factory<MyCouponsUseCase> { MyCouponsUseCaseImpl(get()) }
    factory<PointsHistoryUseCase> { PointsHistoryUseCaseImpl(get()) }
    factory<RedeemCouponUseCase> { RedeemCouponUseCaseImpl(get()) }
    viewModel { AvailableCouponsViewModel(get(), get()) }
    viewModel { MyCouponsViewModel(get(), get()) }
    viewModel { PointsHistoryViewModel(get()) }
    viewModel { CouponItemViewModel(get()) }
}
