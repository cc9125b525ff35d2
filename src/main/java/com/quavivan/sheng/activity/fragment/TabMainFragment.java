/*
 * Shows one paged user list for the home tab, either recommended (type 1) or newest (type 2), with
 * pull-to-refresh, load-more and voice playback inside rows. Refresh and load-more callbacks start
 * a UserListRequest with the current type and page. onDataLoaded replaces the rows for mode 1 and
 * appends them for any other mode, and endRefresh closes the loading state. One MusicPlayer plays
 * a row's sound record, while playIcon, animIcon and timeTv remember that row's views so stopSound
 * can reset them.
 */
package com.quavivan.sheng.activity.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.BaseActivity;
import com.quavivan.sheng.activity.PersonInfoActivity;
import com.quavivan.sheng.adapter.HomeUserAdapter;
import com.quavivan.sheng.request.RecommendRequest;
import com.quavivan.sheng.request.UserListRequest;
import com.quavivan.sheng.model.BannerModel;
import com.quavivan.sheng.model.UserModel;
import com.quavivan.sheng.util.music.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Tab 主页
 *
 */
public class TabMainFragment extends BaseFragment   implements
        BGAOnRVItemClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate,
        HomeUserAdapter.OnVoicePlayListener {
    @Bind(R.id.text_list_none) TextView text_list_none;
    @Bind(R.id.recyclerview_refresh) BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list) RecyclerView recyclerview_list;
    /**
     * Keeps a second load-more request from being sent while one is pending; endRefresh clears it.
     */
    private boolean loadingMore;
    /**
     * Stays true until onBannerLoaded receives a non-empty list. After that, refreshes no longer
     * send a RecommendRequest.
     */
    private boolean bannerPending = true;

    private HomeUserAdapter adapter = null;
    /**
     * Next page to request. A refresh resets it to 1, and it advances only when a load returns
     * rows.
     */
    private int page = 1;
    private int type = 1; // 1:推荐 2:最新
    public BaseActivity activity;
    public MusicPlayer musicPlayer = null;
    int playingPosition;
    boolean playing;
    ImageView playIcon;
    ImageView animIcon;
    TextView timeTv;

    public TabMainFragment() {
        super(R.layout.fragment_tab_main);
    }

    /**
     * 首页类型 1:推荐 2:最新
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initViews() {
        // When the views are rebuilt, the existing player is stopped and kept rather than
        // replaced, and it receives a new MusicStateListener.
        if (musicPlayer != null) {
            musicPlayer.stop();
        }

        activity = (BaseActivity) getActivity();
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer(getActivity(), null);
        }
        musicPlayer.setOnMusicListener(new MusicStateListener(this));

        /** recyclerview_refresh刷新初始化 **/
        recyclerview_refresh.setDelegate(this);
        BGAMoocStyleRefreshViewHolder refreshViewHolder = new BGAMoocStyleRefreshViewHolder(this.activity, true);
        refreshViewHolder.setOriginalImage(R.drawable.tab_1_n);
        refreshViewHolder.setUltimateColor(R.color.theme_n);
        recyclerview_refresh.setRefreshViewHolder(refreshViewHolder);

        /** recyclerview_list嵌套一个adapter **/
        adapter = new HomeUserAdapter(recyclerview_list,this.activity);
        adapter.setOnRVItemClickListener(this);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerview_list.setLayoutManager(layoutManager);
        // The RecyclerView gets the header/footer wrapper, not the adapter itself, so the footer
        // added in onViewsReady is displayed.
        recyclerview_list.setAdapter(adapter.getHeaderAndFooterAdapter());
    }

    @Override
    protected void onViewsReady() {
        // Starts the first refresh as soon as the views exist; addFooter then appends a spacer
        // view below the list.
        beginRefresh();
        addFooter();
    }

    private void addFooter(){
        adapter.addFooterView(View.inflate(getContext(), R.layout.include_space, null));
    }

    /** 加载banner数据 **/
    public void onBannerLoaded(List<BannerModel> models) {
        // A null or empty list leaves bannerPending true, so the next qualifying refresh asks
        // again.
        if (models != null && models.size() > 0) {
            bannerPending = false;

            List<String> images = new ArrayList<String>();
            for (BannerModel b : models) {
                images.add(b.getImage());
            }
        }
    }

    public void beginRefresh() {
        if (recyclerview_refresh != null) {
            recyclerview_refresh.beginRefreshing();
        }
        stopSound();
    }

    /** 加载列表数据 **/
    public void onDataLoaded(List<UserModel> data, int mode) {
        // Example: a refresh sets page to 1 and loads page 1. A non-empty result raises page to 2,
        // so the next load-more requests page 2. An empty result leaves page unchanged.
        if (data != null && data.size() > 0) {
            page++;
            Log.d("Page","page=============================="+page);
        } else {
            // An empty refresh (mode 1) empties the list; an empty load-more leaves the existing
            // rows.
            if (mode == 1) {
                adapter.clear();
            }
            return;
        }

        if (mode != 1) {
            adapter.addMoreData(data);
        } else {
            adapter.clear();
            adapter.setData(data);
        }
    }

    public void endRefresh() {
        // Ends both the refresh and the load-more states, because one method closes either kind of
        // request. It also re-enables load-more.
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
        loadingMore = false;
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {
        stopSound();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes adapter.getData() directly, and a null entry is ignored.
        UserModel u = adapter.getData().get(position);
        if (u != null) {
            PersonInfoActivity.launch(activity, u.getUserId());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        stopSound();
        // A refresh restarts at page 1 with mode 1, so onDataLoaded replaces the list.
        page = 1;
        new UserListRequest(this).load(type, page, 1);

        // While bannerPending is true, the recommend request is sent only for type 1 with sex 1 or
        // type 2 with sex 2. Other combinations fetch the list alone.
        if (bannerPending && type == 1 && UserManager.getUser().getSex() == 1) {
            new RecommendRequest(this).load();
        } else if (bannerPending && type == 2 && UserManager.getUser().getSex() == 2) {
            new RecommendRequest(this).load();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        stopSound();
        // Requests the current page with mode 2 so the rows are appended. The method returns false
        // whether or not a request was sent.
        if (!loadingMore) {
            loadingMore = true;
            new UserListRequest(this).load(type, page, 2);
        }
        return false;
    }

    @Override
    public void onVoicePlay(ImageView playImg, ImageView animImg, TextView timeTv,
                            int position) {
        // A tap while playing stops the player and restores the icons saved from the row that
        // started playback, not the row just tapped.
        if (playing) {
            musicPlayer.stop();
            animIcon.setVisibility(View.GONE);
            playing = false;
            playIcon.setVisibility(View.VISIBLE);
            this.timeTv.setVisibility(View.VISIBLE);
            ((AnimationDrawable) animIcon.getDrawable()).stop();
            ((AnimationDrawable) animIcon.getDrawable()).selectDrawable(0);
        } else {
            // Saves this row's views for stopSound and later taps, then swaps the play icon for
            // the animation. Playback starts only when the row has a sound record.
            playIcon = playImg;
            animIcon = animImg;
            this.timeTv = timeTv;
            playIcon.setVisibility(View.GONE);
            animImg.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.GONE);
            if (adapter.getItem(position).getSoundRecord() != null) {
                playingPosition = position;
                musicPlayer.playUrl(adapter.getItem(position).getSoundRecord());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clears Glide's memory cache and bitmap pool and requests garbage collection before clearing
     * the rows. It then switches to the new type and starts a refresh, whose callback resets page
     * to 1.
     */
    public void reload(int type){
        stopSound();
        com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        com.bumptech.glide.Glide.get(getActivity()).getBitmapPool().clearMemory();
        System.gc();
        adapter.clear();
        setType(type);
        recyclerview_refresh.beginRefreshing();//reload data
    }

    private void stopSound(){
        if(musicPlayer != null){
            musicPlayer.stop();
        }
        // animIcon, timeTv and playIcon are assigned together in onVoicePlay, so checking two of
        // them also covers playIcon. The drawable must be an AnimationDrawable; it is stopped and
        // reset to frame 0.
        if(animIcon!=null && timeTv!=null){
            ((AnimationDrawable) animIcon.getDrawable()).stop();
            ((AnimationDrawable) animIcon.getDrawable()).selectDrawable(0);
            timeTv.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            animIcon.setVisibility(View.GONE);
        }
    }
}
