package com.Priverel.PartyHistoryMuseum.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The server's reply: the list of OtherProjectsExhibitSourceModel elements. strict = false skips
 * anything else in it.
 */
@Root(name = "ArrayOfOtherProjectsExhibitSourceModel", strict = false)
public class BannerData implements Serializable {
    @ElementList(entry = "OtherProjectsExhibitSourceModel", inline = true, required = false)
    public List<BannerBean> data = new ArrayList<>();

    public List<BannerBean> getData() {
        return data;
    }
}
