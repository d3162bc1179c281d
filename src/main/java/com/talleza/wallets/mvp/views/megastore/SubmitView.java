/*
 * View contract for a submit action: an in-progress state, then a string result.
 */
package com.talleza.wallets.mvp.views.megastore;

public interface SubmitView extends BaseView {
    void showSubmitting();

    void showSubmitResult(String result);
}
