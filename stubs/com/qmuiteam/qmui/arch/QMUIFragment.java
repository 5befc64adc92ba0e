/*
 * Stand-in for QMUIFragment, the fragment base of QMUI's arch module (com.qmuiteam:arch, not
 * served here): the content view comes from onCreateView(), and onViewCreated(view) is called
 * once that view has been created.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {

    /**
     * Builds this fragment's content view.
     */
    protected abstract View onCreateView();

    /**
     * Called with the view built by onCreateView() once it has been created.
     */
    protected void onViewCreated(View root) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
