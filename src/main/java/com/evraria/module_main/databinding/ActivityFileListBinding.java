/*
 * Holds typed references to the child views of the activity_file_list layout. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up each required child by
 * ID and throws if one is missing, so every public field of a built instance is non-null.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class ActivityFileListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView back;
    public final Button bt;
    public final LinearLayout ll;
    public final RecyclerView rv;
    public final TextView title;

    private ActivityFileListBinding(ConstraintLayout rootView, ImageView back, Button bt, LinearLayout ll, RecyclerView rv, TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.bt = bt;
        this.ll = ll;
        this.rv = rv;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFileListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view itself, so bind gets the layout's own root;
        // attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so on a failed lookup it still holds that view's ID; e.g. with
     * back and bt found but ll missing, the message names the ll ID.
     */
    public static ActivityFileListBinding bind(View rootView) {
        int id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.bt;
            Button bt = ViewBindings.findChildViewById(rootView, id);
            if (bt != null) {
                id = R.id.ll;
                LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
                if (ll != null) {
                    id = R.id.rv;
                    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
                    if (rv != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The unchecked cast expects the layout root to be a ConstraintLayout.
                            return new ActivityFileListBinding((ConstraintLayout) rootView, back, bt, ll, rv, title);
                        }
                    }
                }
            }
        }
        // Resolves the numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
