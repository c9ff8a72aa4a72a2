/*
 * Shows a horizontal carousel of randomly loaded quotes with a floating menu of Facebook,
 * Instagram, favorite and system-share actions. Each action applies to the quote at the carousel's
 * current index. initAfterCreate sets up the menu and starts the first load. loadQuotes shows
 * progress and runs a RandomQuotesTask, and on success showQuotes stores the list, sets a wrapped
 * QuotesAdapter on the carousel and reveals the carousel and the menu. The reload action hides
 * both and loads again only when NetworkGuard passes, and an error shows them again if an earlier
 * list exists. The menu actions read quotes and adapter when tapped, so they need showQuotes to
 * have run.
 */
package com.brasator.quotes.gui.fragments.quotes;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import data.model.QuoteData;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.ui.base.BaseFragment;
import com.brasator.quotes.help.HelpSpotlight;
import com.brasator.quotes.favorites.FavoritesManager;
import com.brasator.quotes.favorites.ShareHelper;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.task.RandomQuotesTask;
import com.brasator.quotes.gui.fragments.quotes.adapter.QuotesAdapter;
import com.brasator.quotes.network.NetworkGuard;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.d_2;

import j.a.c.b.b_2;

import java.util.Collections;
import java.util.List;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

public class QuotesFragment extends BaseFragment implements DiscreteScrollView.b_2 {

    private d_2 adapter;
    private List<QuoteData.Quote> quotes;
    private AsyncTask loadTask;

    @BindView(R.id.scrollView)
    DiscreteScrollView scrollView;

    @BindView(R.id.fab_menu)
    FloatingMenuButton fabMenu;

    private FloatingMenuButton getFabMenu() {
        return fabMenu;
    }

    private d_2 getAdapter() {
        return adapter;
    }

    private List<QuoteData.Quote> getQuotes() {
        return quotes;
    }

    private DiscreteScrollView getScrollView() {
        return scrollView;
    }

    private AsyncTask getLoadTask() {
        return loadTask;
    }

    @Override
    public List<AsyncTask> getAsyncTasks() {
        // Before the first load loadTask is null, and singletonList then holds one null entry;
        // after a reload it holds only the newest task.
        return Collections.singletonList(getLoadTask());
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
    }

    @Override
    public void bindViews(View view) {
        // Runs on every view creation, while the menu setup and first load only run in
        // initAfterCreate.
        setHasOptionsMenu(true);
    }

    @Override
    public void initAfterCreate() {
        setupFabMenu(getFabMenu());
        // The first load runs only from initAfterCreate; later loads come from the reload action.
        loadQuotes();
    }

