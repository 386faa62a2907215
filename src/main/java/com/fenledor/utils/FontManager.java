/*
 * Replaces the typeface of text views across a view tree with one of two fonts loaded from the
 * app's assets, picking the bold font when a view's current typeface is bold. resetFonts walks an
 * activity's content view or a fragment's root depth-first through resetFontsViewGroup, which
 * hands each non-group view to resetFontTextView. ListView, GridView and RecyclerView are not
 * entered, so RecyclerView rows can be handled per holder with resetFontPlaceHolder. Both
 * typefaces are cached on the single shared instance returned by me().
 */
package com.fenledor.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.FenleDorApplication;

public class FontManager {
    private static FontManager instance = new FontManager();

    private FontManager() {
    }

    public static FontManager me() {
        return instance;
    }

    /**
     * Each typeface is loaded on first use by buildFont or buildFontBold. If loading fails it
     * stays null, so the next call tries again.
     */
    Typeface tf = null;
    Typeface tfBold = null;

    public static void resetFontPlaceHolder(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        try {
            resetFontsViewGroup(holder.itemView);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static void resetFontTextView(View view) {
        if (view == null) {
            return;
        }
        try {

            // Only TextView and its subclasses, such as Button and EditText, are changed; other
            // leaf views are left alone. With the new face, font padding is turned off, and a null
            // typeface from the builders leaves the view untouched.
            if (view instanceof TextView) {
                if (((TextView) view).getTypeface().isBold()) {
                    Typeface tf = me().buildFontBold();
                    if (tf != null) {
                        ((TextView) view).setTypeface(tf);
                        ((TextView) view).setIncludeFontPadding(false);
                    }

                } else {
                    Typeface tf = me().buildFont();
                    if (tf != null) {
                        ((TextView) view).setTypeface(tf);
                        ((TextView) view).setIncludeFontPadding(false);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void resetFonts(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.findViewById(android.R.id.content);
        resetFontsViewGroup(view);
    }

    public static void resetFonts(androidx.fragment.app.Fragment fragment) {

        if (fragment == null) {
            return;
        }
        resetFontsViewGroup(fragment.getView());
    }

    /**
     * Groups recurse into each child and leaves go to resetFontTextView. An exception while
     * walking one group is caught at that level, so it stops only that group's remaining children,
     * and the walk goes on in the groups above it.
     */
    public static void resetFontsViewGroup(View v) {
        if (v == null) {
            return;
        }

        if (v instanceof ViewGroup) { //判断是不是viewgroup
            if (v instanceof ListView) {
                return;
            }
            if (v instanceof GridView) {
                return;
            }

            if (v instanceof RecyclerView) {
                return;
            }

            try {
                //通过循环实现递归
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    //递归处理下一级
                    resetFontsViewGroup(vg.getChildAt(i));

                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {

            resetFontTextView(v);

        }
    }

    /**
     * Needs FenleDorApplication.Context to be set before the first call; on failure it returns
     * null and retries next time.
     */
    public Typeface buildFont() {
        try {
            if (tf == null) {
                tf = Typeface.createFromAsset(FenleDorApplication.Context.getAssets(), "fonts/SourceHanSansCN-Normal.ttf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tf;
    }

    public Typeface buildFontBold() {
        try {
            if (tfBold == null) {
                tfBold = Typeface.createFromAsset(FenleDorApplication.Context.getAssets(), "fonts/SourceHanSansCN-Bold.otf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tfBold;
    }
}
