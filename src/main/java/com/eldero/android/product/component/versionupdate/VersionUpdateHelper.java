/*
 * Runs version checks through a headless UpdateFragment attached to a screen's fragment manager.
 * The constructor picks a fragment's child manager or an activity's support manager and wraps it
 * in a lazy Provider. The first get finds the fragment by tag or adds a new one, and checkUpdate
 * forwards to its checkVersion.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class VersionUpdateHelper {
    Provider<UpdateFragment> holder;
    /**
     * The same tag is used to add and to find the fragment, so helpers on the same manager share
     * one fragment.
     */
    static final String TAG = "a";

    public VersionUpdateHelper(Fragment framgent) {
        holder = createProvider(framgent.getChildFragmentManager());
    }

    public VersionUpdateHelper(FragmentActivity activity) {
        holder = createProvider(activity.getSupportFragmentManager());
    }

    private Provider<UpdateFragment> createProvider(final FragmentManager fragmentManager) {
        Provider<UpdateFragment> provider = new Provider<UpdateFragment>() {
            private UpdateFragment fragment;

            @Override
            public synchronized UpdateFragment get() {
                if (fragment == null) {
                    fragment = obtainFragment(fragmentManager);
                }
                return fragment;
            }
        };
        return provider;
    }

    private UpdateFragment obtainFragment(FragmentManager fragmentManager) {
        UpdateFragment fragment = findFragment(fragmentManager);
        boolean isNewlyCreate = fragment == null;
        if (isNewlyCreate) {
            fragment = new UpdateFragment();
            // commitNow attaches the fragment right away, so checkVersion can use getActivity() on
            // the very first call.
            fragmentManager.beginTransaction()
                    .add(fragment, TAG)
                    .commitNow();
        }
        return fragment;
    }

    private UpdateFragment findFragment(FragmentManager fragmentManager) {
        UpdateFragment fragment = (UpdateFragment) fragmentManager.findFragmentByTag(TAG);
        return fragment;
    }

    public void checkUpdate() {
        // With no source and no callback, an up-to-date answer shows nothing.
        checkUpdate(null, null);
    }

    /**
     * fromSource "about" marks a check that the user asked for, which also says when the app is up to date.
     * onAnswer, when not null, runs once the server has answered or the request has failed.
     */
    public void checkUpdate(String fromSource, Runnable onAnswer) {
        holder.get().checkVersion(fromSource, onAnswer);
    }

    @FunctionalInterface
    public interface Provider<V> {
        V get();
    }

}