    @Override
    public void initViews(View view) {
        scrollView.setOrientation(com.yarolegovich.discretescrollview.a_2.HORIZONTAL);
        // showQuotes raises this to 8 once quotes arrive.
        scrollView.setOffscreenItems(5);
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        getFabMenu().h();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.quotes_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reload) {
            // When NetworkGuard does not pass, the carousel and menu stay as they are and nothing
            // loads.
            if (NetworkGuard.ensureConnected(false)) {
                // Hidden until showQuotes, or onError with earlier quotes, shows them again.
                getScrollView().setVisibility(View.GONE);
                getFabMenu().setVisibility(View.GONE);
                loadQuotes();
            }
        }
        // The super result is returned even when reload was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        getFabMenu().h();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.quotes_fragment, container, false);
    }

    private void showQuotes(List<QuoteData.Quote> quotes) {
        // Each successful load replaces both the list and the adapter, so indices from w() refer
        // to the newest list.
        this.quotes = quotes;
        adapter = d_2.C(new QuotesAdapter(quotes, null));
        getScrollView().setAdapter(adapter);
        // Overrides the 5 set in initViews.
        getScrollView().setOffscreenItems(8);
        getScrollView().setItemTransitionTimeMillis(200);
        com.yarolegovich.discretescrollview.h.c_2.a_2 transformerBuilder = new com.yarolegovich.discretescrollview.h.c_2.a_2();
        transformerBuilder.b(0.9f);
        getScrollView().setItemTransformer(transformerBuilder.a());
        getScrollView().H1(this);
        getScrollView().setVisibility(View.VISIBLE);
        getFabMenu().setVisibility(View.VISIBLE);
        // The help is requested on every successful load, anchored to the menu, after both views
        // are visible.
        HelpSpotlight.getInstance().showQuotesHelp(getActivity(), getFabMenu());
    }

    private void setupFabMenu(final FloatingMenuButton menu) {
        // The settings below are made once per fragment creation, before any quotes are loaded.
        menu.w(0);
        menu.t(360);
        menu.v(300);
        menu.s(j.a.c.a.a_2.EXPAND);
        menu.r(true);
        b_2 animationHandler = menu.getAnimationHandler();
        animationHandler.r(500);
        animationHandler.o(200);
        animationHandler.q(0);
        animationHandler.s(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animationHandler.p(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        animationHandler.t(true);
        animationHandler.v(true);
        animationHandler.u(true);
        // a sets the close icon as the menu's background and b sets the open icon, so the icon
        // follows the menu's state.
        menu.setStateChangeListener(new rjsv.floatingmenu.floatingmenubutton.c.b_2() {
            @Override
            public void a(FloatingMenuButton icon) {
                icon.setBackgroundResource(R.drawable.fab_menu_close_icon);
            }

            @Override
            public void b(FloatingMenuButton icon) {
                icon.setBackgroundResource(R.drawable.fab_menu_open_icon);
            }
        });
        // Buttons are built with the fragment's context, while their drawables come from the
        // application context.
        rjsv.floatingmenu.floatingmenubutton.d.a_2 facebookButton = new rjsv.floatingmenu.floatingmenubutton.d.a_2(getContext());
        facebookButton.setBackground(androidx.core.content.ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_facebook_icon));
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the overlay is showing, a tap only dismisses it.
                if (getOverlay() == null || !getOverlay().isLoaded()) {
                    // The quote is looked up when tapped, using w() from the current adapter as
                    // the index into the current list.
                    ShareHelper.shareToFacebook(getActivity(), getQuotes().get(getAdapter().w()));
                    menu.h();
                } else {
                    getOverlay().show();
                }
            }
        });
        rjsv.floatingmenu.floatingmenubutton.d.a_2 instagramButton = new rjsv.floatingmenu.floatingmenubutton.d.a_2(getContext());
        instagramButton.setBackground(androidx.core.content.ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_instagram_icon));
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOverlay() == null || !getOverlay().isLoaded()) {
                    ShareHelper.shareToInstagram(getActivity(), getQuotes().get(getAdapter().w()));
                    menu.h();
                } else {
                    getOverlay().show();
                }
            }
        });
        rjsv.floatingmenu.floatingmenubutton.d.a_2 favoriteButton = new rjsv.floatingmenu.floatingmenubutton.d.a_2(getContext());
        favoriteButton.setBackground(androidx.core.content.ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_favorite_icon));
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the three share buttons, favorite does not check the overlay and always
                // acts on the tap.
                FavoritesManager.getInstance().addFavorite(getActivity(), getQuotes().get(getAdapter().w()));
                menu.h();
            }
        });
        rjsv.floatingmenu.floatingmenubutton.d.a_2 systemShareButton = new rjsv.floatingmenu.floatingmenubutton.d.a_2(getContext());
        systemShareButton.setBackground(androidx.core.content.ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_share_icon));
        systemShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOverlay() == null || !getOverlay().isLoaded()) {
                    ShareHelper.shareToSystem(getActivity(), getQuotes().get(getAdapter().w()));
                    menu.h();
                } else {
                    getOverlay().show();
                }
            }
        });
        // Buttons are added in this order, each 50dp square: Facebook, Instagram, favorite, system
        // share.
        menu.b(facebookButton, new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f), com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        menu.b(instagramButton, new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f), com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        menu.b(favoriteButton, new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f), com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        menu.b(systemShareButton, new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f), com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
    }

    private void loadQuotes() {
        showProgress(true);
        // The task is stored in loadTask so getAsyncTasks returns it; a reload replaces the
        // reference without touching the earlier task.
        loadTask = new RandomQuotesTask(25, new ResultCallback<List<QuoteData.Quote>>() {
            @Override
            public void onError(ExceptionLogger e) {
                // A reload hid the carousel and menu beforehand; earlier quotes show again.
                if (getQuotes() != null) {
                    getScrollView().setVisibility(View.VISIBLE);
                    getFabMenu().setVisibility(View.VISIBLE);
                }
                // Progress is hidden whether or not an earlier list exists; with none, the
                // carousel and menu stay hidden.
                hideProgress();
            }

            @Override
            public void onSuccess(List<QuoteData.Quote> quotes) {
                // showQuotes runs before hideProgress, so the carousel is already visible when
                // progress goes away.
                showQuotes(quotes);
                hideProgress();
            }
        }).start();
    }
}
