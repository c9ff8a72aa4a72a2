/*
 * Shows the image files from the image saver's folder in a horizontal carousel, with a floating
 * menu whose buttons share or delete the current image. After creation it builds the menu and asks
 * for read-storage permission. Once permission is granted, loadImages runs a background listing
 * task, and its result goes through updateAdapter. updateAdapter stores the paths, creates the
 * carousel adapter the first time and switches between the empty view and the menu. The paths list
 * is shared state: both menu buttons index it with the position read from the carousel's adapter,
 * and deleteFile removes entries from it.
 */
package com.brasator.quotes.gui.fragments.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brasator.quotes.QuotesApp;
import com.brasator.quotes.R;
import com.brasator.quotes.callback.ResultCallback;
import com.brasator.quotes.ui.base.BaseFragment;
import com.brasator.quotes.error.ExceptionLogger;
import com.brasator.quotes.favorites.ShareHelper;
import com.brasator.quotes.image.ImageSaver;
import com.brasator.quotes.task.ListFilesTask;
import com.brasator.quotes.gui.fragments.gallery.adapter.GalleryAdapter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.d_2;
import com.yarolegovich.discretescrollview.h.c_2.a_2;

import j.a.c.b.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;

public class GalleryFragment extends BaseFragment implements DiscreteScrollView.b_2 {
    private AsyncTask listFilesTask;
    @BindView(R.id.fab_menu)
    FloatingMenuButton fabMenu;
    @BindView(R.id.parent_empty_view)
    View parentEmptyView;
    /**
     * initViews sets this to an empty list before any loading, and updateAdapter replaces it with
     * each non-null listing result.
     */
    private List<String> paths;
    @BindView(R.id.scrollView)
    DiscreteScrollView scrollView;

