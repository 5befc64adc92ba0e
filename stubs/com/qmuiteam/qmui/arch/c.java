/*
 * Stand-in for the fragment base of QMUI's arch module (com.qmuiteam:arch, not served here),
 * kept under its short build-time name `com.qmuiteam.qmui.arch.c`: the content view comes from
 * N(), and Y(view) is called once that view has been created.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class c extends Fragment {

    /**
     * Builds this fragment's content view.
     */
    protected abstract View N();

    /**
     * Called with the view built by N() once it has been created.
     */
    protected void Y(View root) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Y(view);
    }
}
