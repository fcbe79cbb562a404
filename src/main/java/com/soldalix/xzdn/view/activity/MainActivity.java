/*
 * Sets up a screen of four pages held in a ViewPager2, with swiping disabled so pages change
 * through a bottom TabLayout whose tabs match the page order. When the screen is set up it also
 * reads a JSON asset on an IO thread, parses it into riddle beans and, on the main thread, stores
 * them in a static holder on CommonUtils and posts an EventMessage. The parse subscription is kept
 * in a field and disposed in onDestroy.
 */
package com.soldalix.xzdn.view.activity;

import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.base.BaseActivity;
import com.soldalix.xzdn.databean.XHYLocalDataBean;
import com.soldalix.xzdn.mvp.BasePresenter;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.LogUtil;
import com.soldalix.xzdn.utils.UiUtils;
import com.soldalix.xzdn.utils.eventbus.EventMessage;
import com.soldalix.xzdn.utils.eventbus.GlobalEventBus;
import com.soldalix.xzdn.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.xzdn.view.fragment.AboutFragment;
import com.soldalix.xzdn.view.fragment.GuessRiddleFragment;
import com.soldalix.xzdn.view.fragment.TongueTwisterFragment;
import com.soldalix.xzdn.view.fragment.XHYFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 主界面类
 */
public class MainActivity extends BaseActivity {

    /**
     * Bound by ButterKnife from the layout; both views must be bound before initView uses them.
     */
    @BindView(R.id.vp2_main_content)
    ViewPager2 containerVP2;
    @BindView(R.id.tl_main_bottom_bar)
    TabLayout indicatorTabLayout;
    /**
     * Page order here is the tab order: the adapter and getTabs both index this list by position.
     */
    private List<Fragment> mFragments;
    private TongueTwisterFragment mTongueTwisterFragment;
    private XHYFragment mXHYFragment;
    private GuessRiddleFragment mGuessRiddleFragment;
    private AboutFragment mAboutFragment;
    private MyViewPagerOnTabSelectedListener mOnTabSelectedListener;
    private FragmentStateAdapter mFragmentStateAdapter;
    private Disposable disposable;

    @Override
    protected void initView() {
        //沉浸式状态栏
        QMUIStatusBarHelper.translucent(this);
        //设置状态栏字体为深色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Must run before getTabs and the adapter, both of which read mFragments.
        mFragments = getFragments();

        getTabs();

        // 设置viewpager滚动的方向
        containerVP2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // 设置viewpager的适配器
        mFragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        };
        containerVP2.setAdapter(mFragmentStateAdapter);
        // 设置禁止左右滑动（默认支持滑动）
        containerVP2.setUserInputEnabled(false);

        // Kept in a field, but the tab layout holds its own reference once it is added.
        mOnTabSelectedListener = new MyViewPagerOnTabSelectedListener(containerVP2);
        indicatorTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
        // Moves the indicator to the pager's current item, 0 on a new pager, with no offset.
        indicatorTabLayout.setScrollPosition(containerVP2.getCurrentItem(), 0, true);

