/*
 * newInstance stores the MenuParams that onCreateDialog and onCreateView both read, so the
 * fragment must be made through it. Each row is actionBarSize high, with a square icon and a
 * one-pixel divider. Unlike the real library, which animates its rows in and out, this stub shows
 * them without animation.
 */
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

/**
 * Stand-in for ContextMenuDialogFragment of the context menu library, which no registry serves: a
 * dialog that lists one row per menu object, in order. A tapped row closes the menu and is handed
 * to the item click listener with its position.
 */
public class ContextMenuDialogFragment extends DialogFragment {

    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();

    private MenuParams menuParams;
    private OnMenuItemClickListener itemClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        fragment.menuParams = menuParams;
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(menuParams.closableOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuParams.menuObjects.size(); i++) {
            final int position = i;
            MenuObject menuObject = menuParams.menuObjects.get(i);

            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(menuObject.resource);
            row.addView(icon, menuParams.actionBarSize, menuParams.actionBarSize);
            if (menuObject.title != null) {
                TextView title = new TextView(context);
                title.setText(menuObject.title);
                row.addView(title);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onMenuItemClick(view, position);
                    }
                }
            });
            rows.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, menuParams.actionBarSize);

            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, menuObject.dividerColor));
            rows.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return rows;
    }
}
