/*
 * Exposes discover-screen data as StateFlows by collecting use-case result flows in viewModelScope
 * and mapping each Result.Success or Result.Failure emission onto a screen state. Sounds, hashtag
 * and profile-rail results go into flows held by the view model. Callers read them through the
 * getters, so a fetch must run before those flows leave their initial value. The search, challenge
 * and curation fetches instead build a fresh flow per call and return it, so each caller sees only
 * its own request. Every collection started here is cancelled together when viewModelScope ends.
 */
package discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.state.ChallengesResult
import app.discover.state.HashtagResult
import viewstate.RailState
import viewstate.SearchState
import app.discover.state.SoundsResult
import app.discover.state.WidgetDetailResult
import app.discover.state.WidgetResult
import app.result.Result2 as Result
import app.usecase.discover.AllVideosUseCase
import app.usecase.discover.ChallengesSearchResultUseCase
import app.usecase.discover.ChallengesUseCase
import app.usecase.discover.CategoryUseCase
import curation.CurationByIdUseCase
import curation.CurationUseCase
import app.usecase.discover.FreshArrivalUseCase
import app.usecase.discover.GetProfileUseCase
import usecase.HashtagSearchUseCase
import app.usecase.discover.HashtagUseCase
import app.usecase.discover.SoundsSearchUseCase
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverParams
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Each fetch method drives exactly one injected use case, and videoSearchUseCase is shared by
 * fetchAllVideos and fetchAutoSuggestion.
 */
