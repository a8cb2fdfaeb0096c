package com.bellavia.ordering.ui.fragment.rewards

import androidx.lifecycle.viewModelScope
import com.bellavia.EventChannel
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.ApiResult
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PointsViewModel(
    private val getAndSavePointsUseCase: PointsRefreshCoroutine
) : BaseViewModel() {

    val pointsLiveData = EventChannel<ApiResult<*>>()
    private var pointsJob: Job? = null

    fun loadPoints() {
        // A load starts only when no job exists yet or the previous job has finished; while a
        // job is still active, later calls launch nothing.
        if (pointsJob?.isActive != true) {
            pointsJob = viewModelScope.launch {
                // The use case result, success or failure, is posted as a one-off event for the
                // observer.
                pointsLiveData.post(getAndSavePointsUseCase(Unit) as ApiResult<*>)
            }
        }
    }

}
