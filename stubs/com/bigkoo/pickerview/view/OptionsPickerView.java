/*
 * The library draws its columns as scrolling wheels and links them as a wheel settles; here they
 * are ListViews in an AlertDialog, linked when a row is tapped.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written from its
 * caller: setPicker and show. It shows the three linked lists side by side in a dialog; choosing in
 * one list refills the lists to its right, and the confirm button hands the chosen indexes to the
 * listener (the view argument is null, as after the library's show()).
 */
public class OptionsPickerView<T> {

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int dividerColor;
    private final int textColorCenter;
    private final int bgColor;
    private final int contentTextSize;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int bgColor, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.bgColor = bgColor;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * show() reads entry 0 of options2 and of options3, so all three lists must be set and
     * non-empty; the library's setPicker also takes null for the second or third list and then
     * shows fewer columns.
     */
    public void show() {
        final Column column1 = new Column(options1);
        final Column column2 = new Column(options2.get(0));
        final Column column3 = new Column(options3.get(0).get(0));
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(bgColor);
        addList(layout, column1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                column1.select(position);
                column2.refill(options2.get(position));
                column3.refill(options3.get(position).get(0));
            }
        });
        addList(layout, column2, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                column2.select(position);
                column3.refill(options3.get(column1.selected).get(position));
            }
        });
        addList(layout, column3, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                column3.select(position);
            }
        });
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(column1.selected, column2.selected, column3.selected, null);
                    }
                })
                .show();
    }

    private void addList(LinearLayout layout, Column column, AdapterView.OnItemClickListener onClick) {
        ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(dividerColor));
        list.setDividerHeight(1);
        list.setAdapter(column);
        list.setOnItemClickListener(onClick);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        layout.addView(list, new LinearLayout.LayoutParams(0, height, 1));
    }

    /** One list; the chosen row is drawn in the centre colour, the others grey. */
    private class Column extends ArrayAdapter<T> {
        int selected;

        Column(List<T> items) {
            super(context, android.R.layout.simple_list_item_1);
            addAll(items);
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        void refill(List<T> items) {
            selected = 0;
            clear();
            addAll(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) super.getView(position, convertView, parent);
            text.setTextColor(position == selected ? textColorCenter : TEXT_COLOR_OUT);
            text.setTextSize(contentTextSize);
            return text;
        }
    }
}
