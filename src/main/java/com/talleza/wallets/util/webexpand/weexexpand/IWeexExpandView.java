/*
 * Contract the presenter uses to give the activity a local bundle path to render and the fetched
 * app details.
 */
package com.talleza.wallets.util.webexpand.weexexpand;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.mvp.model.mine.WeexAppUpdateBean;

public interface IWeexExpandView extends BaseView {
    void loadLocal(String filePath);

    void updateWeexAppInfo(WeexAppUpdateBean weexAppUpdateBean);
}
