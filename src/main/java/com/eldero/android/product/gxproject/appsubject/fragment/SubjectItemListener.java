/*
 * Holds the AppSubjectFragment that addGuideColumn passes in, and serves as that column's
 * SubjectTopAdapter click listener.
 */
package com.eldero.android.product.gxproject.appsubject.fragment;

import com.eldero.android.product.gxproject.appsubject.adapter.SubjectTopAdapter;

final class SubjectItemListener implements SubjectTopAdapter.TopClickListener {
    private final AppSubjectFragment fragment;

    SubjectItemListener(AppSubjectFragment fragment) {
        this.fragment = fragment;
    }
}
