/*
 * Declares one GET call that sends a project id and track name as query parameters and returns the
 * body converted to BannerData.
 */
package com.Priverel.PartyHistoryMuseum.http;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.Priverel.PartyHistoryMuseum.bean.BannerData;

public interface BannerService {

    @GET("api/OtherProjectsExhibit/GetOtherProjectsExhibitSourceByTrackname")
    @Headers("Content-Type:application/xml;charset=UTF-8")
    Call<BannerData> fetchBannerSource(@Query("projects_id") String projects_id,
                                      @Query("trackname") String trackname
                                      );
}
