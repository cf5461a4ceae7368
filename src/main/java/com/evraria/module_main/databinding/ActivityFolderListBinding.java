/*
 * Holds typed references to the twelve required child views of the activity_folder_list layout,
 * whose root is a NestedScrollView. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by ID in a fixed order, from add through selectFile, and
 * calls the private constructor only when all twelve are found. A single missing view makes bind
 * throw, naming that view's ID, so no built instance has a null field.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class ActivityFolderListBinding implements ViewBinding {
    public final ImageView add;
    public final Button bt;
    public final ConstraintLayout cl;
    public final LinearLayout cv;
    public final EditText et;
    public final FrameLayout flAd;
    public final LinearLayout ll;
    public final LinearLayout ll01;
    /**
     * The root is kept private and exposed only through getRoot, typed as NestedScrollView rather
     * than View.
     */
    private final NestedScrollView rootView;
    public final TextView qx;
    public final RecyclerView rv;
    public final RecyclerView rvEnum;
    public final TextView selectFile;

    private ActivityFolderListBinding(NestedScrollView rootView, ImageView add, Button bt, ConstraintLayout cl, LinearLayout cv, EditText et, FrameLayout flAd, LinearLayout ll, LinearLayout ll01, TextView qx, RecyclerView rv, RecyclerView rvEnum, TextView selectFile) {
        this.rootView = rootView;
        this.add = add;
        this.bt = bt;
        this.cl = cl;
        this.cv = cv;
        this.et = et;
        this.flAd = flAd;
        this.ll = ll;
        this.ll01 = ll01;
        this.qx = qx;
        this.rv = rv;
        this.rvEnum = rvEnum;
        this.selectFile = selectFile;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static ActivityFolderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFolderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; adding the view here instead keeps root as the layout's own
        // root, which bind needs, because inflating with attach true would return the parent. A
        // true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks are nested so the first null lookup falls straight through to the throw, skipping
     * the rest; id is assigned before each lookup so it names the view that failed. For example,
     * if add, bt and cl are found but cv is not, id still holds R.id.cv and the message names it.
     */
    public static ActivityFolderListBinding bind(View rootView) {
        int id = R.id.add;
        ImageView add = ViewBindings.findChildViewById(rootView, id);
        if (add != null) {
            id = R.id.bt;
            Button bt = ViewBindings.findChildViewById(rootView, id);
            if (bt != null) {
                id = R.id.cl;
                ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
                if (cl != null) {
                    id = R.id.cv;
                    LinearLayout cv = ViewBindings.findChildViewById(rootView, id);
                    if (cv != null) {
                        id = R.id.et;
                        EditText et = ViewBindings.findChildViewById(rootView, id);
                        if (et != null) {
                            id = R.id.flAd;
                            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
                            if (flAd != null) {
                                id = R.id.ll;
                                LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
                                if (ll != null) {
                                    id = R.id.ll01;
                                    LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
                                    if (ll01 != null) {
                                        id = R.id.qx;
                                        TextView qx = ViewBindings.findChildViewById(rootView, id);
                                        if (qx != null) {
                                            id = R.id.rv;
                                            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                                            if (rv != null) {
                                                id = R.id.rvEnum;
                                                RecyclerView rvEnum = ViewBindings.findChildViewById(rootView, id);
                                                if (rvEnum != null) {
                                                    id = R.id.selectFile;
                                                    TextView selectFile = ViewBindings.findChildViewById(rootView, id);
                                                    if (selectFile != null) {
                                                        // rootView is cast without a check, so a layout
                                                        // whose root is not a NestedScrollView would throw
                                                        // ClassCastException here even after all twelve
                                                        // lookups succeed.
                                                        return new ActivityFolderListBinding((NestedScrollView) rootView, add, bt, cl, cv, et, flAd, ll, ll01, qx, rv, rvEnum, selectFile);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its name,
        // and the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