        getXHYData();
    }

    /**
     * 添加Fragment
     */
    private List<Fragment> getFragments() {
        // Positions 0 to 3 must match the cases in getTabs, which pick each tab's icon and label
        // by index.
        List<Fragment> fragments = new ArrayList<>();
        mTongueTwisterFragment = TongueTwisterFragment.newInstance();
        fragments.add(mTongueTwisterFragment);
        mXHYFragment = XHYFragment.newInstance();
        fragments.add(mXHYFragment);
        mGuessRiddleFragment = GuessRiddleFragment.newInstance();
        fragments.add(mGuessRiddleFragment);
        mAboutFragment = AboutFragment.newInstance();
        fragments.add(mAboutFragment);
        return fragments;
    }

    private void getTabs() {
        indicatorTabLayout.removeAllTabs();
        for (int i = 0; i < mFragments.size(); i++) {
            View customView = LayoutInflater.from(this).inflate(R.layout.item_main_bottombar, null);
            AppCompatImageView icItem = customView.findViewById(R.id.aciv_main_bottomBar_item_icon);
            AppCompatTextView tvItem = customView.findViewById(R.id.actv_main_bottomBar_item_content);
            TabLayout.Tab tab = indicatorTabLayout.newTab();
            tab.setCustomView(customView);
            // Positions 0 to 3 get an icon selector and label; any further page would get a tab
            // with the layout's defaults.
            switch (i) {
                case 0:
                    icItem.setImageResource(R.drawable.selector_main_tongue_twister);
                    tvItem.setText(UiUtils.getString(R.string.MainView_Label_TongueTwister));
                    break;
                case 1:
                    icItem.setImageResource(R.drawable.selector_main_xhy);
                    tvItem.setText(UiUtils.getString(R.string.MainView_Label_XHY));
                    break;
                case 2:
                    icItem.setImageResource(R.drawable.selector_main_guess_riddle);
                    tvItem.setText(UiUtils.getString(R.string.MainView_Label_GuessRiddle));
                    break;
                case 3:
                    icItem.setImageResource(R.drawable.selector_main_about);
                    tvItem.setText(UiUtils.getString(R.string.MainView_Label_About));
                    break;
                default:
                    break;
            }

            indicatorTabLayout.addTab(tab);
        }
    }

    /**
     * viewpager与tabLayout相联动
     */
    public class MyViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager2 mViewPager;

        public MyViewPagerOnTabSelectedListener(ViewPager2 viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Passing false jumps straight to the page with no scroll animation.
            mViewPager.setCurrentItem(tab.getPosition(), false);
            // 手动更新Fragment生命周期
            FragmentStateAdapter stateAdapter = (FragmentStateAdapter) mViewPager.getAdapter();
            if (stateAdapter != null) {
                // createFragment reads mFragments, so the hint goes to the fragment that is now shown.
                Fragment fragment = stateAdapter.createFragment(tab.getPosition());
                // Nothing resets the hint: onTabUnselected and onTabReselected are empty, so a
                // page keeps the hint once it has been shown.
                fragment.setUserVisibleHint(true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    private void getXHYData(){
        // Parsing runs on an IO thread and the result is handled on the main thread, so the UI is
        // not held up while the asset is read.
        disposable = Flowable.just("xiehouyu.json")
                .map(filename -> {
                    LogUtil.i("getXHYData() ------开始解析歇后语数据------ time = " + System.currentTimeMillis());
                    String json = getJsonByAssetFile(filename);//获取assets目录下的json文件数据
                    // The cast picks the generic return type of fromJson; the TypeToken carries
                    // the list's element type that would otherwise be erased.
                    return (List<XHYLocalDataBean.RiddleBean>) new Gson().fromJson(json,
                            new TypeToken<List<XHYLocalDataBean.RiddleBean>>() {}.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(riddle -> {
                    LogUtil.i("accept() ------歇后语数据解析完毕------ time = " + System.currentTimeMillis());
                    // Shared static state: other screens read the riddles from here, and it is set
                    // before the event below is posted.
                    CommonUtils.sXHYLocalDataBean.setRiddle(riddle);
                    // Posted only after setRiddle, so any listener that handles code 102 finds the
                    // data already in place.
                    GlobalEventBus.getBus().post(new EventMessage(102));
                });
    }

    /**
     * 读取assets目录下的JSON文件为字符串
     */
    public String getJsonByAssetFile(String filePath) {
        StringBuilder json = new StringBuilder();
        AssetManager assetManager = getAssets();
        // try-with-resources closes the reader and the asset stream even when reading fails. No
        // charset is given, so the platform default is used.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(filePath)))) {
            String line;
            // readLine removes line breaks, so the lines are joined with no separator; for JSON
            // this only drops whitespace between tokens.
            while ((line = bf.readLine()) != null) {
                json.append(line);
                LogUtil.i(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a parse that is still running, so its callback does not touch the static
        // holder or post the event after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int setLayoutId(){
        return R.layout.activity_main;
    }
}