class DiscoverViewModel(
    private val discoverUseCase: CategoryUseCase,
    private val profileRailUseCase: GetProfileUseCase,
    private val trendingUseCase: FreshArrivalUseCase,
    private val videoSearchUseCase: AllVideosUseCase,
    private val discoverCacheUseCase: HashtagUseCase,
    private val discoverSettingsUseCase: ChallengesUseCase,
    private val hashtagSearchUseCase: HashtagSearchUseCase,
    private val challengesSearchUseCase: ChallengesSearchResultUseCase,
    private val curationUseCase: CurationUseCase,
    private val curationByIdUseCase: CurationByIdUseCase,
    private val soundsSearchUseCase: SoundsSearchUseCase

) : ViewModel() {

    private val allVideosState = MutableStateFlow<RailState>(RailState.Empty)
    /**
     * Starts as Empty, and fetchProfileRail switches it to Loading while a request is pending.
     */
    private val profileRailState = MutableStateFlow<RailState>(RailState.Empty)
    private val trendingState = MutableStateFlow<RailState>(RailState.Empty)
    private val curationState = MutableStateFlow<HashtagResult>(HashtagResult.Loading)
    private val challengesSearchState =
        MutableStateFlow<ChallengesResult>(ChallengesResult.Loading)

    /**
     * Shared states start as Loading, but the hashtag and sounds fetches overwrite them with Empty
     * before their request runs, so observers see Loading only before the first fetch.
     */
    private val hashtagState = MutableStateFlow<HashtagResult>(HashtagResult.Loading)
    private val soundsState = MutableStateFlow<SoundsResult>(SoundsResult.Loading)

    /**
     * Returns the same flow typed as a read-only StateFlow, so callers can observe the rail state
     * but cannot assign it through this type.
     */
    fun getProfileRailState(): StateFlow<RailState> = profileRailState

    fun getSoundsState(): StateFlow<SoundsResult> = soundsState

    /**
     * Resets to Empty synchronously, before launching, so the previous result disappears even if
     * the new request fails or never emits. Each emission of the use-case flow is mapped, so a
     * flow that emits twice updates the state twice, and a slow observer may see only the latest
     * value. A second call while an earlier collection runs starts another coroutine writing to
     * the same soundsState, and whichever emits last wins.
     */
    fun fetchSoundsSearch(discoverRequest: DiscoverRequest) {
        soundsState.value = SoundsResult.Empty
        viewModelScope.launch {
            soundsSearchUseCase.execute(discoverRequest)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            soundsState.value = SoundsResult.Success(it.value)
                            // Called only in the success branch, after soundsState already holds
                            // the result.
                            onSoundsLoaded(it.value)
                        }
                        is Result.Failure -> {
                            soundsState.value = SoundsResult.Failure(it.exception)
                        }
                    }
                }
        }
    }

    /**
     * Builds a new flow per call rather than using a shared field, so two searches never overwrite
     * each other. The flow is set to Loading before it is returned, so the caller never sees its
     * Empty starting value. The collection keeps running in viewModelScope even after the caller
     * stops observing the returned flow.
     */
    fun fetchAllVideos(discoverRequest: DiscoverRequest): MutableStateFlow<SearchState> {
        val videoSearchListData = MutableStateFlow<SearchState>(SearchState.Empty)
        videoSearchListData.value = SearchState.Loading
        viewModelScope.launch {
            videoSearchUseCase.execute(discoverRequest)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            videoSearchListData.value = SearchState.Success(it.value)
                        }
                        is Result.Failure -> {
                            videoSearchListData.value = SearchState.Failure(it.exception)
                        }
                    }
                }
        }
        return videoSearchListData
    }

    /**
     * Sends the request to videoSearchUseCase just as fetchAllVideos does, and its states follow
     * the same sequence: Loading, then Success or Failure for each emission.
     */
    fun fetchAutoSuggestion(discoverRequest: DiscoverRequest): MutableStateFlow<SearchState> {
        val videoSearchListData = MutableStateFlow<SearchState>(SearchState.Empty)
        videoSearchListData.value = SearchState.Loading
        viewModelScope.launch {
            videoSearchUseCase.execute(discoverRequest)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            videoSearchListData.value = SearchState.Success(it.value)
                        }
                        is Result.Failure -> {
                            videoSearchListData.value = SearchState.Failure(it.exception)
                        }
                    }
                }
        }
        return videoSearchListData
    }

    /**
     * The flow is built with Loading and then set to Empty before it is returned. The caller's
     * first observed value is therefore Empty, followed by Success or Failure once the challenge
     * search emits.
     */
    fun fetchChallengesSearch(discoverRequest: DiscoverRequest): MutableStateFlow<ChallengesResult> {
        val videoSearchListData =
            MutableStateFlow<ChallengesResult>(ChallengesResult.Loading)
        videoSearchListData.value = ChallengesResult.Empty
        viewModelScope.launch {
            challengesSearchUseCase.execute(discoverRequest)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            videoSearchListData.value =
                                ChallengesResult.Success(it.value)
                        }
                        is Result.Failure -> {
                            videoSearchListData.value =
                                ChallengesResult.Failure(it.exception)
                        }
                    }
                }
        }
        return videoSearchListData
    }

    /**
     * Takes DiscoverParams rather than a DiscoverRequest. As with the challenge search, the
     * returned flow starts at Empty and moves to Success or Failure on each curationUseCase
     * emission.
     */
    fun fetchCuration(discoverParams: DiscoverParams): MutableStateFlow<WidgetResult> {
        val videoSearchListData =
            MutableStateFlow<WidgetResult>(WidgetResult.Loading)
        videoSearchListData.value = WidgetResult.Empty
        viewModelScope.launch {
            curationUseCase.execute(discoverParams)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            videoSearchListData.value =
                                WidgetResult.Success(it.value)
                        }
                        is Result.Failure -> {
                            videoSearchListData.value =
                                WidgetResult.Failure(it.exception)
                        }
                    }
                }
        }
        return videoSearchListData
    }

    /**
     * Looks up a curation by WidgetParams. The caller first sees Empty, then one state per
     * emission, each replacing the last.
     */
    fun fetchCurationById(widgetParams: WidgetParams): MutableStateFlow<WidgetDetailResult> {
        val videoSearchListData =
            MutableStateFlow<WidgetDetailResult>(WidgetDetailResult.Loading)
        videoSearchListData.value = WidgetDetailResult.Empty
        viewModelScope.launch {
            curationByIdUseCase.execute(widgetParams)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            videoSearchListData.value =
                                WidgetDetailResult.Success(it.value)
                        }
                        is Result.Failure -> {
                            videoSearchListData.value =
                                WidgetDetailResult.Failure(it.exception)
                        }
                    }
                }
        }
        return videoSearchListData
    }

    fun getHashtagState(): StateFlow<HashtagResult> = hashtagState

    /**
     * Mirrors fetchSoundsSearch: Empty is set before launching, and a success writes the state
     * before calling onHashtagLoaded. A repeated call shares hashtagState with any collection
     * still running.
     */
    fun fetchHashtagSearch(discoverRequest: DiscoverRequest) {
        hashtagState.value = HashtagResult.Empty
        viewModelScope.launch {
            hashtagSearchUseCase.execute(discoverRequest)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            hashtagState.value = HashtagResult.Success(it.value)
                            onHashtagLoaded(it.value)
                        }
                        is Result.Failure -> {
                            hashtagState.value = HashtagResult.Failure(it.exception)
                        }
                    }
                }
        }
    }

    /**
     * Unlike the hashtag and sounds searches, this marks its shared state Loading rather than
     * Empty while the request is pending.
     */
    fun fetchProfileRail(discoverRequest: DiscoverRequest) {
        profileRailState.value = RailState.Loading
        viewModelScope.launch {
            profileRailUseCase.execute(discoverRequest)
                .collect {
                    when (it) {
                        is Result.Success -> {
                            profileRailState.value = RailState.Success(it.value)
                            // Receives the successful value only after profileRailState already
                            // reflects it.
                            onDiscoverLoaded(it.value)
                        }
                        is Result.Failure -> {
                            profileRailState.value = RailState.Failure(it.exception)
                        }
                    }
                }
        }
    }


    private fun onDiscoverLoaded(info: DiscoverInfo?) {
    }

    private fun onHashtagLoaded(discoverInfo: DiscoverHashtagInfo?) {
    }

    private fun onSoundsLoaded(value: DiscoverSoundsData?) {
    }


}
