package com.bellavia

import okhttp3.OkHttpClient

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class AccountApiService(
    api: Api,
    accountStore: AccountStore,
    client: OkHttpClient
)
