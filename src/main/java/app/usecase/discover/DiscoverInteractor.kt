/*
 * Gives callback-style callers a blocking entry point over suspend use cases that return flows and
 * are resolved from Koin. A request first passes the SdkGuard check. Then runBlocking collects the
 * chosen use case's flow on the calling thread and forwards each Result2 to a completion callback
 * with three slots. The returnJson flag chooses between a use case that yields the raw string and
 * one that yields a parsed WidgetDetailResponse, so one method serves both forms.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SdkGuard
import app.usecase.curation.CurationBannerUseCase
import app.usecase.curation.CurationRailUseCase
import app.usecase.curation.WidgetDetailStringUseCase
import app.usecase.curation.WidgetDetailUseCase
import app.usecase.feed.RailDetailUseCase
import app.usecase.feed.RailListUseCase
import app.usecase.rail.RailStringUseCase
import app.usecase.rail.RailUseCase
import app.usecase.widget.WidgetDetailRequestUseCase
import app.usecase.widget.WidgetListUseCase
import app.usecase.widget.WidgetStringUseCase
import app.usecase.widget.WidgetUseCase
import com.miriria.domain.entities.curation.WidgetDetailResponse
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.inject

/**
 * Extends SdkGuard so that its validateSdk check can run before any use case is touched.
 */
class DiscoverInteractor : SdkGuard() {
    /**
     * Each dependency is a lazy Koin delegate that is resolved from the container on first access,
     * so constructing the interactor performs no lookups.
     */
    private val curationBannerUseCase: CurationBannerUseCase by inject(CurationBannerUseCase::class.java)
    private val curationRailUseCase: CurationRailUseCase by inject(CurationRailUseCase::class.java)
    private val widgetDetailUseCase: WidgetDetailUseCase by inject(WidgetDetailUseCase::class.java)
    private val widgetDetailStringUseCase: WidgetDetailStringUseCase by inject(WidgetDetailStringUseCase::class.java)
    private val allVideosUseCase: AllVideosUseCase by inject(AllVideosUseCase::class.java)
    private val allVideosInStringUseCase: AllVideosInStringUseCase by inject(AllVideosInStringUseCase::class.java)
    private val challengesSearchResultUseCase: ChallengesSearchResultUseCase by inject(ChallengesSearchResultUseCase::class.java)
    private val challengesSearchResultInStringUseCase: ChallengesSearchResultInStringUseCase by inject(ChallengesSearchResultInStringUseCase::class.java)
    private val getUserUseCase: GetUserUseCase by inject(GetUserUseCase::class.java)
    private val getUserStringUseCase: GetUserStringUseCase by inject(GetUserStringUseCase::class.java)
    private val getProfileUseCase: GetProfileUseCase by inject(GetProfileUseCase::class.java)
    private val getProfileInStringUseCase: GetProfileInStringUseCase by inject(GetProfileInStringUseCase::class.java)
    private val widgetListUseCase: WidgetListUseCase by inject(WidgetListUseCase::class.java)
    private val widgetUseCase: WidgetUseCase by inject(WidgetUseCase::class.java)
    private val railUseCase: RailUseCase by inject(RailUseCase::class.java)
    private val railStringUseCase: RailStringUseCase by inject(RailStringUseCase::class.java)
    private val railListUseCase: RailListUseCase by inject(RailListUseCase::class.java)
    private val railDetailUseCase: RailDetailUseCase by inject(RailDetailUseCase::class.java)
    private val widgetStringUseCase: WidgetStringUseCase by inject(WidgetStringUseCase::class.java)
    private val widgetDetailRequestUseCase: WidgetDetailRequestUseCase by inject(WidgetDetailRequestUseCase::class.java)


    /**
     * Fetches details for the rail railId and reports through completion, whose slots are error,
     * parsed response and JSON string in that order; each invocation fills one slot and leaves the
     * other two null.
     */
    fun getCuratedRailDetails(
        railId: String,
        returnJson: Boolean,
        completion: (Throwable?, WidgetDetailResponse?, String?) -> Unit
    ) {
        // The body runs only when validateSdk, which also receives completion, returns true.
        if (validateSdk(completion)) {
            // runBlocking holds the calling thread until collection ends, so completion is invoked
            // synchronously, once per emitted value. Any exception thrown while collecting
            // propagates to the caller instead of reaching completion.
            runBlocking {
                if (returnJson) {
                    // Uses the same WidgetParams as the parsed branch, so both forms describe the
                    // same request; a success puts the string in the third slot.
                    widgetDetailStringUseCase.execute(WidgetParams(railId, 50, 1)).collect { result ->
                        when (result) {
                            is Result2.Success -> completion(null, null, result.data)
                            is Result2.Failure -> completion(result.error, null, null)
                        }
                    }
                } else {
                    // A success here puts the parsed WidgetDetailResponse in the second slot; in
                    // either branch a failure passes only result.error.
                    widgetDetailUseCase.execute(WidgetParams(railId, 50, 1)).collect { result ->
                        when (result) {
                            is Result2.Success -> completion(null, result.data, null)
                            is Result2.Failure -> completion(result.error, null, null)
                        }
                    }
                }
            }
        }
    }
}
