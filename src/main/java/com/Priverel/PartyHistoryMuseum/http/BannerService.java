package com.Priverel.PartyHistoryMuseum.http;

import c.b.f;
import c.b.j;
import c.b.s;

import com.Priverel.PartyHistoryMuseum.bean.BannerData;

public interface BannerService {

    @f(a = "api/OtherProjectsExhibit/GetOtherProjectsExhibitSourceByTrackname")
    @j(a = "Content-Type:application/xml;charset=UTF-8")
    c.b_2<BannerData> fetchBannerSource(@s(a = "projects_id") String projects_id,
                                      @s(a = "trackname") String trackname
                                      );
}
