/*
 * Holds one exhibit source entry parsed from XML by Simple XML, with plain getters and setters
 * over public fields.
 */
package com.Priverel.PartyHistoryMuseum.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false the parser skips XML elements it has no field for instead of failing; the
 * root element must be named OtherProjectsExhibitSourceModel.
 */
@Root(name = "OtherProjectsExhibitSourceModel",strict = false)
public class BannerBean implements Serializable {
    /**
     * Every element is optional, so a missing one leaves its field null rather than aborting the
     * parse.
     */
    @Element(name = "content_file", required = false)
    public String content_file;
    @Element(name = "cover_image",required = false)
    public String cover_image;
    @Element(name = "modify_time",required = false)
    public String modify_time;
    @Element(name = "sourcedesc",required = false)
    public String sourcedesc;
    @Element(name = "sourcename",required = false)
    public String sourcename;


    public String getContent_file() {
        return content_file;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getModify_time() {
        return modify_time;
    }

    public String getSourcedesc() {
        return sourcedesc;
    }

    public String getSourcename() {
        return sourcename;
    }

    public void setContent_file(String content_file) {
        this.content_file = content_file;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public void setSourcedesc(String sourcedesc) {
        this.sourcedesc = sourcedesc;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }
}
