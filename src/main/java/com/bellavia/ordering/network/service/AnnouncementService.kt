/*
 * A Retrofit interface with one GET that reads the announcement list as JSON from a fixed relative
 * path. The request is only sent when the Call is executed or enqueued.
 */
package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.marketing.Announcement
import retrofit2.Call
import retrofit2.http.GET

interface AnnouncementService {

    @GET("mob-app/mobile-announcement/jcr:content/root/responsivegrid/announcement_screen.announcement.json")
    fun getAnnouncements(): Call<List<Announcement>>
}
