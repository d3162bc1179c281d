/* Stand-in for Weex's WXSDKInstance (not served; the real one runs pages in its native JS engine, which is not
 * rebuilt here): a page instance that cannot render. render and renderByUrl report that through the render
 * listener's onException; the instance still follows its activity, telling the visibility listeners when it
 * appears (resume) and disappears (pause). Global events have no JS page to go to. */
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXSDKInstance {
    public static final String ERROR_CANNOT_RENDER = "WX_RENDER_UNSUPPORTED";

    private final List<OnInstanceVisibleListener> visibleListeners = new CopyOnWriteArrayList<OnInstanceVisibleListener>();
    private IWXRenderListener renderListener;
    private RenderContainer renderContainer;
    private boolean destroyed;

    public interface OnInstanceVisibleListener {
        void onAppear();

        void onDisappear();
    }

    /**
     * The context is not kept in this stub, unlike Weex, whose instance holds it for its
     * components and getContext().
     */
    public WXSDKInstance(Context context) {
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void setRenderContainer(RenderContainer container) {
        this.renderContainer = container;
    }

    /**
     * The template is never run here; the listener only gets ERROR_CANNOT_RENDER, unlike Weex,
     * which executes it in its JS engine and reports onViewCreated and onRenderSuccess.
     */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        cannotRender(pageName);
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        cannotRender(pageName + " (" + url + ")");
    }

    private void cannotRender(String page) {
        if (renderListener != null && !destroyed) {
            renderListener.onException(this, ERROR_CANNOT_RENDER, "No Weex JS engine is available to render " + page);
        }
    }

    /** Sends a global event to the page's JS; with no JS engine there is no page to receive it. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
    }

    public void addOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
        visibleListeners.add(listener);
    }

    public void removeOnInstanceVisibleListener(OnInstanceVisibleListener listener) {
        visibleListeners.remove(listener);
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
        for (OnInstanceVisibleListener listener : visibleListeners) {
            listener.onAppear();
        }
    }

    public void onActivityPause() {
        for (OnInstanceVisibleListener listener : visibleListeners) {
            listener.onDisappear();
        }
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        visibleListeners.clear();
        renderListener = null;
        if (renderContainer != null) {
            renderContainer.removeAllViews();
        }
    }
}
