/*
 * Groups four home screen lists into one object: banners, program tabs, news items and crowd list
 * entries. Each getter returns its field as stored, so an unset list is null. Unlike
 * HomeTabListBean.getList, nothing here replaces null with an empty list.
 */
package com.talleza.wallets.mvp.model.home;

import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;

import java.util.List;

public class HomeData {
    private List<BannerBean> banner;
    private List<HomeTabItem> program;
    private List<NewsBean> news;
    private List<CrowdListItemBean> dto;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CrowdListItemBean> getDto() {
        return dto;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public List<HomeTabItem> getProgram() {
        return program;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setDto(List<CrowdListItemBean> dto) {
        this.dto = dto;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public void setProgram(List<HomeTabItem> program) {
        this.program = program;
    }
}
