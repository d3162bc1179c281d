/*
 * A paging view that can show a loading state, two flow layouts with their string data, an address
 * pair, an empty state, or hide the flow area entirely.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.widget.FlowLayout;

import java.util.ArrayList;

public interface FlowLayoutView extends PagingView {

    void showFlowLoading();

    void showFlowLayouts(FlowLayout leftFlowLayout, ArrayList<String> leftData,
                         FlowLayout rightFlowLayout, ArrayList<String> rightData);

    void showFlowPair(String milkAdd, String currentAddress);

    void showFlowEmpty();

    void hideFlow();

}
