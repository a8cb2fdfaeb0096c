/*
 * Callback that forwards successful resources to the explainer view model's presenter. Kind 0
 * wraps ApiService data in an ActionEvent, and any other kind wraps Boolean data in a
 * BooleanAction. Resources that are not ApiSuccess are ignored for every kind.
 */
package com.bellavia

final class ViewModelLambda(private val kind: Int, private val viewModel: ExplainerViewModel) :
    suspend (BaseResource<*>) -> Unit {

    override suspend fun invoke(resource: BaseResource<*>) {
        when (kind) {
            0 -> {
                if (resource is ApiSuccess<*>) {
                    val apiService = resource.data as ApiService
                    val e = ActionEvent(apiService, 11)
                    viewModel.presenter.post(e)
                }
            }
            else -> {
                if (resource is ApiSuccess<*>) {
                    // The cast throws ClassCastException if the success data is not a Boolean.
                    val shouldOpenExplainer = resource.data as Boolean
                    val e = BooleanAction(shouldOpenExplainer, 6)
                    viewModel.presenter.post(e)
                }
            }
        }
    }
}
