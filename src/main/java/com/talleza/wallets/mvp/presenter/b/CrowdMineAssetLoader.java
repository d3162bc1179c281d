/*
 * Pages through the current user's crowd assets, ten per page, sending the user id read from a
 * SettingStore created from the activity.
 */
package com.talleza.wallets.mvp.presenter.b;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdMineAssetLoader extends BaseListPresenter<List<CrowdMineAssetBean>> {
    private final SettingStore store;

    public CrowdMineAssetLoader(Activity activity) {
        super(activity);
        // The store is created here from the activity rather than passed in.
        store = new SettingStore(activity);
    }

    @Override
    public Observable<ResponseBean<List<CrowdMineAssetBean>>> loadPage(int page) {
        Map<String, String> parms = new HashMap<>();
        // A missing id sends user_id=0; page 2 sends user_id, limit=10 and page=2.
        parms.put("user_id", store.getString("id","0"));
        parms.put("limit", String.valueOf(10));
        parms.put("page", String.valueOf(page));
        return getServerApi(mContext).getCrowdMineAssetList(parms);
    }
}
