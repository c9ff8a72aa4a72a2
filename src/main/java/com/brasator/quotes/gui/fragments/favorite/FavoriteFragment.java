/*
 * Shows the user's favorite quotes in a DiscreteScrollView, with a floating menu for sharing or
 * deleting quotes. After creation it starts LoadFavoritesTask, and on success updateList stores
 * the list in favorites, installs the adapter the first time, and toggles the empty view and the
 * menu. The menu's share and delete buttons index into favorites using a position read from the
 * scroll view's adapter. As the FavoritesManager listener, it drops removed quotes from favorites
 * and refreshes the view. The view fields are filled by the butterknife binding class.
 */
package com.brasator.quotes.gui.fragments.favorite;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.ui.base.BaseFragment;
import com.brasator.quotes.help.HelpSpotlight;
import com.brasator.quotes.favorites.FavoritesManager;
import com.brasator.quotes.favorites.ShareHelper;
import com.brasator.quotes.callback2.ResultCallback;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.task.LoadFavoritesTask;
import com.brasator.quotes.gui.fragments.favorite.adapter.FavoriteAdapter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import data.model.QuoteData;

import j.a.c.b.b_2;

import java.util.Collections;
import java.util.List;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

public class FavoriteFragment extends BaseFragment implements DiscreteScrollView.b_2, FavoritesManager.FavoritesListener {

    @BindView(R.id.parent_empty_view)
    View parentEmptyView;

    @BindView(R.id.scrollView)
    DiscreteScrollView scrollView;

    @BindView(R.id.fab_menu)
    FloatingMenuButton fabMenu;

    /**
     * Handle of the favorites load. It is assigned in loadFavorites from execute() and reported
     * through getAsyncTasks.
     */
    private AsyncTask loadTask;

    /**
     * The list last passed to updateList with a non-null scroll view, and null until then.
     * onFavoriteRemoved removes from it in place, and the menu click handlers read from it by
     * index.
     */
    private List<QuoteData.Quote> favorites;

    private FloatingMenuButton getFabMenu() {
        return fabMenu;
    }

    private List<QuoteData.Quote> getFavorites() {
        return favorites;
    }

    private View getEmptyView() {
        return parentEmptyView;
    }

    private DiscreteScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Additions are ignored, so the shown list only changes on load or on removal.
     */
    @Override
    public void onFavoriteAdded(final QuoteData.Quote quote) {}

    /**
     * Only reacts while attached (isAdded()) and only to the first id match, compared
     * case-insensitively; an unknown id leaves the list alone.
     */
    @Override
    public void onFavoriteRemoved(final QuoteData.Quote quote) {
        if(quote != null && isAdded() && getFavorites() != null) {

            // Stays -1 when no id matches, which skips both the removal and the refresh.
            int index = -1;

            for(int i = 0; i < getFavorites().size(); i++) {

                QuoteData.Quote quoteA = getFavorites().get(i);

                // Example: a removed quote with id "B2" matches a stored id "b2" at index 1, and
                // the loop stops there.
                if(quoteA.getId().equalsIgnoreCase(quote.getId())) {
                    index = i;
                    break;
                }
            }

            if(index != -1) {
                // favorites is only assigned inside updateList, which installs an adapter in that
                // same call. So this refresh takes the notifyDataSetChanged branch and then
                // re-checks emptiness. Removing the last quote leaves size 0 and shows the empty
                // view.
                getFavorites().remove(index);
                updateList(getScrollView(), getFavorites());
            }
        }
    }

    private AsyncTask getLoadTask() {
        return loadTask;
    }

