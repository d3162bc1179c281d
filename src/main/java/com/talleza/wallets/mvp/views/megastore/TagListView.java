/*
 * Paging view contract that also receives a list of tag strings.
 */
package com.talleza.wallets.mvp.views.megastore;

import java.util.List;

public interface TagListView extends SimpleView {

    void showTags(List<String> list);

}