    /**
     * Deletes the file from disk if it exists and broadcasts a media scanner request for its URI,
     * so the system media index can rescan that path. It then searches paths for the absolute
     * path, ignoring case, and removes the first match. After that it refreshes the carousel
     * through updateAdapter, which shows the empty view once the list is empty. For example, with
     * paths [/g/a.png, /g/b.png], deleting /g/B.png finds index 1 and leaves [/g/a.png]. Any
     * exception is logged and swallowed.
     */
    private void deleteFile(File file) {
        int index;
        try {
            if (file.exists()) {
                file.delete();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                getActivity().sendBroadcast(intent);
            }
            int i = 0;
            while (true) {
                // If the path is not found, index stays -1 and neither the list nor the carousel
                // changes. A path that no longer exists on disk is still removed from the list.
                if (i >= getPaths().size()) {
                    index = -1;
                    break;
                } else if (getPaths().get(i).equalsIgnoreCase(file.getAbsolutePath())) {
                    index = i;
                    break;
                } else {
                    i++;
                }
            }
            if (index != -1) {
                getPaths().remove(index);
                updateAdapter(getScrollView(), getPaths());
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(e.getMessage());
        }
    }

    private FloatingMenuButton getFabMenu() {
        return this.fabMenu;
    }

    private AsyncTask getListFilesTask() {
        return this.listFilesTask;
    }

    private List<String> getPaths() {
        return this.paths;
    }

    private View getEmptyView() {
        return this.parentEmptyView;
    }

    private DiscreteScrollView getScrollView() {
        return this.scrollView;
    }

    /**
     * Shows progress and starts the listing task on the saver's folder; both task outcomes hide
     * the progress again.
     */
    private void loadImages() {
        showProgress(true);
        // The task is kept in a field so getAsyncTasks can hand it to the base fragment.
        this.listFilesTask = new ListFilesTask(ImageSaver.getInstance().getFolderPath(), new com.brasator.quotes.callback2.ResultCallback<List<String>>() {
            @Override
            public void onError(ExceptionLogger error) {
                // A null list skips all adapter work, so the carousel keeps its old paths, and it
                // makes the empty view visible and the menu hidden.
                GalleryFragment.this.updateAdapter(GalleryFragment.this.getScrollView(), null);
                GalleryFragment.this.hideProgress();
            }

            @Override
            public void onSuccess(List<String> list) {
                GalleryFragment galleryFragment = GalleryFragment.this;
                galleryFragment.updateAdapter(galleryFragment.getScrollView(), list);
                GalleryFragment.this.hideProgress();
            }
        }).execute();
    }

    /**
     * Configures the menu and its animation handler with fixed values, then sets a state listener:
     * callback a sets the close icon and callback b sets the open icon. It then adds two buttons,
     * share first and delete second, each 50dp square.
     */
    private void setupFab(final FloatingMenuButton floatingMenuButton) {
        floatingMenuButton.w(0);
        floatingMenuButton.t(360);
        floatingMenuButton.v(300);
        floatingMenuButton.s(j.a.c.a.a_2.EXPAND);
        floatingMenuButton.r(true);
        b_2 animationHandler = floatingMenuButton.getAnimationHandler();
        animationHandler.r(500);
        animationHandler.o(200);
        animationHandler.q(0);
        animationHandler.s(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animationHandler.p(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        animationHandler.t(true);
        animationHandler.v(true);
        animationHandler.u(true);
        floatingMenuButton.setStateChangeListener(new rjsv.floatingmenu.floatingmenubutton.c.b_2() {
            @Override
            public void a(FloatingMenuButton button) {
                button.setBackgroundResource(R.drawable.fab_menu_close_icon);
            }

            @Override
            public void b(FloatingMenuButton button) {
                button.setBackgroundResource(R.drawable.fab_menu_open_icon);
            }
        });
        rjsv.floatingmenu.floatingmenubutton.d.a_2 shareButton = new rjsv.floatingmenu.floatingmenubutton.d.a_2(getContext());
        shareButton.setBackground(ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_share_icon));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A ready interstitial is shown instead of sharing on this click.
                    if (GalleryFragment.this.getOverlay() == null || !GalleryFragment.this.getOverlay().isLoaded()) {
                        // The path is taken at the index that the carousel's wrapping adapter
                        // returns from w(). Any exception from the lookup or the share is logged,
                        // and in that case h() is not called on the menu.
                        ShareHelper.shareImage(GalleryFragment.this.getActivity(), GalleryFragment.this.getPaths().get(((d_2) GalleryFragment.this.getScrollView().getAdapter()).w()));
                        floatingMenuButton.h();
                        return;
                    }
                    GalleryFragment.this.getOverlay().show();
                } catch (Exception e) {
                    com.blankj.utilcode.util.LogUtils.e(e.getMessage());
                }
            }
        });
        rjsv.floatingmenu.floatingmenubutton.d.a_2 deleteButton = new rjsv.floatingmenu.floatingmenubutton.d.a_2(getContext());
        deleteButton.setBackground(ContextCompat.getDrawable(QuotesApp.getAppContext(), R.drawable.fab_delete_icon));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path at the carousel's current index is wrapped in a File and handed to
                // deleteFile, which updates both the disk and paths.
                int position = ((d_2) GalleryFragment.this.getScrollView().getAdapter()).w();
                File file = new File(GalleryFragment.this.getPaths().get(position));
                GalleryFragment.this.deleteFile(file);
                floatingMenuButton.h();
            }
        });
        // dp2px turns 50dp into pixels for this screen's density before the button is added.
        floatingMenuButton.b(shareButton, new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f), com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
        floatingMenuButton.b(deleteButton, new LinearLayout.LayoutParams(com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f), com.blankj.utilcode.util.ConvertUtils.dp2px(50.0f)));
    }

    /**
     * Adapter work needs both a view and a list. The first call with a list wraps a GalleryAdapter
     * over that list with d_2.C and sets 200 ms item transitions and a transformer built with
     * b(0.9f). It also registers this fragment through H1 and shows the carousel. Later calls only
     * call notifyDataSetChanged. Visibility is decided from the list alone: null or empty shows
     * the empty view and hides the menu; otherwise the reverse.
     */
    private void updateAdapter(DiscreteScrollView discreteScrollView, List<String> list) {
        if (discreteScrollView != null && list != null) {
            this.paths = list;
            if (discreteScrollView.getAdapter() == null) {
                // Item clicks in the gallery are ignored.
                discreteScrollView.setAdapter(d_2.C(new GalleryAdapter(list, new ResultCallback() {
                    @Override
                    public void accept(Object obj) {
                    }
                })));
                discreteScrollView.setItemTransitionTimeMillis(200);
                a_2 transformerBuilder = new a_2();
                transformerBuilder.b(0.9f);
                discreteScrollView.setItemTransformer(transformerBuilder.a());
                discreteScrollView.H1(this);
                discreteScrollView.setVisibility(0);
            } else {
                discreteScrollView.getAdapter().notifyDataSetChanged();
            }
        }
        if (list == null || list.isEmpty()) {
            getEmptyView().setVisibility(0);
            getFabMenu().setVisibility(8);
            return;
        }
        getEmptyView().setVisibility(8);
        getFabMenu().setVisibility(0);
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int position) {
        getFabMenu().h();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.gallery_fragment, viewGroup, false);
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void initViews(View view) {
        // Starting with an empty list keeps getPaths non-null before the listing task delivers.
        this.paths = new ArrayList<>();
        this.scrollView.setOrientation(com.yarolegovich.discretescrollview.a_2.HORIZONTAL);
        this.scrollView.setOffscreenItems(5);
    }

    @Override
    public List<AsyncTask> getAsyncTasks() {
        // Returns a one-element list holding the task that loadImages last stored; the element is
        // null until permission has been granted.
        return Collections.singletonList(getListFilesTask());
    }

    @Override
    public void initAfterCreate() {
        setupFab(getFabMenu());
        brasator.permissionswrapper.request.PermissionRequest.Builder permissionRequest = new brasator.permissionswrapper.request.PermissionRequest.Builder(QuotesApp.getAppContext());
        permissionRequest.withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        permissionRequest.withRationale(true);
        permissionRequest.withCallback(new brasator.permissionswrapper.callback.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                GalleryFragment.this.loadImages();
            }

            @Override
            public void onPermissionDenied(String str) {
                GalleryFragment.this.hideProgress();
                GalleryFragment.this.getEmptyView().setVisibility(0);
            }
        });
        permissionRequest.build().request();
    }

    @Override
    public void onPause() {
        super.onPause();
        getFabMenu().h();
    }
}