    /**
     * Both inflation hooks build the same favorite_fragment layout with attachToRoot false, so the
     * caller attaches the returned view.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.favorite_fragment, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favorite_fragment, container, false);
    }

    @Override
    public List<AsyncTask> getAsyncTasks() {
        // The single load task is exposed so the base class can manage it; it is null until
        // loadFavorites runs.
        return Collections.singletonList(getLoadTask());
    }

    @Override
    public void bindViews(View view) {

        // Registering with the FavoritesManager singleton is what lets its removal callbacks reach
        // onFavoriteRemoved.
        FavoritesManager.getInstance().setListener(this);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initAfterCreate() {

        // The load starts first but completes later. setupFabMenu runs at once, and the menu's
        // visibility is settled only when the load result reaches updateList.
        loadFavorites();

        setupFabMenu(getFabMenu());
    }

    @Override
    public void readArguments(Bundle mainArgs) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // The menu's h is called on every pause, as it is after each share or delete and in b.
        getFabMenu().h();
    }

    private void updateList(final DiscreteScrollView scrollView, List<QuoteData.Quote> data) {

        // With a null view or null data, neither favorites nor the adapter changes, but the
        // visibility branch below still runs. Null data shows the empty view and hides the menu.
        if(scrollView != null && data != null) {

            favorites = data;

            // The adapter is built and configured only on the first call that reaches here; later
            // calls just notify it of changes.
            if(scrollView.getAdapter() == null) {

                // The callback given to the adapter ignores whatever it receives.
                FavoriteAdapter adapter = new FavoriteAdapter(data, new com.brasator.quotes.callback.ResultCallback() {
                    @Override
                    public void accept(Object o) {

                    }
                });

                // The adapter is passed through d_2.C before being set on the view, which is why
                // the menu handlers cast getAdapter() to d_2.
                scrollView.setAdapter(com.yarolegovich.discretescrollview.d_2.C(adapter));
                // Items transition over 200 ms, and the transformer is given 0.9f before its built
                // form is set on the view.
                scrollView.setItemTransitionTimeMillis(200);
                com.yarolegovich.discretescrollview.h.c_2.a_2 transformer =
                        new com.yarolegovich.discretescrollview.h.c_2.a_2();
                transformer.b(0.9f);
                scrollView.setItemTransformer(transformer.a());
                // This fragment is passed to H1, matching the DiscreteScrollView.b_2 interface it
                // implements; b below is that interface's method.
                scrollView.H1(this);
                scrollView.setVisibility(View.VISIBLE);
            } else {
                scrollView.getAdapter().notifyDataSetChanged();
            }
        }

        // Example: an empty list from the load installs the adapter, shows the empty view and
        // hides the menu. A non-empty list does the reverse and asks HelpSpotlight for the
        // favorites help on every such update.
        if(data == null || data.isEmpty()) {
            getEmptyView().setVisibility(View.VISIBLE);
            getFabMenu().setVisibility(View.GONE);
        } else {
            getEmptyView().setVisibility(View.GONE);
            getFabMenu().setVisibility(View.VISIBLE);
            HelpSpotlight.getInstance().showFavoritesHelp(getActivity(), getFabMenu());
        }
    }

    /**
     * Reached through the b_2 interface with a holder and its adapter position. Both are ignored,
     * and the menu's h is called.
     */
    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        getFabMenu().h();
    }

    private void setupFabMenu(final FloatingMenuButton menu) {

        // The menu settings are given as raw numbers plus the EXPAND mode; the animation timing
        // and interpolators follow on the menu's animation handler.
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

        // Callback a sets the close icon and b the open icon as the menu's background.
        menu.setStateChangeListener(new rjsv.floatingmenu.floatingmenubutton.c.b_2() {
            @Override
            public void a(FloatingMenuButton fab) {
                fab.setBackgroundResource(R.drawable.fab_menu_close_icon);
            }

            @Override
            public void b(FloatingMenuButton fab) {
                fab.setBackgroundResource(R.drawable.fab_menu_open_icon);
            }
        });

        rjsv.floatingmenu.floatingmenubutton.d.a_2 facebookFab = new rjsv.floatingmenu.floatingmenubutton.d.a_2(this.getContext());
        facebookFab.setBackground(
                ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_facebook_icon));
        facebookFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // With no overlay, the quote is shared straight away. If an overlay reports
                    // loaded, the tap only shows it and returns without sharing; an overlay not
                    // yet loaded lets the share go ahead.
                    if(getOverlay() == null) {
                        // The value from the adapter's w() indexes favorites. A null adapter, a
                        // null list or an out-of-range index throws and ends in the catch below.
                        final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                        ShareHelper.shareToFacebook(getActivity(), getFavorites().get(position));
                        menu.h();
                    } else {
                        // A visible overlay is only dismissed by this tap
                        if(getOverlay().isLoaded()) {
                            getOverlay().show();
                            return;
                        }

                        final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                        ShareHelper.shareToFacebook(getActivity(), getFavorites().get(position));
                        menu.h();
                    }
                } catch (Exception e) {
                    // Failures are only logged by message. Nothing is shown to the user, and the
                    // menu's h is not called.
                    com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                }
            }
        });
        rjsv.floatingmenu.floatingmenubutton.d.a_2 instaFab = new rjsv.floatingmenu.floatingmenubutton.d.a_2(this.getContext());
        instaFab.setBackground(ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_instagram_icon));
        instaFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same overlay rule as the facebookFab handler, sharing through
                    // shareToInstagram instead.
                    if(getOverlay() == null) {
                        final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                        ShareHelper.shareToInstagram(getActivity(), getFavorites().get(position));
                        menu.h();
                    } else {
                        // A visible overlay is only dismissed by this tap
                        if(getOverlay().isLoaded()) {
                            getOverlay().show();
                            return;
                        }

                        final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                        ShareHelper.shareToInstagram(getActivity(), getFavorites().get(position));
                        menu.h();
                    }
                } catch (Exception e) {
                    com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                }
            }
        });

        rjsv.floatingmenu.floatingmenubutton.d.a_2 deleteFab = new rjsv.floatingmenu.floatingmenubutton.d.a_2(this.getContext());
        deleteFab.setBackground(
                ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_delete_icon));
        deleteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Delete has no overlay check. It asks FavoritesManager to remove the quote,
                    // and the shown list shrinks when that removal comes back through
                    // onFavoriteRemoved.
                    final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                    FavoritesManager.getInstance().removeFavorite(getActivity(), getFavorites().get(position));

                    menu.h();
                } catch (Exception e) {
                    com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                }
            }
        });

        rjsv.floatingmenu.floatingmenubutton.d.a_2 shareFab = new rjsv.floatingmenu.floatingmenubutton.d.a_2(this.getContext());
        shareFab.setBackground(
                ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_share_icon));
        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same overlay rule again, sharing through shareToSystem.
                    if(getOverlay() == null) {
                        final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                        ShareHelper.shareToSystem(getActivity(), getFavorites().get(position));
                        menu.h();
                    } else {
                        // A visible overlay is only dismissed by this tap
                        if(getOverlay().isLoaded()) {
                            getOverlay().show();
                            return;
                        }

                        final int position = ((com.yarolegovich.discretescrollview.d_2)getScrollView().getAdapter()).w();

                        ShareHelper.shareToSystem(getActivity(), getFavorites().get(position));
                        menu.h();
                    }
                } catch (Exception e) {
                    com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                }
            }
        });

        // Buttons are added in the order facebookFab, instaFab, deleteFab, shareFab. Each is 50 dp
        // square, converted to pixels for the screen density.
        menu.b(facebookFab, new LinearLayout.LayoutParams(
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f),
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        menu.b(instaFab, new LinearLayout.LayoutParams(
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f),
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        menu.b(deleteFab, new LinearLayout.LayoutParams(
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f),
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        menu.b(shareFab, new LinearLayout.LayoutParams(
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f),
                com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
    }

    private void loadFavorites() {

        // Progress is shown before the task starts and hidden on either outcome. execute() starts
        // the task and returns it, and that is what loadTask keeps.
        showProgress(true);

        loadTask = new LoadFavoritesTask(new ResultCallback<List<QuoteData.Quote>>() {
            @Override
            public void onError(ExceptionLogger ex) {
                // On error only the progress is hidden; updateList is not called, so the empty
                // view and menu keep their current visibility.
                hideProgress();
            }

            @Override
            public void onSuccess(List<QuoteData.Quote> obj) {

                // updateList runs before hideProgress, so the list or the empty view is in place
                // when the progress disappears.
                updateList(getScrollView(), obj);

                hideProgress();
            }
        }).execute();
    }
}
