/*
 * Hosts a tab strip over a ViewPager whose pages are ShopFragment instances nested in this
 * fragment; initViews registers one page titled 推荐. titles and list are parallel lists indexed by
 * page position, and the tab layout reads its labels through the adapter's getPageTitle.
 */
package com.fenledor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.fragments.BaseFragment;
import com.fenledor.R;
import com.fenledor.databinding.FragmentHomeTabBBinding;

import java.util.ArrayList;
import java.util.List;

public class HomeTabBFragment extends BaseFragment {
    FragmentHomeTabBBinding binding;
    private List<String> titles = new ArrayList<>();//tab名称列表
    /**
     * Pages shown by the pager; this list must stay the same length as titles, because
     * getPageTitle looks up titles with the same position.
     */
    private List<ShopFragment> list = new ArrayList<>();
    private MyAdapter adapter;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();


    }

    @Override
    protected void initViews() {
        super.initViews();
        titles.add("推荐");
        list.add(new ShopFragment());
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        adapter = new MyAdapter(getChildFragmentManager());
        binding.vp.setAdapter(adapter);
        binding.vp.setScanScroll(false);
        // Linked after setAdapter so the tab layout builds one tab per page, labelled by
        // getPageTitle.
        binding.tablayout.setupWithViewPager(binding.vp);
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Serves pages straight from list; FragmentPagerAdapter keeps each created page fragment in
     * the fragment manager and only detaches its view when it goes off-screen.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // titles is set at declaration, so the titles.get branch is the one taken; a page
            // without a matching title would throw IndexOutOfBoundsException.
            if (titles != null)
                return titles.get(position);
            return super.getPageTitle(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab_b, container, false);
        return binding.getRoot();
    }
}
