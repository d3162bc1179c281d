/*
 * Holds launch page settings as a read-only record. All fields are private and have only getters,
 * so values are set only by reflection-based parsing such as a JSON library.
 */
package com.talleza.wallets.mvp.model;

/**
 * Launch page settings from /v2/app-ad/start, cached as JSON under KEY_START_PAGE_INFO. The page is
 * shown only while status is 1 and the current time lies between begin and end; size_16_9 and
 * size_19_9 are the image or video addresses for the two screen ratios.
 */
public class LaunchPageModel {

    private int status;
    /**
     * begin and end are kept as strings, so any time comparison has to parse them first.
     */
    private String begin;
    private String end;
    private String size_16_9;
    private String size_19_9;
    /**
     * Compared with the cached copy to tell whether the media has to be downloaded again.
     */
    private String updated;

    /**
     * Stays 0 when the parsed data never set it, because int fields default to zero.
     */
    public int getStatus() {
        return status;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getSize_16_9() {
        return size_16_9;
    }

    public String getSize_19_9() {
        return size_19_9;
    }

    public String getUpdated() {
        return updated;
    }
}
