/*
 * Suspend use case that fetches a URL's text inside the repository's executeSuspend wrapper;
 * execute only forwards to invoke.
 */
package com.bellavia

class TextFetchUseCase(
    val repository: Keystore
) : SuspendFunction<String, Any?>() {
    suspend operator fun invoke(url: String): Any? {
        return repository.executeSuspend {
            repository.fetchText(url)
        }.getOrNull()
    }

    override suspend fun execute(params: String): Any? {
        return invoke(params)
    }
}
