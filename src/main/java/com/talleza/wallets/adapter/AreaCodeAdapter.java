/*
 * Backs a ListView of area codes: each row shows the name and code of an AreaCodeBean and reuses
 * its views through a holder kept as the row's tag. Each bound row gets a new
 * AreaCodeClickListener. On a tap, that listener first checks the ClickFilterHook repeated-click
 * time rule, then passes "name-code" to the AreaCodeSelectListener given to setListener. The
 * listener is read at tap time, so one set after rows are shown is used on the next tap.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.AreaCodeBean;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class AreaCodeAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then returns 0, so getView is never asked for a row.
     */
    private List<AreaCodeBean> areaCodes;
    private LayoutInflater inflater;
    /**
     * Package-private so the click handler in AreaCodeClickListener can read it; null means taps do
     * nothing.
     */
    AreaCodeSelectListener listener;

    public AreaCodeAdapter(Context context, List<AreaCodeBean> areaCodes){
        this.context = context;
        this.areaCodes = areaCodes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null only for a null list; a position outside the list throws
     * IndexOutOfBoundsException from List.get.
     */
    public AreaCodeBean getAreaCode(int position){
        if (areaCodes == null)
            return null;
        return areaCodes.get(position);
    }

    public void setListener(AreaCodeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return areaCodes == null ? 0 : areaCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getAreaCode(position);
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaCodeViewHolder holder;
        // A null convertView means a new row: inflate it and cache both TextViews in a holder set
        // as its tag, so findViewById runs once per row view and recycled rows reuse the holder.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_area_code_listview, parent, false);
            holder = new AreaCodeViewHolder();
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(holder);
        } else {
            holder = (AreaCodeViewHolder) convertView.getTag();
        }

        String code = areaCodes.get(position).getCode();
        String name = areaCodes.get(position).getName();
        holder.nameView.setText(name);
        holder.codeView.setText(code);

        // A new listener is attached on every bind so a recycled row reports the name and code of
        // the item it now shows, not the one it showed before.
        convertView.setOnClickListener(new AreaCodeClickListener(this, name, code));
        return convertView;
    }

    public static class AreaCodeViewHolder{
        TextView nameView;
        TextView codeView;
    }

    public interface AreaCodeSelectListener{
        void onAreaCodeSelected(String areaCode);
    }

    static class AreaCodeClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final AreaCodeAdapter adapter;
        final String code;
        final String name;

        AreaCodeClickListener(AreaCodeAdapter areaCodeAdapter, String str, String str2) {
            this.adapter = areaCodeAdapter;
            this.name = str;
            this.code = str2;
        }

        @Override
        public void onClick(View v) {
            // Builds a join point for this call from the static part made in the static
            // initializer, and sends the click through the repeated-click check instead of running
            // the body directly.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        /**
         * Joins name and code with a hyphen, e.g. name "Spain" and code "+34" give "Spain-+34".
         */
        private static final void onClick_aroundBody0(AreaCodeClickListener self, View v, JoinPoint joinPoint) {
            if (self.adapter.listener != null) {
                self.adapter.listener.onAreaCodeSelected(self.name + "-" + self.code);
            }
        }

        /**
         * Reads an Integer tag from the clicked view (defTag stays 0 for a missing or non-Integer
         * tag), then runs the body at once, drops the click, or records the time and runs it.
         */
        private static final void onClick_aroundBody1$advice(AreaCodeClickListener self, View v, JoinPoint joinPoint, ClickFilterHook clickAspect, ProceedingJoinPoint proceedingJoinPoint) {
            int defTag = 0;
            Object[] allARgs = proceedingJoinPoint.getArgs();
            View clickView = (allARgs.length == 0 ? null : (View) allARgs[0]);
            if (clickView != null) {
                Object tag = clickView.getTag();
                if (tag != null) {
                    // Rows from getView carry an AreaCodeViewHolder as their tag, not an Integer,
                    // so for them defTag stays 0 and the time check applies.
                    if (tag instanceof Integer) {
                        defTag = ((Integer) tag).intValue();
                    }
                }
            }
            // A tag of -100 on the clicked view bypasses the repeated-click filter
            if (-100 == defTag) {
                // Any Throwable from the selection callback is printed and swallowed in both run
                // paths, so it does not leave onClick.
                try {
                    onClick_aroundBody0(self, v, proceedingJoinPoint);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                // Reached when fewer than FILTER_TIME milliseconds have passed since the last
                // accepted click; the stored time is not moved, so the window counts from the last
                // click that ran.
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getTarget().getClass());
            } else {
                // Records the time before running the body, so a quick second tap is filtered even
                // if the body is slow.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClick_aroundBody0(self, v, proceedingJoinPoint);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }

        /**
         * Creates the static join-point part used by onClick; the static initializer runs it once,
         * before any click.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("AreaCodeAdapter.java", AreaCodeClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.AreaCodeAdapter$1", "android.view.View", "v", "", "void"), 98);
        }

        static {
            ajc$preClinit();
        }
    }
}
