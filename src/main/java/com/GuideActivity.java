/*
 * Shows a three-page first-run guide with a row of dots tracking the current page, then hands over
 * to HomeActivity. onCreate first reads the IS_FIRST preference, where "0" means the guide was
 * already finished, so the activity goes straight on. Otherwise initView inflates the pages,
 * builds matching dots with the first one selected, and wires a horizontal RecyclerView of dots
 * and a ViewPager backed by MyAdapter. The dots follow each page change, and the button on the
 * last page stores "0" and leaves.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.activitys.BaseActivity;
import com.net.db.DBPreferences;
import com.fenledor.R;
import com.fenledor.adapter.DotAdapter;
import com.fenledor.bean.DotBean;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private ViewPager vp;
    private RecyclerView rv_dot;
    /**
     * views and dotList are filled in the same order, so a pager position is also the index of its
     * dot.
     */
    private List<View> views = new ArrayList<>();
    private List<DotBean> dotList = new ArrayList<>();


    private void initView() {
        vp = findViewById(R.id.vp);
        rv_dot = findViewById(R.id.rv_dot);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; MyAdapter attaches each page to the pager later.
        View one = inflater.inflate(R.layout.view_guide_one, null);
        View two = inflater.inflate(R.layout.view_guide_two, null);
        View three = inflater.inflate(R.layout.view_guide_three, null);
        views.add(one);
        views.add(two);
        views.add(three);
        DotBean dotBean1 = new DotBean();
        dotBean1.setSelected(true);
        dotList.add(dotBean1);
        DotBean dotBean2 = new DotBean();
        dotBean2.setSelected(false);
        dotList.add(dotBean2);
        DotBean dotBean3 = new DotBean();
        dotBean3.setSelected(false);
        dotList.add(dotBean3);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_dot.setLayoutManager(layoutManager);
        final DotAdapter adapter = new DotAdapter(dotList, this);
        rv_dot.setAdapter(adapter);
        vp.setAdapter(new MyAdapter());
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot ends up selected: for position 2, dots 0 and 1 are cleared and
                // dot 2 is set, then the whole list is redrawn.
                for (int j = 0; j < dotList.size(); j++) {
                    if (j == position) {
                        dotList.get(j).setSelected(true);
                    } else {
                        dotList.get(j).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Looked up on the page view itself because the pages are not yet in the activity's
        // hierarchy.
        three.findViewById(R.id.tv_nest_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                // Stored under IS_FIRST so the check in onCreate skips the guide on later
                // launches.
                DBPreferences.writeString(GuideActivity.this, "0", Constants.IS_FIRST);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, and the return keeps initView from running for an
        // activity that is finishing.
        if ("0".equals(DBPreferences.readString(this, Constants.IS_FIRST))) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_guide);
        initView();
    }

    class MyAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching is required because instantiateItem re-adds the same cached view, and
            // adding a view that still has a parent throws.
            container.removeView(views.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough.
            return view == object;
        }
    }
}
